package com.zenretix.rentcar.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.RentCarActivity;
import com.zenretix.rentcar.activity.car.VerifyActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarDetailTest extends HomeTest {

    private static Activity open(int carId) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("car_id", carId)).setup().get();
        until(() -> !text(screen.getWindow().getDecorView(), R.id.car_details_name).isEmpty());
        return screen;
    }

    @Test
    public void showsTheCarAndCollectsItForTheSignedInUser() throws Exception {
        signIn(1);
        Activity screen = open(2);
        View root = screen.getWindow().getDecorView();
        assertEquals("Sedan", text(root, R.id.car_details_name));
        assertEquals("¥260/天", text(root, R.id.car_details_price));
        assertEquals("5座", text(root, R.id.car_details_seat));
        assertEquals(2, pages(root.findViewById(R.id.car_details_banner)));
        assertEquals("收藏", text(root, R.id.car_details_collect));

        root.findViewById(R.id.car_details_collect).performClick();
        until(() -> text(root, R.id.car_details_collect).equals("已收藏"));
        assertEquals("收藏成功", toast());
        assertEquals(2, ((List<?>) server.users.get(1).get("collects")).get(0));
        root.findViewById(R.id.car_details_collect).performClick();
        until(() -> text(root, R.id.car_details_collect).equals("收藏"));
        assertTrue(((List<?>) server.users.get(1).get("collects")).isEmpty());
    }

    @Test
    public void aDiscountShowsBothPrices() throws Exception {
        Map<String, Object> car = server.addCar("Coupe", 300, "Brand C");
        car.put("rent_adjusted", 240);
        View root = open((Integer) car.get("id")).getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.car_details_price).getVisibility());
        assertEquals("¥240.0/天", text(root, R.id.car_details_price_discount));
        assertEquals("¥300/天", text(root, R.id.car_details_price_original));
    }

    @Test
    public void rentAndCollectAskALoggedOutUserToLogIn() throws Exception {
        View root = open(1).getWindow().getDecorView();
        for (int id : new int[]{R.id.car_details_rent, R.id.car_details_collect}) {
            root.findViewById(id).performClick();
            Intent login = nextStarted();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        }
    }

    @Test
    public void rentGoesToTheIdentityCheckUntilTheUserIsIdentified() throws Exception {
        signIn(0);
        View root = open(1).getWindow().getDecorView();
        root.findViewById(R.id.car_details_rent).performClick();
        Intent verify = nextStarted();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("car", verify.getStringExtra("FROM"));

        server.users.get(0).put("identified", true);
        root = open(1).getWindow().getDecorView();
        root.findViewById(R.id.car_details_rent).performClick();
        Intent rent = nextStarted();
        assertEquals(RentCarActivity.class.getName(), rent.getComponent().getClassName());
        assertEquals(1, rent.getIntExtra("car_id", -1));
        server.users.get(0).put("identified", false);
    }

    @Test
    public void customerServiceDialsTheHotline() throws Exception {
        open(1).findViewById(R.id.car_details_service).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
