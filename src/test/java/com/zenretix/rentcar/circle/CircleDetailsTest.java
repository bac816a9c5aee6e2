/*
 * Robolectric tests of CircleDetailsActivity against the shared test server: opening a post,
 * commenting and replying, starring, following, collecting, reporting, deleting, a failed load and
 * the signed-out redirects to login. Class setup adds a user, Cid, and three posts, which the
 * tests find by their content. open fills the screen field that text, next, comments and choices
 * then read, so it must run before them. deleted is filled by onEvent only in the test that
 * registers this instance on the bus. Most steps tap a view through Stand and then wait for a
 * condition on the screen or on the server.
 */
package com.zenretix.rentcar.circle;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleDetailsActivity;
import com.zenretix.rentcar.activity.circle.CommentAddActivity;
import com.zenretix.rentcar.activity.circle.ReportActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.event.CircleDeleteEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailsTest {
    /**
     * Set by open or directly by a test; the small helpers below all read it.
     */
    private CircleDetailsActivity screen;
    /**
     * Stays null until a CircleDeleteEvent is posted while this instance is registered.
     */
    private CircleDeleteEvent deleted;

    @BeforeClass
    public static void startServer() throws Exception {
        Stand.start();
        // The posts are created in this order; later tests comment on Cid's road trip as id 3 and
        // Ann's garage as id 4.
        Map<String, Object> cid = Stand.server.addUser("13800000003", "Cid");
        Stand.server.addPost(cid, "Cid's road trip");
        Stand.server.addPost(Stand.server.users.get(0), "Ann's garage");
        Stand.server.addPost(Stand.server.users.get(0), "Ann's spare post");
    }

    /**
     * Public so the bus can call it; it keeps the last event received.
     */
    public void onEvent(CircleDeleteEvent event) {
        deleted = event;
    }

    /** The details of the post with that content, once shown. */
    private CircleDetailsActivity open(String content) {
        // Stand.post finds the post by its content, and the cast needs it to exist; a missing post
        // fails here with an exception.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailsActivity.class)
                .putExtra("SNS_ID", (Integer) Stand.post(content).get("id"));
        screen = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
        // Waiting for the content text means the details reply has been shown before the test goes
        // on.
        Stand.until(() -> content.equals(text(R.id.circle_content)));
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Each call takes the next activity the screen started, in start order.
        return shadowOf(screen).getNextStartedActivity();
    }

    private RecyclerView comments() {
        return (RecyclerView) screen.findViewById(R.id.circle_details_rv);
    }

    /** Taps the row of the comment at that position; the popup of choices it opens. */
    private View choices(int position) {
        // The position is a child index of the laid-out list, which matches the comment position
        // only while all rows fit on screen.
        Stand.tap(comments().getChildAt(position));
        // The application's latest popup is taken, so it must be the one the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void aCommentWrittenFromTheDetailsShowsInThem() {
        Stand.login(0);
        open("Weekend by the lake");
        assertEquals("圈子详情", text(R.id.title));
        assertEquals("Bob", text(R.id.circle_name));
        // With no comments the hint shows; it must hide once a comment is added.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.circle_details_comment_hint).getVisibility());

        Stand.tap(screen.findViewById(R.id.circle_details_comment_rl));
        CommentAddActivity add = Robolectric.buildActivity(CommentAddActivity.class, next()).setup().get();
        ((TextView) add.findViewById(R.id.comment_add_et)).setText("See you there");
        Stand.tap(add.findViewById(R.id.comment_add_btn));
        // The details screen must reflect the new comment: its count reads 1 and one row appears.
        Stand.until(() -> "1".equals(text(R.id.circle_details_comment)));
        Stand.until(() -> comments().getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.circle_details_comment_hint).getVisibility());
        assertEquals("See you there", ((TextView) comments().getChildAt(0).findViewById(R.id.circle_details_top_comment)).getText().toString());
    }

    @Test
    public void onesOwnCommentIsStarredUnstarredAndDeleted() throws Exception {
        Stand.login(0);
        // The comment goes straight to the API on post 3 with the signed-in user's token, and its
        // new id is kept to check the deletion.
        int id = Stand.call("api/sns/comment", "id=3&content=Mine&token=token-1");
        open("Cid's road trip");
        Stand.until(() -> comments().getChildCount() == 1);
        TextView star = (TextView) comments().getChildAt(0).findViewById(R.id.circle_is_follow);
        Stand.tap(star);
        // The star count shows 1 after one tap and an empty text, not 0, after the second.
        Stand.until(() -> "1".equals(((TextView) comments().getChildAt(0).findViewById(R.id.circle_is_follow)).getText().toString()));
        Stand.tap(comments().getChildAt(0).findViewById(R.id.circle_is_follow));
        Stand.until(() -> "".equals(((TextView) comments().getChildAt(0).findViewById(R.id.circle_is_follow)).getText().toString()));

        View choices = choices(0);
        // On one's own comment the report choice is hidden.
        assertEquals(View.GONE, choices.findViewById(R.id.circle_details_dialog_report).getVisibility());
        Stand.tap(choices.findViewById(R.id.circle_details_dialog_delete));
        // The confirm dialog's right button carries out the delete.
        Stand.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sunday_alert_right));
        Stand.until(() -> screen.findViewById(R.id.circle_details_comment_hint).getVisibility() == View.VISIBLE);
        // id boxes to an Integer for equals, so each stored comment's id is compared by value.
        for (Map<String, Object> c : Stand.server.circle.comments) assertTrue(!c.get("id").equals(id));
    }

    @Test
    public void someoneElsesCommentIsAnsweredOrReported() throws Exception {
        Stand.login(1);
        // Sent with token-2 right after login(1), so the comment is the second user's; Ann then
        // signs in to read it.
        int id = Stand.call("api/sns/comment", "id=4&content=Nice%20car&token=token-2");
        Stand.login(0);
        open("Ann's garage");
        Stand.until(() -> comments().getChildCount() == 1);
        View choices = choices(0);
        // Someone else's comment offers no delete.
        assertEquals(View.GONE, choices.findViewById(R.id.circle_details_dialog_delete_ll).getVisibility());
        Stand.tap(choices.findViewById(R.id.circle_details_dialog_comment));
        CommentAddActivity add = Robolectric.buildActivity(CommentAddActivity.class, next()).setup().get();
        assertEquals("回复评论", ((TextView) add.findViewById(R.id.title)).getText().toString());
        // The reply screen names the author being answered, in its title and hint.
        assertEquals("@Bob", ((TextView) add.findViewById(R.id.comment_add_et)).getHint().toString());
        ((TextView) add.findViewById(R.id.comment_add_et)).setText("Thanks");
        Stand.tap(add.findViewById(R.id.comment_add_btn));
        Stand.until(() -> comments().getChildCount() == 2);
        // The reply lands as the second row: its top line names whom it answers and its second
        // line quotes the original comment.
        assertEquals("回复@Bob：Thanks", ((TextView) comments().getChildAt(1).findViewById(R.id.circle_details_top_comment)).getText().toString());
        assertEquals("@Bob：Nice car", ((TextView) comments().getChildAt(1).findViewById(R.id.circle_details_secondary_comment)).getText().toString());

        Stand.tap(choices(0).findViewById(R.id.circle_details_dialog_report));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next()).setup().get();
        ListView reasons = (ListView) report.findViewById(R.id.report_lv);
        // The first and third reasons are checked.
        reasons.getChildAt(0).findViewById(R.id.report_item_cb).performClick();
        reasons.getChildAt(2).findViewById(R.id.report_item_cb).performClick();
        Stand.tap(report.findViewById(R.id.common_head_right_txt));
        Stand.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = Stand.server.circle.reports.get(0);
        // The checked reasons' labels go out joined by a comma, in list order.
        assertEquals("恶意攻击谩骂,淫秽色情", sent.get("content"));
        // comment_id arrives as a string, and by is 1, the id of the user from login(0).
        assertEquals(String.valueOf(id), sent.get("comment_id"));
        assertEquals(1, sent.get("by"));
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was made from, so the placeholder can be told from a
        // loaded picture.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aReusedCommentRowKeepsNoAvatarOrLevelOfTheEarlierAuthor() throws Exception {
        Map<String, Object> bob = Stand.login(1);
        // The user maps login returns are edited in place, so the changes show in the server's
        // replies.
        bob.put("avatar", Stand.server.picture());
        bob.put("group_level", 2);
        Map<String, Object> cid = Stand.login(2);
        cid.put("group_level", 0);
        int post = (Integer) Stand.server.addPost(cid, "Cid's second trip").get("id");
        // Two comments: the first from the user given the avatar and level 2, the second from the
        // post's author at level 0.
        Stand.call("api/sns/comment", "id=" + post + "&content=Great&token=token-2");
        Stand.call("api/sns/comment", "id=" + post + "&content=Thanks&token=token-3");
        try {
            open("Cid's second trip");
            Stand.until(() -> comments().getChildCount() == 2);
            RecyclerView.ViewHolder first = comments().getChildViewHolder(comments().getChildAt(0));
            ImageView avatar = (ImageView) first.itemView.findViewById(R.id.circle_avatar);
            // Picasso hands a loaded picture over in batches, 200 ms apart.
            Stand.until(() -> {
                // Each check moves the looper clock on by 200 ms; row 0 has its avatar once the
                // drawable is no longer the placeholder.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return icon(avatar) != R.mipmap.xingcheng_changtu_kongtu;
            });
            // A scrolled list binds the row it reuses to the comment it comes to.
            comments().getAdapter().onBindViewHolder(first, 1);
            // After row 0's holder is bound to position 1, whose author has no avatar and level 0,
            // the placeholder must be back and the level image empty.
            assertEquals(R.mipmap.xingcheng_changtu_kongtu, icon(avatar));
            assertNull(((ImageView) first.itemView.findViewById(R.id.circle_level_img)).getDrawable());
        } finally {
            // Set back to no avatar and level 1 even when an assert above fails.
            bob.put("avatar", null);
            bob.put("group_level", 1);
            cid.put("group_level", 1);
        }
    }

    @Test
    public void aCheckedReasonStaysCheckedWhenItsRowIsShownAgain() {
        Stand.login(0);
        open("Cid's road trip");
        // The top-right icon opens a popup whose report entry starts ReportActivity for the post.
        Stand.tap(screen.findViewById(R.id.imgRignt));
        Stand.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.circle_report_sns));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next()).setup().get();
        ListView reasons = (ListView) report.findViewById(R.id.report_lv);
        // A short screen shows one reason at a time: the first is checked, then scrolled away and back.
        int[] shown = {0, 3, 0};
        for (int i = 0; i < shown.length; i++) {
            reasons.setSelection(shown[i]);
            // 480 by 40 pixels leaves room for about one row, so selecting position 3 moves
            // position 0 off screen before it is shown again.
            reasons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            reasons.layout(0, 0, 480, 40);
            // Only the first pass checks the box; the later passes only scroll.
            if (i == 0) reasons.getChildAt(0).findViewById(R.id.report_item_cb).performClick();
        }
        // After scrolling to 3 and back, the first reason must still be checked, and submitting
        // then succeeds.
        assertTrue(((android.widget.CheckBox) reasons.getChildAt(0).findViewById(R.id.report_item_cb)).isChecked());
        Stand.tap(report.findViewById(R.id.common_head_right_txt));
        Stand.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePostIsStarredFollowedCollectedAndReported() {
        Map<String, Object> ann = Stand.login(0);
        open("Cid's road trip");
        Stand.tap(screen.findViewById(R.id.circle_details_like));
        Stand.until(() -> "1".equals(text(R.id.circle_details_like)));
        Stand.tap(screen.findViewById(R.id.circle_details_like));
        Stand.until(() -> "".equals(text(R.id.circle_details_like)));
        // Starring then unstarring leaves the server's count at 0.
        assertEquals(0, Stand.post("Cid's road trip").get("stars"));

        Stand.tap(screen.findViewById(R.id.circle_is_follow));
        // Following hides the follow view, and the server adds 3 to Ann's followed ids.
        Stand.until(() -> screen.findViewById(R.id.circle_is_follow).getVisibility() == View.GONE);
        assertTrue(Stand.server.followed(ann).contains(3));
        Stand.tap(screen.findViewById(R.id.circle_details_collect_rl));
        Stand.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Stand.tap(screen.findViewById(R.id.imgRignt));
        Stand.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.circle_report_sns));
        Intent report = next();
        // The report screen gets FROM 1 and the post's id; the -1 defaults make a missing extra
        // fail.
        assertEquals(1, report.getIntExtra("FROM", -1));
        // getIntExtra's int is boxed to compare against the Integer from Stand.post.
        assertEquals(Stand.post("Cid's road trip").get("id"), report.getIntExtra("ID", -1));
    }

    @Test
    public void onesOwnPostIsDeletedFromItsDetails() {
        Stand.login(0);
        // Registering this instance lets onEvent catch the delete event.
        EventBus.getDefault().register(this);
        open("Ann's spare post");
        // On one's own post the report icon is hidden and the follow icon is used for deleting.
        assertEquals(View.GONE, screen.findViewById(R.id.imgRignt).getVisibility());
        Stand.tap(screen.findViewById(R.id.circle_is_follow));
        Stand.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sunday_alert_right));
        Stand.until(() -> deleted != null);
        // The post is gone from the server and the screen closes.
        assertNull(Stand.post("Ann's spare post"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPostNotOnesOwnIsNotDeleted() {
        Stand.login(0);
        // Post 2 is not the signed-in user's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailsActivity.class).putExtra("SNS_ID", 2);
        // Before the details come back the follow icon still offers deleting.
        synchronized (Stand.server) {
            // The server object's lock is held across setup and both taps, and released before
            // waiting for the toast.
            screen = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
            Stand.tap(screen.findViewById(R.id.circle_is_follow));
            Stand.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sunday_alert_right));
        }
        Stand.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal comes back as this toast, and the post stays on the server.
        assertEquals("只能删除自己的圈文", ShadowToast.getTextOfLatestToast());
        assertNotNull(Stand.post("Weekend by the lake"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAReportWantsAReason() {
        Stand.login(0);
        // The count is taken first, so the refused comment is shown never to reach the server.
        int before = Stand.server.circle.comments.size();
        open("Weekend by the lake");
        Stand.tap(screen.findViewById(R.id.circle_details_comment_rl));
        CommentAddActivity add = Robolectric.buildActivity(CommentAddActivity.class, next()).setup().get();
        ((TextView) add.findViewById(R.id.comment_add_et)).setText("  ");
        // The text is only spaces, which counts as empty.
        Stand.tap(add.findViewById(R.id.comment_add_btn));
        Stand.until(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Stand.server.circle.comments.size());

        Stand.tap(screen.findViewById(R.id.imgRignt));
        Stand.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.circle_report_sns));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next()).setup().get();
        Stand.tap(report.findViewById(R.id.common_head_right_txt));
        // No wait here: the toast must already be up right after the tap.
        assertEquals("请选择类型。", ShadowToast.getTextOfLatestToast());
        assertTrue(!report.isFinishing());
    }

    @Test
    public void aFailedLoadEndsTheSpinnerAndTheClosedScreenLeavesTheBus() {
        // The details route now returns null, and the replaced handler is put back in finally.
        standin.ApiServer.Route details = Stand.server.route("api/sns/get", p -> null);
        try {
            ActivityController<CircleDetailsActivity> closed = Robolectric.buildActivity(CircleDetailsActivity.class,
                    new Intent().putExtra("SNS_ID", 1)).setup();
            // The latest dialog right after setup is the loading spinner, which must close once
            // the reply fails.
            Dialog spinner = ShadowDialog.getLatestDialog();
            Stand.until(() -> !spinner.isShowing());
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
            // destroy runs onDestroy, after which the greenrobot bus must no longer hold the
            // activity.
            closed.destroy();
            assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(closed.get()));
        } finally {
            Stand.server.route("api/sns/get", details);
        }
    }

    @Test
    public void signedOutTheActionsOpenTheLogin() {
        // Without Stand.login no user is signed in.
        open("Weekend by the lake");
        Stand.tap(screen.findViewById(R.id.circle_details_like));
        Stand.tap(screen.findViewById(R.id.circle_details_comment_rl));
        Stand.tap(screen.findViewById(R.id.circle_details_collect_rl));
        // Each of the three taps starts LoginActivity with CLOSE_LOGIN true, read back in start
        // order.
        for (int i = 0; i < 3; i++) {
            Intent login = next();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("CLOSE_LOGIN", false));
        }
    }
}
