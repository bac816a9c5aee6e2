package com.zenretix.rentcar.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the home area's screens against one stand-in API server per test class, which the app
 * reaches through the rentcar.api.base setting.
 */
public abstract class HomeTest {
    /**
     * One server for all tests of a class. Tests undo their changes to it in finally blocks.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        // start() returns the base address that the app reads from this property.
        System.setProperty("rentcar.api.base", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Screens of earlier tests stay registered on the static bus, and a click that ended a test
     * can leave ButterKnife's shared debounce closed: each test starts with a new bus and clicks open.
     */
    @Before
    public void resetStatics() throws Exception {
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field null, the next getDefault() builds a new bus.
        bus.set(null, null);
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Lets the requests a test left running answer within it, not in the next test. */
    @After
    public void drain() throws Exception {
        // The OkHttp client is a static field, hence get(null).
        Field client = ApiServiceImpl.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        // Waits for calls still in flight, then runs the callbacks they posted to the main looper.
        until(() -> calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Signs in as the server's user with this index, the way the login screen leaves it. */
    static void signIn(int user) {
        // The server maps "token-<index>" to that user, for example "token-0" to user 0.
        String token = "token-" + user;
        server.tokens.put(token, server.users.get(user));
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        SharePerferenceUtils.getIns().putString("USER_TOKEN", token);
    }

    /** Runs the main looper until the condition holds (the server's reply has been shown). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 5 s. The condition is tested once more so a timeout fails with an assert.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Sleeps briefly so the server and OkHttp threads can answer.
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next screen that the app started, waiting for it when a server reply starts it. */
    static Intent nextStarted() throws InterruptedException {
        // Runs clicks still queued on the looper first, so the screen they start is recorded.
        ShadowLooper.idleMainLooper();
        // Peek waits without taking; get then removes the intent so the next call sees the
        // following one.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The row at this position, once the list has been laid out with what it holds now. */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        // The list is 480 px wide and at most 2000 tall. Rows past that are not laid out and come
        // back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** How many pages a ConvenientBanner was given. */
    static int pages(View banner) {
        // Expects the banner's pager to be its first child.
        return ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Shows a fragment that no screen of the app shows, the way the main screen's pager shows its tabs. */
    public static class Host extends AppCompatActivity {
    }

    /** Launches the main screen and hands back its pager, once the home page shows the server's data. */
    static ViewPager launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.content);
        until(() -> ((ViewPager) main.findViewById(R.id.index_hot_cars_vp)).getAdapter() != null);
        return tabs;
    }

    /** The view of the main screen's tab at this index. */
    static View tab(ViewPager tabs, int index) {
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index).getView();
    }

    static <F extends Fragment> F show(F fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
