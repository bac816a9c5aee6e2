/*
 * Robolectric tests of the circle feed screens, run against one ApiServer that Stand starts for
 * the whole class and seeds with an extra author holding ten posts, plus a post titled "Old news"
 * owned by the server's user at index 1. The tests sign a user in through Stand.login, or stay
 * signed out. They then host CircleFragment on a bare activity or open an app screen that holds a
 * circle fragment, find rows by their content text, click them, and check both the UI and the
 * server's own maps. List pages and clicks travel over real HTTP and come back asynchronously, so
 * Stand.until runs the main looper while polling for each expected state.
 */
package com.zenretix.rentcar.circle;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.activity.circle.CircleAddActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.FavorateRecordActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.fragment.CircleCollectFragment;
import com.zenretix.rentcar.fragment.CircleFragment;
import com.zenretix.rentcar.fragment.CirclePersonFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    /**
     * Activity of the latest screen built by on or host; next reads started intents from it, so it
     * must be the screen that was clicked.
     */
    private AppCompatActivity host;
    /**
     * Set only by onEvent, and stays null until a CircleDeleteEvent reaches this test through the
     * EventBus registration made in the delete test.
     */
    private CircleDeleteEvent deleted;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must come before any activity is built, because the app reads the API address from the
        // system property that Stand.start sets.
        Stand.start();
        // The new user lands at index 2 with id 3: login(2) returns it, followed(ann).contains(3)
        // checks it, and the user page opens with USER_ID 3.
        Map<String, Object> cid = Stand.server.addUser("13800000003", "Cid");
        // The all tab's first page holds exactly 10 items (asserted below), so posts beyond these,
        // such as "First trip of the year", show only after the next page loads.
        for (int i = 1; i <= 10; i++) Stand.server.addPost(cid, "Cid post " + i);
        // Owned by the user at index 1, so signing in as 1 makes it that user's own post, which
        // the delete test relies on.
        Stand.server.addPost(Stand.server.users.get(1), "Old news");
    }

    /**
     * Receiver for the EventBus registration in oneDeletesOnesOwnPostAfterConfirming; it only
     * records the event so that test can wait on it.
     */
    public void onEvent(CircleDeleteEvent event) {
        deleted = event;
    }

    /** The fragment of that type on the screen started with those extras, as the app shows it. */
    private <F extends Fragment> F on(Class<? extends AppCompatActivity> screen, Intent extras, Class<F> type) {
        host = Robolectric.buildActivity(screen, extras).setup().get();
        // Runs work posted during setup, such as fragment transactions, before the fragment list
        // is read.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Reached only when no fragment of the requested type is attached to the built screen.
        throw new AssertionError(type + " not shown");
    }

    /**
     * The fragment on a plain screen: MainActivity shows CircleFragment as its circle tab, but when
     * signed in it first renews the token, which would race the tab's first requests here.
     */
    private <F extends Fragment> F host(F fragment) {
        // A bare AppCompatActivity adds no fragments of its own, and commitNow attaches the given
        // one at once, so its view exists when this returns.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The list of a circle tab (0 all, 1 followed) once its first page is shown. */
    private RecyclerView tab(CircleFragment circle, int position) {
        // CircleFragment holds one child fragment per tab; waiting until both exist keeps
        // get(position) in range.
        Stand.until(() -> circle.getChildFragmentManager().getFragments().size() == 2);
        return list(circle.getChildFragmentManager().getFragments().get(position));
    }

    private RecyclerView list(Fragment fragment) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // Waits until the first page is both in the adapter and laid out, so callers can use
        // getChildAt(0).
        Stand.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The shown row of the post with that content. */
    private static View row(RecyclerView list, String content) {
        // Only attached children can be matched, so each position is scrolled into view and laid
        // out by idling before the visible rows are searched. The result is null when no item
        // carries that content, which the delete test checks.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                if (content.equals(text(row, R.id.circle_content))) return row;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Pops the host's started intents in the order they were started, so successive calls see
        // successive intents; Robolectric returns null when none are left.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void allPostsComePageByPageAndTheFollowedTabHasTheFollowedAuthors() {
        Map<String, Object> bob = Stand.login(1);
        // The user at index 1 follows user id 1, so the followed tab should hold only that
        // author's single post.
        Stand.server.followed(bob).add(1);
        CircleFragment circle = host(new CircleFragment());
        RecyclerView all = tab(circle, 0);
        assertEquals(10, all.getAdapter().getItemCount());
        // A large scroll reaches the list's end, which asks for the next page; the timed idle lets
        // the smooth scroll animation run.
        all.smoothScrollBy(0, 100000);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // After the second page every post on the server, seeded ones included, must be in the
        // adapter.
        Stand.until(() -> all.getAdapter().getItemCount() == Stand.server.posts.size());
        assertTrue(row(all, "First trip of the year") != null);

        RecyclerView followed = tab(circle, 1);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals("Ann", text(followed.getChildAt(0), R.id.circle_name));
    }

    @Test
    public void aStarCountsAndASecondOneTakesItBack() {
        Stand.login(0);
        RecyclerView all = tab(host(new CircleFragment()), 0);
        View row = row(all, "Cid post 5");
        row.findViewById(R.id.circle_like).performClick();
        // Rows are looked up again after each reply because a rebind can recycle the earlier view
        // for another item. The like view's text goes from empty to "1" to empty while the
        // server's stars go from 0 to 1 to 0.
        Stand.until(() -> "1".equals(text(row(all, "Cid post 5"), R.id.circle_like)));
        assertEquals(1, Stand.post("Cid post 5").get("stars"));
        row(all, "Cid post 5").findViewById(R.id.circle_like).performClick();
        Stand.until(() -> "".equals(text(row(all, "Cid post 5"), R.id.circle_like)));
        assertEquals(0, Stand.post("Cid post 5").get("stars"));
    }

    @Test
    public void followingAnAuthorHidesTheFollowIconOnAllTheirPosts() {
        Map<String, Object> ann = Stand.login(0);
        RecyclerView all = tab(host(new CircleFragment()), 0);
        View follow = row(all, "Cid post 3").findViewById(R.id.circle_is_follow);
        // User id 1 does not yet follow the author with id 3, so the icon starts out visible.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        Stand.until(() -> row(all, "Cid post 3").findViewById(R.id.circle_is_follow).getVisibility() == View.GONE);
        // Following applies per author, so another post by the same author loses its icon too, and
        // the server records author id 3.
        assertEquals(View.GONE, row(all, "Cid post 9").findViewById(R.id.circle_is_follow).getVisibility());
        assertTrue(Stand.server.followed(ann).contains(3));
    }

    @Test
    public void aCollectedPostIsInTheCollectionUntilTakenOut() {
        Stand.login(1);
        RecyclerView all = tab(host(new CircleFragment()), 0);
        row(all, "Cid post 10").findViewById(R.id.circle_item_collect_rl).performClick();
        // Success is seen only through the toast the app shows once the server accepts the
        // collect.
        Stand.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh FavorateRecordActivity loads the collection from the server, which now holds the
        // one post.
        RecyclerView collected = list(on(FavorateRecordActivity.class, new Intent(), CircleCollectFragment.class));
        assertEquals(1, collected.getAdapter().getItemCount());
        // In the collection list this view removes the post, and the app toasts its no-data text
        // once the list is empty.
        row(collected, "Cid post 10").findViewById(R.id.circle_is_follow).performClick();
        Stand.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collected.getAdapter().getItemCount());
        // collections is keyed by user id, and the user at index 1 has id 2.
        assertTrue(Stand.server.circle.collections.get(2).isEmpty());
    }

    @Test
    public void oneDeletesOnesOwnPostAfterConfirming() {
        Stand.login(1);
        com.sunday.common.event.EventBus.getDefault().register(this);
        RecyclerView all = tab(host(new CircleFragment()), 0);
        // On the signed-in user's own post this view opens a confirm dialog; its right button
        // sends the delete.
        row(all, "Old news").findViewById(R.id.circle_is_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sunday_alert_right).performClick();
        Stand.until(() -> deleted != null);
        assertNull(Stand.post("Old news"));
        // A null row means no adapter item carries that content any more.
        assertNull(row(all, "Old news"));
    }

    @Test
    public void signedOutActionsOpenTheLoginAndSignedInTheScreens() {
        // MainActivity opened with page 2 shows the circle tab, and no Stand.login has been made
        // in this test before these clicks.
        CircleFragment circle = on(MainActivity.class, new Intent().putExtra("page", 2), CircleFragment.class);
        RecyclerView all = tab(circle, 0);
        row(all, "Cid post 5").findViewById(R.id.circle_like).performClick();
        row(all, "Cid post 5").findViewById(R.id.circle_item_comment_rl).performClick();
        circle.getView().findViewById(R.id.iv_publish).performClick();
        // Three guarded actions were clicked (like, comment, publish), so three login intents are
        // popped in order, each with CLOSE_LOGIN set.
        for (int i = 0; i < 3; i++) {
            Intent login = next();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        }
        assertEquals(0, Stand.post("Cid post 5").get("stars"));

        // Stand.login only writes preferences, so the screen that is already shown sees the
        // sign-in on the next click.
        Stand.login(0);
        row(all, "Cid post 5").findViewById(R.id.circle_item_comment_rl).performClick();
        // The comment row passes the post's server id to the next screen as SNS_ID.
        assertEquals(Stand.post("Cid post 5").get("id"), next().getIntExtra("SNS_ID", -1));
        circle.getView().findViewById(R.id.iv_publish).performClick();
        Intent add = next();
        assertEquals(CircleAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("FROM", -1));
    }

    @Test
    public void theCollectionsEndReachedTwiceBringsItsNextPageOnce() {
        Map<String, Object> cid = Stand.login(2);
        // This user's collection is filled on the server with 11 posts, one more than the 10 that
        // fit on a page.
        List<Integer> collected = Stand.server.circle.collections.computeIfAbsent((Integer) cid.get("id"), k -> new java.util.ArrayList<>());
        for (int i = 1; i <= 10; i++) collected.add((Integer) Stand.post("Cid post " + i).get("id"));
        collected.add((Integer) Stand.post("First trip of the year").get("id"));
        RecyclerView list = list(on(FavorateRecordActivity.class, new Intent(), CircleCollectFragment.class));
        assertEquals(10, list.getAdapter().getItemCount());
        // scrollBy jumps to the end without animation. The loop then lets the list settle at its
        // end twice before the next page comes back.
        list.scrollBy(0, 100000);
        for (int i = 0; i < 2; i++) {
            // The scroll comes to rest at the end, twice before the page is back.
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
        Stand.until(() -> list.getAdapter().getItemCount() > 10);
        // After the extra page arrives, waits 0.3 s and idles again so that a second copy of the
        // page would have time to land; the count must still be 11, not 12.
        LockSupport.parkNanos(300_000_000L);
        ShadowLooper.idleMainLooper();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheFirstLoadsTakeTheirProgressBoxesDown() throws Exception {
        // The app's base address lives in BaseApplication's private static apiBase; it is pointed
        // at port 1 on localhost so that no request reaches a server.
        java.lang.reflect.Field base = BaseApplication.class.getDeclaredField("apiBase");
        base.setAccessible(true);
        base.set(null, "http://127.0.0.1:1/");
        host(new CircleFragment());
        // Each tab's first load shows a progress dialog; the test waits for both, then for every
        // one of them to be dismissed after the failures.
        Stand.until(() -> ShadowDialog.getShownDialogs().size() == 2);
        Stand.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aUsersPageListsTheirPosts() {
        Stand.login(0);
        // USER_ID 3 is the user added in startServer, and all ten of its posts fit on the first
        // page.
        RecyclerView list = list(on(PersonActivity.class, new Intent().putExtra("USER_ID", 3), CirclePersonFragment.class));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Cid", text(list.getChildAt(0), R.id.circle_name));
    }
}
