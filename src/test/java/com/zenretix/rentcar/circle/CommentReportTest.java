package com.zenretix.rentcar.circle;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CommentAddActivity;
import com.zenretix.rentcar.activity.circle.ReportActivity;
import com.zenretix.rentcar.event.CommentAddEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentReportTest {
    private CommentAddEvent event;

    @BeforeClass
    public static void startServer() throws Exception {
        Stand.start();
    }

    public void onEvent(CommentAddEvent event) {
        this.event = event;
    }

    private CommentAddActivity comment(int snsId, int commentId, String nickname, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAddActivity.class)
                .putExtra("SNS_ID", snsId).putExtra("COMMENT_ID", commentId).putExtra("message", nickname);
        CommentAddActivity screen = Robolectric.buildActivity(CommentAddActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.comment_add_et)).setText(text);
        screen.findViewById(R.id.comment_add_btn).performClick();
        return screen;
    }

    @Test
    public void aCommentAndAReplyToItReachThePost() {
        Stand.login(1);
        EventBus.getDefault().register(this);
        List<Map<String, Object>> comments = Stand.server.circle.comments;
        CommentAddActivity screen = comment(2, -1, null, " Lovely ");
        assertEquals("添加评论", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        Stand.until(() -> event != null);
        Map<String, Object> first = comments.get(comments.size() - 1);
        assertEquals("Lovely", first.get("content"));
        assertEquals(2, first.get("user_id"));
        assertEquals(1, Stand.post("Weekend by the lake").get("comments"));
        assertEquals(2, event.getSnsId());
        assertTrue(screen.isFinishing());

        event = null;
        Stand.login(0);
        screen = comment(2, (Integer) first.get("id"), "Bob", "Thanks");
        assertEquals("回复评论", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("@Bob", ((EditText) screen.findViewById(R.id.comment_add_et)).getHint().toString());
        Stand.until(() -> event != null);
        assertEquals(first.get("id"), comments.get(comments.size() - 1).get("comment_to"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Stand.login(0);
        int before = Stand.server.circle.comments.size();
        CommentAddActivity screen = comment(1, -1, null, "  ");
        Stand.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Stand.server.circle.comments.size());
        assertTrue(screen.isFinishing());
    }

    private ReportActivity report(int from, int id, int... reasons) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FROM", from).putExtra("ID", id);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.report_lv);
        for (int reason : reasons) list.getChildAt(reason).findViewById(R.id.report_item_cb).performClick();
        screen.findViewById(R.id.common_head_right_txt).performClick();
        return screen;
    }

    @Test
    public void aReportSendsTheCheckedReasons() {
        Stand.login(0);
        ReportActivity screen = report(2, 7, 0, 2);
        Stand.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = Stand.server.circle.reports.get(0);
        assertEquals("恶意攻击谩骂,淫秽色情", sent.get("content"));
        assertEquals("7", sent.get("comment_id"));
        assertEquals(1, sent.get("by"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReportWithoutReasonAsksForOne() {
        Stand.login(0);
        ReportActivity screen = report(1, 2);
        assertEquals("请选择类型。", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
