/*
 * Robolectric tests that start MainActivity the way the launcher would, against a local ApiServer
 * whose address goes into a system property before any test runs. Each test calls launch, which
 * builds the activity through its full setup and then settles the main looper. The tests then
 * check the tab pager, the login gate on the person tab, the stored user token, deep-link handling
 * and the dialogs raised at start. Within a test the server object and the saved preferences are
 * shared, so a test can seed tokens or offers, launch, and read back what changed.
 */
package com.zenretix.rentcar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.adapter.MainFragmentPagerAdapter;
import com.zenretix.rentcar.fragment.MyFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static, so one server serves every test of the class; tests change its tokens, offeredApk
     * and routes directly.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        // The value start returns is set before any activity is built, so every launch reads the
        // same base.
        System.setProperty("rentcar.api.base", server.start());
    }

    /** Launches what the manifest names as launcher, with extra settings, and lets the replies arrive. */
    private static MainActivity launch(Intent extra) throws InterruptedException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null extra gives a plain launcher start; otherwise its data URI and extras are copied
        // onto the launcher intent, as a deep link or notification would deliver them.
        if (extra != null) {
            intent.setData(extra.getData());
            intent.putExtras(extra);
        }
        // Fails early if the manifest's launcher entry stops being MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so the start-up requests are already sent when
        // settle runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and a 50 ms sleep give other threads about one second in all to
        // post their results, and each idle runs what they posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes one tap per looper turn). */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void startShowsHomeDataSwitchesTabsAndGatesMy() throws Exception {
        MainActivity activity = launch(null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.content);
        int blue = activity.getResources().getColor(R.color.text_color_blue);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_main));
        // all four pages are created at start, and the home page shows what the server holds
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((MainFragmentPagerAdapter) pager.getAdapter()).getItem(i).isAdded());
        }
        // At least two items means the home list was filled from the server rather than left
        // empty.
        assertTrue(((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.index_circle_rv))
                .getAdapter().getItemCount() >= 2);

        click(activity, R.id.viewScan);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_trip));
        // Switching tabs must also put the earlier tab back to the normal colour.
        assertEquals(activity.getResources().getColor(R.color.main_text_nor), color(activity, R.id.tv_main));
        click(activity, R.id.viewFind);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_find));

        // Signed out, the person tab leaves the pager on page 2 and starts LoginActivity instead.
        click(activity, R.id.viewPerson);
        assertEquals(2, pager.getCurrentItem());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is 0, so reading 3 proves the extra was set to the person tab's index.
        assertEquals(3, login.getIntExtra("page", 0));

        // The flag goes straight into preferences, so the same activity, without a new launch, now
        // lets the tab open.
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        click(activity, R.id.viewPerson);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(blue, color(activity, R.id.tv_person));
    }

    @Test
    public void startRefreshesTheTokenOfALoggedInUser() throws Exception {
        // The server knows old-token as the first user, so a refresh sent with it can succeed.
        server.tokens.put("old-token", server.users.get(0));
        SharePerferenceUtils.getIns().putString("USER_TOKEN", "old-token");
        launch(null);
        // Without the IS_LOGIN flag a start leaves the stored token alone even though one exists.
        assertEquals("old-token", SharePerferenceUtils.getIns().getString("USER_TOKEN", ""));

        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        launch(null);
        String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Once logged in, a start swaps in a new token, and the server must hold it, which shows
        // it came from the server.
        assertTrue(!token.equals("old-token") && server.tokens.containsKey(token));
    }

    @Test
    public void deepLinkOpensMyTabWithItsStatus() throws Exception {
        Map<String, Integer> cases = new HashMap<>();
        // A status of success maps to 0; fail and a link with no status both map to 1.
        cases.put("rentcar://auth?status=success", 0);
        cases.put("rentcar://auth?status=fail", 1);
        cases.put("rentcar://auth", 1);
        for (Map.Entry<String, Integer> c : cases.entrySet()) {
            MainActivity activity = launch(new Intent().setData(Uri.parse(c.getKey())));
            // The link is the assert message, so a failing case names itself.
            assertEquals(c.getKey(), 3, ((ViewPager) activity.findViewById(R.id.content)).getCurrentItem());
            MyFragment my = null;
            // Scans every attached fragment; if several were MyFragment, the last one would be
            // checked.
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment) my = (MyFragment) f;
            }
            assertEquals(c.getKey(), (int) c.getValue(), my.getArguments().getInt("status"));
        }
    }

    /** The dialogs of a type that show now. */
    private static List<Dialog> showing(Class<? extends Dialog> type) {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs pile up over a test, so isShowing drops those already dismissed.
            if (type.isInstance(d) && d.isShowing()) list.add(d);
        }
        return list;
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndExtrasShowTheirDialog() throws Exception {
        server.offeredApk = ApiServer.map("version", "1.0", "des", "same", "url", "https://d.example/app.apk");
        launch(null);
        // An offer of version 1.0 raises no update dialog, while 1.1 below raises exactly one.
        assertTrue(showing(AlertDialog.class).isEmpty());

        server.offeredApk = ApiServer.map("version", "1.1", "des", "faster", "url", "https://d.example/app.apk");
        launch(null);
        assertEquals(1, showing(AlertDialog.class).size());

        server.offeredApk = null;
        // Checked before the launch, so the UIAlertView found next comes from the SHOW_DIALOG
        // extras.
        assertTrue(showing(UIAlertView.class).isEmpty());
        launch(new Intent().putExtra("SHOW_DIALOG", true).putExtra("title", "Notice").putExtra("content", "Car returned"));
        Dialog shown = showing(UIAlertView.class).get(0);
        assertTrue(hasText(shown.getWindow().getDecorView(), "Notice"));
        assertTrue(hasText(shown.getWindow().getDecorView(), "Car returned"));
    }

    @Test
    public void anUpdateReplyThatIsNoJsonOffersNoUpdate() throws Exception {
        // route hands back the handler it replaces, and finally puts it back so later tests get
        // normal update replies.
        ApiServer.Route offer = server.route("api/android/apk", p -> "<html>502 Bad Gateway</html>".getBytes());
        try {
            launch(null);
            assertTrue(showing(AlertDialog.class).isEmpty());
        } finally {
            server.route("api/android/apk", offer);
        }
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters, so styled CharSequence text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // Depth-first over the children, stopping at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
