/*
 * Runs the order list, order details and renewal screens against the rental part of the test
 * server, checking rows, toasts, started intents and the orders the server keeps. Each test signs
 * a user in, may add orders with unpaidOrder or server.rent.addOrder, builds a screen and waits
 * for rows with rows or until. Most tests remove the orders they add, or delete them through the
 * screen, so the counts other tests expect stay the same. The helpers list, row, text, tap and
 * started are statically imported from Stand.
 */
package com.zenretix.rentcar.rent;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.DepositPayActivity;
import com.zenretix.rentcar.activity.my.OrderActivity;
import com.zenretix.rentcar.activity.my.OrderDetallActivity;
import com.zenretix.rentcar.activity.my.RenewalRentActivity;
import com.zenretix.rentcar.datetimepicker.lib.WheelView;
import com.zenretix.rentcar.utils.BillUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Map;

import static com.zenretix.rentcar.rent.Stand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends Stand {
    /** The list of the order tab for state (1 all, 2 unpaid, 3 under way, 4 closed). */
    private static RecyclerView tab(OrderActivity a, int state) {
        // Tab fragments carry a zero-based type argument, so state 1, the all tab, matches type 0.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == state - 1) return list(f.getView());
        }
        // Fails the test when no fragment has that type.
        throw new AssertionError("no tab " + state);
    }

    /**
     * Waits until the adapter holds exactly count rows and returns count; any other count ends in
     * until's failure.
     */
    private static int rows(final RecyclerView list, final int count) {
        until(() -> list.getAdapter().getItemCount() == count);
        return count;
    }

    private static String rowText(RecyclerView list, int n, int id) {
        return ((TextView) row(list, n).findViewById(id)).getText().toString();
    }

    /**
     * Adds an order for the first server user on the third car, starting tomorrow and ending three
     * days from now, with both trailing arguments 0; the tests see it listed as unpaid.
     */
    private static Map<String, Object> unpaidOrder() {
        LocalDateTime now = LocalDateTime.now();
        return server.rent.addOrder(server.users.get(0), server.cars.get(2), now.plusDays(1), now.plusDays(3), 0, 0);
    }

    @Test
    public void ordersAreListedByStateAndAnUnpaidOneIsCancelledThenDeleted() {
        signIn(0);
        unpaidOrder();
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView all = tab(a, 1);
        // The new order and the user's two existing ones make 3; one of them waits for payment and
        // one is closed.
        rows(all, 3);
        rows(tab(a, 2), 1);
        rows(tab(a, 4), 1);
        assertEquals("待付款", rowText(all, 0, R.id.tv_state));
        assertEquals("SUV", rowText(all, 0, R.id.tv_name));

        // A long press on the unpaid row cancels it; a second long press on the now cancelled row
        // deletes it, and the list reloads to 2 rows.
        row(all, 0).performLongClick();
        until(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> "已取消".equals(rowText(all, 0, R.id.tv_state)));
        // The server's stored status for the cancelled order becomes -1.
        assertEquals(-1, server.rent.orders.get(0).get("status"));

        row(all, 0).performLongClick();
        until(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        rows(all, 2);
        assertEquals("已还车", rowText(all, 0, R.id.tv_state));
        // A long press on the returned order is refused with a toast.
        row(all, 0).performLongClick();
        until(() -> "订单未完成，不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowButtonsOpenPaymentRenewalAndDetails() {
        signIn(0);
        Map<String, Object> unpaid = unpaidOrder();
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView all = tab(a, 1);
        rows(all, 3);
        // The unpaid row's pay button opens deposit payment with that order's number and amount.
        row(all, 0).findViewById(R.id.btn_pay).performClick();
        Intent pay = started(a);
        assertEquals(DepositPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("order_on"), pay.getStringExtra("order_no"));
        assertEquals("1000", pay.getStringExtra("amount"));

        // The third row's button opens renewal for order id 1 instead of payment.
        row(all, 2).findViewById(R.id.btn_pay).performClick();
        Intent renew = started(a);
        assertEquals(RenewalRentActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals(1, renew.getIntExtra("order_id", 0));

        // Tapping a row's body opens its details; the wait on the order number covers the details
        // request.
        row(all, 1).performClick();
        OrderDetallActivity detail = Robolectric.buildActivity(OrderDetallActivity.class, started(a)).setup().get();
        until(() -> text(detail, R.id.tv_number).length() > 0);
        assertEquals("Compact", text(detail, R.id.tv_amount));
        assertEquals("¥360.0", text(detail, R.id.tv_price));
        RecyclerView flow = list(detail.findViewById(R.id.recycler_view));
        assertEquals("定金", rowText(flow, 0, R.id.tv_type));
        // Removes the added order so later tests see the user's original orders.
        server.rent.orders.remove(unpaid);
    }

    @Test
    public void aListScrolledWhileItsRefreshIsOnTheWayHoldsTogether() throws Exception {
        // A new user with eight orders gives a list long enough to scroll.
        Map<String, Object> dan = server.addUser("13800000004", "Dan");
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < 8; i++) server.rent.addOrder(dan, server.cars.get(2), now.plusDays(1), now.plusDays(3), 0, 0);
        signIn(server.users.indexOf(dan));
        RecyclerView all = tab(Robolectric.buildActivity(OrderActivity.class).setup().get(), 1);
        rows(all, 8);
        // row lays out the list so its rows exist before the refresh starts.
        row(all, 0);
        // The swipe layout keeps its refresh listener in a private field, so it is read by
        // reflection and called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(all.getParent())).onRefresh();
        // Scrolling while the reload is in flight must still leave the list with all 8 rows.
        all.scrollBy(0, 3000);
        rows(all, 8);
    }

    @Test
    public void aPaidOrderShowsPaidAndAReusedRowsButtonPaysNoOtherOrder() {
        signIn(0);
        Map<String, Object> paid = unpaidOrder();
        // Status 1 marks the first added order as paid; the second stays unpaid.
        paid.put("status", 1);
        Map<String, Object> unpaid = unpaidOrder();
        try {
            OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
            RecyclerView all = tab(a, 1);
            rows(all, 4);
            // The paid order's row shows a paid label on its button while its bottom bar stays
            // visible.
            assertEquals("已支付", rowText(all, 1, R.id.btn_pay));
            assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.rv_botton).getVisibility());
            // A scrolled list binds the unpaid order's row to the returned one it comes to.
            RecyclerView.ViewHolder first = all.getChildViewHolder(row(all, 0));
            all.getAdapter().onBindViewHolder(first, 2);
            first.itemView.findViewById(R.id.btn_pay).performClick();
            ShadowLooper.idleMainLooper();
            // The rebound button must start neither the payment of the order the holder first
            // showed nor any other screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            // Removed in finally so a failed assertion still leaves the server's orders as they
            // were.
            server.rent.orders.remove(paid);
            server.rent.orders.remove(unpaid);
        }
    }

    @Test
    public void withoutOrdersTheTabShowsItsEmptyState() {
        signIn(1);
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The empty layout is found from the list's grandparent; the wait ends once its error
        // state reads 3.
        final EmptyLayout empty = (EmptyLayout) ((View) tab(a, 1).getParent().getParent()).findViewById(R.id.empty_layout);
        until(() -> empty.getErrorState() == 3);
    }

    @Test
    public void aRenewalMovesTheOrderEndAndGoesToPay() {
        signIn(0);
        // The last order the server holds is the one renewed; its end time becomes the renewal's
        // start.
        Map<String, Object> order = server.rent.orders.get(server.rent.orders.size() - 1);
        String end = (String) order.get("end_time");
        RenewalRentActivity a = Robolectric.buildActivity(RenewalRentActivity.class,
                new Intent().putExtra("order_id", (Integer) order.get("id"))).setup().get();
        until(() -> text(a, R.id.tv_start_time).length() > 0);
        assertEquals(BillUtils.transDatetimeBesideYear(end), text(a, R.id.tv_start_time));
        click(a, R.id.btn_order);
        // Ordering before an end time is picked only shows a toast.
        assertEquals("选择续租时间", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_end_time);
        WheelView days = (WheelView) a.findViewById(R.id.month);
        // The first day offered is the day after the current end; two rows down is three days on.
        tap(days, days.getHeight() / 2f + 2 * days.getHeight() / 7f);
        click(a, R.id.btnSubmit);
        assertEquals("共3天", text(a, R.id.tv_dates));
        // Three days come to a total of 870.0, and the same figure is handed to payment as the
        // amount.
        assertEquals("¥870.0", text(a, R.id.tv_total));

        // Ordering moves the server's end time before payment starts.
        click(a, R.id.btn_order);
        Intent pay = started(a);
        assertEquals(DepositPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("870.0", pay.getStringExtra("amount"));
        // The stored end is a date, a space and a time; the space becomes T for parsing, three
        // days are added to the date and the time is dropped, so an end on day 10 at 15:30:00
        // becomes day 13 at 00:00:00.
        String newEnd = LocalDateTime.parse(end.replace(' ', 'T')).toLocalDate().plusDays(3) + " 00:00:00";
        assertEquals(newEnd, order.get("end_time"));
        assertEquals(newEnd, pay.getStringExtra("endTime"));
    }

    @Test
    public void onlyAnOrderInUseCanBeRenewed() {
        signIn(0);
        // An unpaid order is not in use, so opening its renewal only shows a refusal toast.
        Map<String, Object> unpaid = unpaidOrder();
        RenewalRentActivity a = Robolectric.buildActivity(RenewalRentActivity.class,
                new Intent().putExtra("order_id", (Integer) unpaid.get("id"))).setup().get();
        until(() -> "只有用车中的订单可以续租".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.tv_end_time); // nothing to pick from, and no crash
        // Removes the added order, then runs the looper once more so any pending work ends inside
        // this test.
        server.rent.orders.remove(unpaid);
        ShadowLooper.idleMainLooper();
    }
}
