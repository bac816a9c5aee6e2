/*
 * Checks the garage tab shown alone in a host activity: the greeting, the car rows with their
 * prices and discount badge, and the filter screen's brand and price choices and reset. It also
 * checks that a reused row drops the tags and picture of the car it showed before. garage() waits
 * until both the rows and the welcome text are filled. The server is shared across the class, so
 * any test that changes a car sets it back in finally.
 */
package com.zenretix.rentcar.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.FilterActivity;
import com.zenretix.rentcar.fragment.GarageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GarageTest extends HomeTest {

    private static View garage() throws InterruptedException {
        View root = show(new GarageFragment()).getView();
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.garage_rv);
        // Checks both, because a filled list alone does not show that the welcome text has
        // arrived.
        until(() -> rv.getAdapter().getItemCount() > 0 && !text(root, R.id.garage_welcome).isEmpty());
        return root;
    }

    @Test
    public void welcomesANewUserAndListsTheCarsWithTheirDiscounts() throws Exception {
        Map<String, Object> car = server.cars.get(1);
        // A nonzero adjusted rent marks the second car as discounted. The value 0, which finally
        // sets back, leaves a car at its plain rent.
        car.put("rent_adjusted", 199);
        try {
            View root = garage();
            assertEquals("新用户，您好", text(root, R.id.garage_hello));
            assertEquals("欢迎来租车，新用户首单立减50元", text(root, R.id.garage_welcome));
            RecyclerView rv = (RecyclerView) root.findViewById(R.id.garage_rv);
            assertEquals(3, rv.getAdapter().getItemCount());
            View first = row(rv, 0);
            // The first car has no adjusted rent, so it shows no badge and only its plain daily
            // rent.
            assertEquals(View.GONE, first.findViewById(R.id.garage_item_limited_indulgence_img).getVisibility());
            assertEquals("¥120/天", text(first, R.id.garage_item_current_price));
            View second = row(rv, 1);
            assertEquals(View.VISIBLE, second.findViewById(R.id.garage_item_limited_indulgence_img).getVisibility());
            // The adjusted rent prints with a decimal place, while the plain and original rents
            // print as whole numbers.
            assertEquals("¥199.0/天", text(second, R.id.garage_item_current_price));
            assertEquals("¥260/天", text(second, R.id.garage_item_orig_price));

            second.performClick();
            Intent open = nextStarted();
            assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
            // The second row opens car 2.
            assertEquals(2, open.getIntExtra("car_id", -1));
            root.findViewById(R.id.garage_screen).performClick();
            assertEquals(FilterActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            car.put("rent_adjusted", 0);
        }
    }

    @Test
    public void aSignedInUserGetsNoNewUserGreetingAndRefreshReloads() throws Exception {
        signIn(0);
        View root = garage();
        // A signed-in user gets an empty greeting line instead of the new-user one.
        assertEquals("", text(root, R.id.garage_hello));
        Map<String, Object> added = server.addCar("Wagon", 210, "Brand C");
        try {
            SwipeRefreshLayout srl = (SwipeRefreshLayout) root.findViewById(R.id.swip_refresh_layout);
            // A test cannot pull the layout down, so the refresh listener is read from the
            // layout's private field and called directly.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
            RecyclerView rv = (RecyclerView) root.findViewById(R.id.garage_rv);
            // The reload picks up the car added after the first load: three cars plus one.
            until(() -> rv.getAdapter().getItemCount() == 4);
        } finally {
            server.cars.remove(added);
        }
    }

    @Test
    public void filterTogglesBrandsAndPricesAndResetsThem() throws Exception {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView brands = (RecyclerView) screen.findViewById(R.id.filter_rv_brand);
        until(() -> brands.getAdapter() != null);
        // The server has two brands, and row 1 is Brand B.
        assertEquals(2, brands.getAdapter().getItemCount());
        View brandB = row(brands, 1);
        assertEquals("Brand B", text(brandB, R.id.filter_brand_name));
        brandB.performClick();
        assertTrue(brandB.isSelected());
        // Choosing a brand also shows a toast built from its name.
        assertEquals("Brand B----", toast());
        View low = screen.findViewById(R.id.filter_price_low_rl);
        low.performClick();
        // The price choice only shows once the main looper has run, so selection is checked after
        // idling.
        ShadowLooper.idleMainLooper();
        assertTrue(low.isSelected());

        // The header's right-hand text resets every choice.
        screen.findViewById(R.id.common_head_right_txt).performClick();
        assertFalse(low.isSelected());
        assertFalse(brandB.isSelected());
        // After a reset, the brand rows still respond to a click.
        row(brands, 0).performClick();
        assertEquals("Brand A----", toast());
    }

    @Test
    public void filterResetsBeforeTheBrandsHaveCome() throws Exception {
        // The whole check holds the server's monitor. Reset must still clear the price choice
        // while the brand list is empty.
        synchronized (server) {
            FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
            View low = screen.findViewById(R.id.filter_price_low_rl);
            low.performClick();
            ShadowLooper.idleMainLooper();
            screen.findViewById(R.id.common_head_right_txt).performClick();
            assertFalse(low.isSelected());
        }
    }

    @Test
    public void aRowReusedForACarWithoutTagsOrPictureKeepsNoneOfTheEarlierCar() throws Exception {
        // Car 0 gets one tag and car 1 loses its picture. Binding row 0's holder to car 1 then
        // shows whether car 0's tag and picture stay behind.
        server.cars.get(0).put("tags", standin.ApiServer.map("data", Arrays.asList("自动挡")));
        server.cars.get(1).put("image", "");
        try {
            RecyclerView rv = (RecyclerView) garage().findViewById(R.id.garage_rv);
            RecyclerView.ViewHolder first = rv.getChildViewHolder(row(rv, 0));
            ImageView picture = (ImageView) first.itemView.findViewById(R.id.garage_item_img);
            // Picasso hands a loaded picture over in batches, 200 ms apart.
            until(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                // Once the first row's drawable is no longer the placeholder, car 0's picture has
                // loaded.
                return shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.xingcheng_changtu_kongtu;
            });
            // A scrolled list binds the row it reuses to the car it comes to.
            rv.getAdapter().onBindViewHolder(first, 1);
            // Car 1 has no tags, so the tag line is emptied instead of keeping car 0's tag.
            assertEquals("", text(first.itemView, R.id.garage_item_tag));
            assertEquals(R.mipmap.xingcheng_changtu_kongtu, shadowOf(picture.getDrawable()).getCreatedFromResId());
        } finally {
            // Puts car 0 back to an empty tag list and car 1 back to the server's picture.
            server.cars.get(0).put("tags", standin.ApiServer.map("data", new java.util.ArrayList<>()));
            server.cars.get(1).put("image", server.picture());
        }
    }
}
