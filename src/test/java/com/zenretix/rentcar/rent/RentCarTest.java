/*
 * Drives the car rental form against the test API server, with user 0 signed in before each test.
 * It covers price and red-packet loading, city and red-packet choice through their own screens,
 * the date wheel, and the confirmation dialog that creates an order and opens PayActivity. The
 * child screens are built by hand from the intent the form started, and a pick in them must update
 * the form before the next assertion. What the form sent is then checked in server.rent's orders
 * and red packets.
 */
package com.zenretix.rentcar.rent;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.PayActivity;
import com.zenretix.rentcar.activity.car.RedPacketActivity;
import com.zenretix.rentcar.activity.car.RentCarActivity;
import com.zenretix.rentcar.activity.index.SelectCityActivity;
import com.zenretix.rentcar.datetimepicker.lib.WheelView;
import com.zenretix.rentcar.utils.BillUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.zenretix.rentcar.rent.Stand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RentCarTest extends Stand {
    /**
     * User 0 has red packets and orders; a test that needs none signs user 1 in afterwards,
     * replacing this token.
     */
    @Before
    public void signInAnn() {
        signIn(0);
    }

    /**
     * The car is loaded on OkHttp threads, so the form is ready only once the price text is
     * filled.
     */
    private RentCarActivity open(int carId) {
        final RentCarActivity a = Robolectric.buildActivity(RentCarActivity.class,
                new Intent().putExtra("car_id", carId)).setup().get();
        until(() -> text(a, R.id.rent_price).length() > 0);
        return a;
    }

    /**
     * row is the form row to tap; performItemClick with a null view picks the city at position
     * city in the list.
     */
    private void chooseCity(RentCarActivity a, int row, int city) {
        click(a, row);
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, started(a)).setup().get();
        ((ListView) cities.findViewById(R.id.select_city_lv)).performItemClick(null, city, city);
    }

    /**
     * A negative row presses the no-use button, which drops any packet chosen before.
     */
    private void chooseRed(RentCarActivity a, int row) {
        click(a, R.id.rent_red_ll);
        RedPacketActivity reds = Robolectric.buildActivity(RedPacketActivity.class, started(a)).setup().get();
        if (row < 0) {
            click(reds, R.id.red_packet_no_use);
        } else {
            clickRow(list(reds.findViewById(R.id.recyclerView)), row);
        }
    }

    @Test
    public void rentsACarWithCitiesAndARedPacketThenGoesToPay() {
        RentCarActivity a = open(2);
        // Sedan at 260 a day, both insurances (30 + 20 a day) chosen at first, three days.
        assertEquals("¥260.0/天", text(a, R.id.rent_price));
        // User 0 starts with two unused red packets.
        assertEquals("2个待使用", text(a, R.id.rent_red));
        // (260 + 30 + 20) × 3 days = 930.
        assertEquals("¥930.0", text(a, R.id.rent_order_total));

        chooseCity(a, R.id.rent_get_city_ll, 0);
        chooseCity(a, R.id.rent_return_city_ll, 1);
        assertEquals("杭州", text(a, R.id.rent_get_city));
        assertEquals("上海", text(a, R.id.rent_return_city));

        chooseRed(a, 0);
        // The first packet takes 50 off: 930 − 50 = 880.
        assertEquals("-50元", text(a, R.id.rent_red));
        assertEquals("¥880.0", text(a, R.id.rent_order_total));
        // Choosing none restores the full 930; the second packet then takes 20 off, giving 910.
        chooseRed(a, -1);
        assertEquals("¥930.0", text(a, R.id.rent_order_total));
        chooseRed(a, 1);
        assertEquals("¥910.0", text(a, R.id.rent_order_total));

        // Commit opens the confirmation dialog, whose done button creates the order and closes the
        // dialog.
        click(a, R.id.rent_commit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rent_dialog_done).performClick();
        assertFalse(confirm.isShowing());
        Intent pay = started(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        Map<String, Object> order = server.rent.orders.get(0);
        assertEquals(pay.getStringExtra("ORDER_NUM"), order.get("order_on"));
        // The pay screen is asked for 1000.0, while the order's amount is the 910 rent total.
        assertEquals(1000.0, pay.getDoubleExtra("ORDER_MONEY", 0), 0);
        assertEquals(0, order.get("status"));
        assertEquals("杭州", order.get("get_city"));
        assertEquals(910.0, (Double) order.get("amount"), 0);
        // Red packet index 1, the one chosen last, has status 0 on the server after the order.
        assertEquals(0, server.rent.reds.get(1).get("status"));
    }

    @Test
    public void asksForThePickUpCityBeforeTheConfirmation() {
        RentCarActivity a = open(1);
        // With no pick-up city, commit stops at a toast; the latest dialog has no done button, so
        // no confirmation opened.
        click(a, R.id.rent_commit);
        assertEquals("请选择取车城市", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.rent_dialog_done));
    }

    @Test
    public void withoutRedPacketsTheRowIsOff() {
        // Replaces the token of the user signed in by signInAnn.
        signIn(1);
        RentCarActivity a = open(1);
        assertEquals("暂无红包", text(a, R.id.rent_red));
        // With no packets the row is disabled as well as labelled.
        assertFalse(a.findViewById(R.id.rent_red_ll).isEnabled());
    }

    @Test
    public void aPickUpOnTheReturnDayMovesTheReturnToTheNextDay() {
        RentCarActivity a = open(1);
        click(a, R.id.rent_get_datetime_ll);
        WheelView days = (WheelView) a.findViewById(R.id.month);
        // A tap three rows below the middle turns the day wheel three days on, to the default return day.
        tap(days, days.getHeight() / 2f + 3 * days.getHeight() / 7f);
        // Picking the default return day as pick-up day is expected to push the return one day on.
        click(a, R.id.btnSubmit);

        Date pickUp = BillUtils.plusOneDay(3);
        assertEquals(BillUtils.transferDateFormat(pickUp)[0], text(a, R.id.rent_get_date));
        // Another day than today offers the whole day, from 00:00.
        assertEquals(BillUtils.transferDateFormat(pickUp)[2] + " 00:00", text(a, R.id.rent_get_time));
        // The return is now day four, one day after the pick-up, so one day is counted and the
        // total falls to the one-day price.
        assertEquals(BillUtils.transferDateFormat(BillUtils.plusOneDay(4))[0], text(a, R.id.rent_return_date));
        assertEquals("1天", text(a, R.id.rent_total_days));
        assertEquals("¥170.0", text(a, R.id.rent_order_total));

        // The moved return is the one ordered.
        chooseCity(a, R.id.rent_get_city_ll, 0);
        // The same city for pick-up and return is accepted.
        chooseCity(a, R.id.rent_return_city_ll, 0);
        click(a, R.id.rent_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.rent_dialog_done).performClick();
        assertEquals(PayActivity.class.getName(), started(a).getComponent().getClassName());
        // The order's 170 proves that the moved return date was sent, not the old one.
        assertEquals(170.0, (Double) server.rent.orders.get(0).get("amount"), 0);
    }

    @Test
    public void aFailedCarRequestClosesTheFormWhichLeavesTheBus() {
        // A handler returning null makes every car request fail; the old route is kept and
        // restored in finally so later tests in the class load cars again.
        standin.ApiServer.Route car = server.route("api/car", p -> null);
        try {
            ActivityController<RentCarActivity> form = Robolectric.buildActivity(RentCarActivity.class,
                    new Intent().putExtra("car_id", 1)).setup();
            // On the failed request the form shows the error toast and finishes itself.
            until(() -> form.get().isFinishing());
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
            // Destroying the finished form must unregister it from the default EventBus.
            form.destroy();
            assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(form.get()));
        } finally {
            server.route("api/car", car);
        }
    }

    @Test
    public void cancellingThePickerKeepsTheTimes() {
        RentCarActivity a = open(1);
        // The return date before opening the picker, to compare after cancelling.
        String back = text(a, R.id.rent_return_date);
        click(a, R.id.rent_return_datetime_ll);
        WheelView days = (WheelView) a.findViewById(R.id.month);
        tap(days, days.getHeight() / 2f + 2 * days.getHeight() / 7f);
        click(a, R.id.btnCancel);
        // Idles a second so that the picker's dismissal has run and its wheel is gone from the
        // activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(a.findViewById(R.id.month));
        assertEquals(back, text(a, R.id.rent_return_date));
    }
}
