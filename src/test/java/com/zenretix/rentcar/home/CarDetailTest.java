/*
 * Tests the car details screen: its fields and discount display, collecting and uncollecting a
 * car, the login and identity-check gates in front of renting, and the hotline button. Both open
 * methods build CarDetailActivity, either from a car id or from an intent another screen started,
 * and wait until the car name is shown because details load asynchronously. The identity test runs
 * end to end from the home list through VerifyActivity. It follows the certify address to the
 * server and feeds the returned link back in as a view intent.
 */
package com.zenretix.rentcar.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.RentCarActivity;
import com.zenretix.rentcar.activity.car.VerifyActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarDetailTest extends HomeTest {

    private static Activity open(int carId) throws InterruptedException {
        return open(new Intent().putExtra("car_id", carId));
    }

    private static Activity open(Intent intent) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        // An empty name means the details request has not come back yet.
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

        // The collect label flips after each server reply, and the user's collects list on the
        // server first holds car 2 and then is empty.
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
        // With rent_adjusted set, the plain price view is hidden and the adjusted price shows as a
        // double (240 becomes 240.0) beside the original 300.
        car.put("rent_adjusted", 240);
        View root = open((Integer) car.get("id")).getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.car_details_price).getVisibility());
        assertEquals("¥240.0/天", text(root, R.id.car_details_price_discount));
        assertEquals("¥300/天", text(root, R.id.car_details_price_original));
    }

    @Test
    public void rentAndCollectAskALoggedOutUserToLogIn() throws Exception {
        View root = open(1).getWindow().getDecorView();
        // Both buttons are gated on login; each click must start LoginActivity with CLOSE_LOGIN,
        // and the intents are popped in turn.
        for (int id : new int[]{R.id.car_details_rent, R.id.car_details_collect}) {
            root.findViewById(id).performClick();
            Intent login = nextStarted();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        }
    }

    @Test
    public void afterTheIdentityCheckRentOpensTheRentingScreenForTheCarChosen() throws Exception {
        signIn(0);
        // The row at index 1 of the home screen's second tab list opens details for car 2, as the
        // final check on car_id confirms.
        RecyclerView cars = (RecyclerView) tab(launch(), 1).findViewById(R.id.recyclerView);
        until(() -> cars.getAdapter().getItemCount() > 1);
        row(cars, 1).performClick();
        Activity details = open(nextStarted());
        // The user is signed in but not yet verified, so rent opens VerifyActivity with FROM "car"
        // instead of the renting screen.
        details.findViewById(R.id.car_details_rent).performClick();
        Intent verify = nextStarted();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("car", verify.getStringExtra("FROM"));

        Activity check = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        ((EditText) check.findViewById(R.id.verify_name)).setText("张三");
        ((EditText) check.findViewById(R.id.verify_number)).setText("11010119900307777X");
        check.findViewById(R.id.verify_done).performClick();
        // Alipay's part: it opens the certify address and, once the person passes, hands the app the link it answers.
        String certify = nextStarted().getData().getQueryParameter("url");
        String link;
        // The certify address points at the server, and the first line of its reply is the link to
        // come back with.
        try (Scanner in = new Scanner(new URL(certify).openStream(), "UTF-8")) {
            link = in.nextLine();
        }
        // The link must resolve to VerifyActivity through the manifest, so it is built as an
        // outside VIEW intent and checked against the package manager.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(VerifyActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // Opening VerifyActivity with the link shows the result dialog, and after its cancel
        // button the next started intent is the details screen again.
        Robolectric.buildActivity(VerifyActivity.class, back).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.me_auth_result_cancel).performClick();

        details = open(nextStarted());
        assertEquals("Sedan", text(details, R.id.car_details_name));
        details.findViewById(R.id.car_details_rent).performClick();
        Intent rent = nextStarted();
        assertEquals(RentCarActivity.class.getName(), rent.getComponent().getClassName());
        // Now that the user is verified, rent opens RentCarActivity with the chosen car id 2.
        assertEquals(2, rent.getIntExtra("car_id", -1));
    }

    @Test
    public void customerServiceDialsTheHotline() throws Exception {
        // ACTION_DIAL only fills in the dialer, so the test checks the intent's action and its
        // tel: data.
        open(1).findViewById(R.id.car_details_service).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
