/*
 * Drives another user's profile screen and the fans and follows lists against the test server,
 * reading results back from both the views and the server's maps. Each test signs a user in
 * through the shared helpers, seeds the server's users or follows, builds a screen with
 * Robolectric and waits with until for replies to reach the views. The server is started once per
 * class, so every map change lasts into later tests; the follows map is emptied before each test
 * and a changed avatar is put back in a finally block.
 */
package com.zenretix.rentcar.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.ReportActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.FansAndFollowActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.fragment.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, following them, reporting them, and the fans and follows lists. */
public class PeopleTest extends MyTest {

    /**
     * Follow state would otherwise carry over between tests, since the server lives for the whole
     * class; the empty map is also why the profile shows zero fans.
     */
    @Before
    public void nobodyFollowsAnybody() {
        server.follows.clear();
    }

    /**
     * Opens the profile of the user with this id and returns once the name view is no longer
     * empty, which shows the server's user reply has been applied.
     */
    private PersonActivity profile(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("USER_ID", id);
        PersonActivity screen = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        until(() -> ((TextView) screen.findViewById(R.id.tv_name)).getText().length() > 0);
        return screen;
    }

    /**
     * Resource id the image view's drawable was made from, which is how the tests tell the follow
     * icon from the followed one.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileShowsTheUserAndFollowToggles() {
        Map<String, Object> ann = signIn(1);
        // Index 1 is the user with id 2, since signIn reads users at id minus 1.
        Map<String, Object> bob = server.users.get(1);
        bob.put("group_level", 2);
        bob.put("bio", "Road trips");
        PersonActivity screen = profile(2);
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_fans)).getText().toString());
        // The personal tab loads its own data, so it gets its own wait on the sign view before the
        // grade and bio are checked.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PersonalFragment) {
                until(() -> ((TextView) tab.getView().findViewById(R.id.tv_sign)).getText().length() > 0);
                assertEquals("会员等级：银卡会员", ((TextView) tab.getView().findViewById(R.id.tv_grade)).getText().toString());
                assertEquals("Road trips", ((TextView) tab.getView().findViewById(R.id.tv_sign)).getText().toString());
            }
        }
        View follow = screen.findViewById(R.id.iv_follow);
        assertEquals(R.drawable.icon_guanzhu_def, icon(follow));
        // Each click goes to the server; the wait on the icon covers the round trip, and the
        // server's followed set confirms the change beyond the view.
        click(follow);
        until(() -> icon(follow) == R.drawable.icon_yiguanzhu_def);
        assertTrue(server.followed(ann).contains(2));
        click(follow);
        until(() -> icon(follow) == R.drawable.icon_guanzhu_def);
        assertFalse(server.followed(ann).contains(2));
    }

    @Test
    public void followAndReportAskSignedOutUsersToLogIn() {
        // No one is signed in here, so both follow and report must send the user to the login
        // screen instead of acting.
        PersonActivity screen = profile(2);
        click(screen, R.id.iv_follow);
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        click(screen, R.id.iv_report);
        // The report button opens a popup window rather than a screen, so its entry is found
        // through the latest popup the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.circle_report_sns));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // Signing in without rebuilding the screen shows that login state is read at click time;
        // the report screen then receives the profile's user id.
        signIn(1);
        click(screen, R.id.iv_report);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.circle_report_sns));
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("ID", 0));
    }

    @Test
    public void ownProfileOffersNoFollowOrReport() {
        signIn(1);
        PersonActivity screen = profile(1);
        // On one's own profile report is removed from layout while follow only turns invisible, so
        // the two views are checked for different visibility values.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_report).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_follow).getVisibility());
    }

    @Test
    public void fanIsFollowedBackFromTheFansList() {
        Map<String, Object> bob = signIn(2);
        // User 1 follows user 2, which makes user 1 the only fan of the signed-in user 2.
        server.follows.put(1, new HashSet<>(java.util.Collections.singletonList(2)));
        // flag 1 asks for the fans list and the user id goes as a string extra; the same intent
        // with flag 0 later gives the follows list.
        Intent fans = new Intent(RuntimeEnvironment.getApplication(), FansAndFollowActivity.class)
                .putExtra("flag", 1).putExtra("userId", "2");
        FansAndFollowActivity screen = Robolectric.buildActivity(FansAndFollowActivity.class, fans).setup().get();
        assertEquals("粉丝列表", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        View window = screen.getWindow().getDecorView();
        // The list is looked up on each pass because its rows only exist after the layout that
        // rows performs.
        until(() -> rows(window).getAdapter().getItemCount() > 0);
        RecyclerView list = rows(window);
        assertEquals("Ann", rowText(list, 0, R.id.tv_name));
        View follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_follow);
        assertEquals(R.drawable.icon_guanzhu_def, icon(follow));
        click(follow);
        // Following back goes to the server first; the icon is then read from a freshly found row
        // since the list can rebind after the change.
        until(() -> server.followed(bob).contains(1));
        until(() -> icon(rows(window).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_follow))
                == R.drawable.icon_yiguanzhu_def);

        // After the follow back, user 2 follows user 1, so the follows list shows that user in its
        // first row.
        FansAndFollowActivity follows = Robolectric.buildActivity(FansAndFollowActivity.class,
                fans.putExtra("flag", 0)).setup().get();
        assertEquals("关注列表", ((TextView) follows.findViewById(R.id.title)).getText().toString());
        View followsWindow = follows.getWindow().getDecorView();
        until(() -> rows(followsWindow).getAdapter().getItemCount() > 0);
        assertEquals("Ann", rowText(rows(followsWindow), 0, R.id.tv_name));
    }

    @Test
    public void aFanWithAnEmptyPictureAddressIsListed() {
        signIn(2);
        // An empty avatar address must not stop the row from being listed; the finally block puts
        // null back because the server's users outlast this test.
        server.users.get(0).put("avatar", "");
        server.follows.put(1, new HashSet<>(java.util.Collections.singletonList(2)));
        try {
            FansAndFollowActivity screen = Robolectric.buildActivity(FansAndFollowActivity.class,
                    new Intent().putExtra("flag", 1).putExtra("userId", "2")).setup().get();
            View window = screen.getWindow().getDecorView();
            until(() -> rows(window).getAdapter().getItemCount() > 0);
            assertEquals("Ann", rowText(rows(window), 0, R.id.tv_name));
        } finally {
            server.users.get(0).put("avatar", null);
        }
    }
}
