/*
 * Checks the home tab of the main screen against the class's test server. It covers what the tab
 * shows from banners, hot cars, the auction and posts, and the page each of them opens. It also
 * covers pull-to-refresh, the search and city choices the tab shares with the car tab, and its
 * event-bus registration. Most tests start from launch(), which waits for the home page's data.
 * The first test instead runs IndexFragment alone in Home, with no reachable server. Changes to
 * the server's lists are undone in finally, since one server serves the whole class.
 */
package com.zenretix.rentcar.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sunday.common.event.EventBus;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.index.AuctionDetailsActivity;
import com.zenretix.rentcar.activity.index.SelectCityActivity;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.fragment.IndexFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexTest extends HomeTest {

    private static View home() throws InterruptedException {
        return tab(launch(), 0);
    }

    /**
     * The banner's first child is its ViewPager, whose children are the banner pages.
     */
    private static ViewPager bannerPager(View root) {
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.fragment_home_banner)).getChildAt(0);
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The home page alone, as the main screen shows it, with a search that goes nowhere. */
    public static class Home extends AppCompatActivity implements IndexFragment.OnSearchListener {
        /**
         * An empty search() lets IndexFragment run in a host other than MainActivity.
         */
        @Override
        public void search() {
        }
    }

    @Test
    public void withoutNetworkTheSpinnerGoesAndAClosedHomeLeavesTheBus() throws Exception {
        Field base = BaseApplication.class.getDeclaredField("apiBase");
        base.setAccessible(true);
        // Points the app's API base at a closed loopback port, so every request fails.
        base.set(null, "http://127.0.0.1:1/");
        ActivityController<Home> screen = Robolectric.buildActivity(Home.class).setup();
        IndexFragment home = new IndexFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The loading dialog is up as soon as the fragment is added, and it goes away once the
        // requests have failed.
        assertTrue(spinner.isShowing());
        until(() -> !spinner.isShowing());
        // The fragment stays on the default event bus while its screen lives and leaves it when
        // the screen is destroyed.
        assertTrue(de.greenrobot.event.EventBus.getDefault().isRegistered(home));
        screen.pause().stop().destroy();
        assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void showsBannersHotCarsAndTheAuctionAndOpensThem() throws Exception {
        View root = home();
        ViewPager cars = (ViewPager) root.findViewById(R.id.index_hot_cars_vp);
        // The server has three hot cars, and the auction panel shows while the auction runs.
        assertEquals(3, cars.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_home_auction).getVisibility());
        assertEquals("47", text(root, R.id.rushbuy_hour));

        cars.findViewById(R.id.index_hot_cars_item_img).performClick();
        Intent car = nextStarted();
        assertEquals(CarDetailActivity.class.getName(), started(car));
        assertEquals(1, car.getIntExtra("car_id", -1));
        // Opening a hot car also stores its id in shared preferences.
        assertEquals(1, SharePerferenceUtils.getIns().getInt("car_id", -1));

        bannerPager(root).getChildAt(0).performClick();
        Intent banner = nextStarted();
        assertEquals(WebViewActivity.class.getName(), started(banner));
        assertEquals("https://m.rentcar.example/offer.html", banner.getStringExtra("url"));
        assertEquals("Spring offer", banner.getStringExtra("title"));
        // A banner opens its path in a web page, with from set to 1.
        assertEquals(1, banner.getIntExtra("from", -1));

        root.findViewById(R.id.index_auction_img).performClick();
        Intent auction = nextStarted();
        assertEquals(AuctionDetailsActivity.class.getName(), started(auction));
        assertEquals(1, auction.getIntExtra("ID", -1));
    }

    @Test
    public void quickUseEntriesOpenTheirPages() throws Exception {
        View root = home();
        int[] ids = {R.id.index_use_company, R.id.index_use_shuttle, R.id.index_use_self_drive, R.id.index_use_wedding};
        String[] pages = {"index22", "index20", "index2", "index21"};
        for (int i = 0; i < ids.length; i++) {
            root.findViewById(ids[i]).performClick();
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), started(web));
            assertEquals("http://m.carhire.example/" + pages[i] + ".html", web.getStringExtra("url"));
            // Each entry opens its own page, titled with the entry's own label.
            assertEquals(text(root, ids[i]), web.getStringExtra("title"));
        }
    }

    @Test
    public void pullToRefreshShowsNewContentAndHidesAnEndedAuction() throws Exception {
        View root = home();
        Map<String, Object> auction = server.auctions.get(0);
        Object end = auction.get("end_time");
        // Moves the auction's end, in Unix seconds, to one minute in the past, so the reloaded
        // home page hides the panel.
        auction.put("end_time", (int) (System.currentTimeMillis() / 1000) - 60);
        // Adds a second banner, which the reload must show as a second page.
        server.banners.add(standin.ApiServer.map("title", "Summer", "path", "https://m.rentcar.example/summer.html", "image", ""));
        try {
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) root.findViewById(R.id.fragment_home_refresh);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Marking the layout as refreshing first means the wait below ends only when the
            // reload turns it off.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            until(() -> !refresh.isRefreshing());
            assertEquals(2, pages(root.findViewById(R.id.fragment_home_banner)));
            assertEquals(View.GONE, root.findViewById(R.id.fragment_home_auction).getVisibility());
        } finally {
            auction.put("end_time", end);
            // Index 1 is the banner added above, after the one the server starts with.
            server.banners.remove(1);
        }
    }

    @Test
    public void searchGoesToTheCarTabWhichReloads() throws Exception {
        ViewPager tabs = launch();
        RecyclerView cars = (RecyclerView) tab(tabs, 1).findViewById(R.id.recyclerView);
        // The car tab starts with the server's three cars.
        until(() -> cars.getAdapter().getItemCount() == 3);
        Map<String, Object> added = server.addCar("Van", 150, "Brand C");
        try {
            tab(tabs, 0).findViewById(R.id.index_search_bar_et).performClick();
            assertEquals(1, tabs.getCurrentItem());
            // Reaching four rows shows the car tab loaded again, since the fourth car came after
            // its first load.
            until(() -> cars.getAdapter().getItemCount() == 4);
        } finally {
            server.cars.remove(added);
        }
    }

    @Test
    public void aChosenCityGoesOnlyToTheScreenThatAskedForIt() throws Exception {
        ViewPager tabs = launch();
        View home = tab(tabs, 0);
        View cars = tab(tabs, 1);
        home.findViewById(R.id.index_search_bar_pos).performClick();
        Intent choose = nextStarted();
        assertEquals(SelectCityActivity.class.getName(), started(choose));
        // The home page asks with from 5. The choice comes back to it alone, and the car tab keeps
        // its own city.
        assertEquals(5, choose.getIntExtra("from", -1));
        pick(choose, 1);
        assertEquals("上海", text(home, R.id.index_search_bar_pos));
        assertEquals("杭州", text(cars, R.id.tv_select_city));

        cars.findViewById(R.id.tv_select_city).performClick();
        choose = nextStarted();
        // The car tab asks with from 3, and its choice leaves the home page's city as it was.
        assertEquals(3, choose.getIntExtra("from", -1));
        pick(choose, 2);
        assertEquals("南京", text(cars, R.id.tv_select_city));
        assertEquals("上海", text(home, R.id.index_search_bar_pos));
    }

    private static void pick(Intent choose, int city) {
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class, choose).setup().get();
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.select_city_lv);
        // Clicks the row at this position with no view, using the position as the row id too.
        // Picking a city closes the screen.
        list.performItemClick(null, city, city);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void postsTakeStarsFollowsAndCollectsFromASignedInUser() throws Exception {
        View root = home();
        RecyclerView posts = (RecyclerView) root.findViewById(R.id.index_circle_rv);
        until(() -> posts.getAdapter().getItemCount() == 2);
        // A 5dp gap under each post.
        assertEquals(PixUtils.dip2px(root.getContext(), 5), posts.getLayoutManager().getBottomDecorationHeight(row(posts, 0)));
        row(posts, 0).findViewById(R.id.circle_like).performClick();
        Intent login = nextStarted();
        // Liking while signed out opens the login screen with CLOSE_LOGIN set.
        assertEquals(LoginActivity.class.getName(), started(login));
        assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));

        signIn(0);
        row(posts, 0).findViewById(R.id.circle_like).performClick();
        until(() -> text(row(posts, 0), R.id.circle_like).equals("1"));
        // After sign-in, the like reaches the server and the row's count turns to 1.
        assertEquals(1, server.posts.get(0).get("stars"));
        row(posts, 0).findViewById(R.id.circle_is_follow).performClick();
        until(() -> row(posts, 0).findViewById(R.id.circle_is_follow).getVisibility() == View.GONE);
        // Following hides the follow button, and the server lists id 2 among user 0's follows.
        assertTrue(server.followed(server.users.get(0)).contains(2));
        row(posts, 0).findViewById(R.id.circle_item_collect_rl).performClick();
        until(() -> "收藏成功".equals(toast()));

        // Posted on com.sunday.common's EventBus, the delete event for id 2 removes a post at
        // once, since the count is checked without waiting.
        EventBus.getDefault().post(new CircleDeleteEvent(2));
        assertEquals(1, posts.getAdapter().getItemCount());
    }
}
