/*
 * Drives the car list on the main screen's second tab against the class's test server: paging,
 * opening a car, search combined with the filter screen, and how a reused row handles a car with
 * no picture. The server lives for the whole class, so each test adds its own cars and removes
 * them in finally, keeping later row counts right. cars() waits for a filled list. openScreen()
 * runs the filter screen the list starts, so its choices act back on the list.
 */
package com.zenretix.rentcar.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarListTest extends HomeTest {

    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    private static int count(View root) {
        return list(root).getAdapter().getItemCount();
    }

    /**
     * Tab index 1 is the car list; the first rows appearing means the first page has been shown.
     */
    private static View cars() throws InterruptedException {
        View root = tab(launch(), 1);
        until(() -> count(root) > 0);
        return root;
    }

    /** Scrolls down to the end of the list and lets it come to rest there. */
    private static void scrollToEnd(RecyclerView rv) {
        // A distance far beyond any row height carries the list to its last row at once.
        rv.scrollBy(0, 100000);
        // scrollBy sets no scroll state. The short smooth scroll sets it to settling and
        // stopScroll sets it back to idle, which is the change a list waiting for rest reacts to.
        rv.smoothScrollBy(0, 10);
        rv.stopScroll();
    }

    @Test
    public void listsCarsPageByPageAndOpensOne() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        // With the three cars the server starts with, nine more make twelve: a page of ten, then a
        // second page of two.
        for (int i = 0; i < 9; i++) added.add(server.addCar("Van " + i, 150, "Brand C"));
        try {
            View root = cars();
            assertEquals(10, count(root));
            scrollToEnd(list(root));
            until(() -> count(root) == 12);
            scrollToEnd(list(root));
            // The third load finds nothing more, so the list shows a toast and keeps its twelve
            // rows.
            until(() -> "没有更多数据了".equals(toast()));
            assertEquals(12, count(root));

            // Scrolls back first because row() only finds rows that are laid out in view.
            list(root).scrollToPosition(0);
            row(list(root), 0).performClick();
            Intent car = nextStarted();
            assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
            assertEquals(1, car.getIntExtra("car_id", -1));
        } finally {
            server.cars.removeAll(added);
        }
    }

    @Test
    public void searchBrandAndPriceCombineUntilCleared() throws Exception {
        Map<String, Object> max = server.addCar("SUV Max", 4000, "Brand B");
        Map<String, Object> sport = server.addCar("Sport", 6000, "Brand A");
        try {
            View root = cars();
            assertEquals(5, count(root));
            ((EditText) root.findViewById(R.id.et_key)).setText("S");
            root.findViewById(R.id.iv_search).performClick();
            // Four of the five cars match the key "S".
            until(() -> count(root) == 4);

            ScreenActivity screen = openScreen(root, 0);
            View brands = screen.findViewById(R.id.rv_contacts);
            until(() -> ((RecyclerView) brands).getAdapter().getItemCount() == 2);
            // Picking the second brand closes the filter screen and narrows the searched list to
            // three.
            row((RecyclerView) brands, 1).performClick();
            assertTrue(screen.isFinishing());
            until(() -> count(root) == 3);

            screen = openScreen(root, 0);
            // A price box also closes the screen at once, and the list narrows to one car with key
            // and brand still applied.
            screen.findViewById(R.id.chb_3).performClick();
            assertTrue(screen.isFinishing());
            until(() -> count(root) == 1);

            // After a price box has been chosen, the list passes type 2 instead of 0, and the
            // screen opens with that box ticked.
            screen = openScreen(root, 2);
            assertTrue(((CheckBox) screen.findViewById(R.id.chb_3)).isChecked());
            screen.findViewById(R.id.imgRignt).performClick();
            assertEquals("清除成功", toast());
            // Clearing drops brand and price but not the search key, so the count returns to the
            // four rows of the search alone.
            until(() -> count(root) == 4);
        } finally {
            server.cars.remove(max);
            server.cars.remove(sport);
        }
    }

    @Test
    public void aRowReusedForACarWithoutPictureDropsTheEarlierOne() throws Exception {
        // Added last, this car is the fourth row, at position 3.
        Map<String, Object> bare = server.addCar("Van", 150, "Brand C");
        bare.put("image", "");
        try {
            RecyclerView rv = list(cars());
            RecyclerView.ViewHolder first = rv.getChildViewHolder(row(rv, 0));
            ImageView picture = (ImageView) first.itemView.findViewById(R.id.iv_car);
            // Picasso hands a loaded picture over in batches, 200 ms apart.
            until(() -> {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                // A drawable not made from the placeholder resource means a loaded picture has
                // replaced it.
                return picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.xingcheng_changtu_kongtu;
            });
            // Rows 0 and 3 are of one kind, so a scrolled list reuses the first for the fourth car.
            rv.getAdapter().onBindViewHolder(first, 3);
            // The bare car's empty image puts the placeholder back instead of leaving the first
            // car's picture.
            assertEquals(R.mipmap.xingcheng_changtu_kongtu, shadowOf(picture.getDrawable()).getCreatedFromResId());
        } finally {
            server.cars.remove(bare);
        }
    }

    /** Opens the filter screen from the list, which passes on the price box chosen before. */
    private static ScreenActivity openScreen(View root, int type) throws InterruptedException {
        root.findViewById(R.id.iv_select).performClick();
        Intent intent = nextStarted();
        assertEquals(type, intent.getIntExtra("type", -1));
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.trade_pager)).getAdapter().getCount());
        return screen;
    }
}
