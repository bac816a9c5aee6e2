/*
 * Feeds JSON messages into the app's push receiver service, then checks the notifications it
 * posts, the stored list newest first and the read marks set by opening one. push builds the
 * service with Robolectric and calls its message callback directly, so no push connection is
 * involved. The message list and details screens read back what the receiver stored in MessageDB.
 */
package com.zenretix.rentcar.my;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.MessageActivity;
import com.zenretix.rentcar.activity.my.MessageDetailsActivity;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.getui.DemoIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages: received and stored by the app's Getui service, then listed and read. */
public class PushMessagesTest extends MyTest {

    /**
     * Wraps the text as UTF-8 bytes in a transmit message, the form the service's callback takes.
     */
    static void push(String json) {
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pushedMessagesAreNotifiedListedNewestFirstAndReadOnce() {
        push("{pid:1,title:'Deposit back',content:'Your deposit was returned',date:'2024-05-01 10:00:00'}");
        push("{pid:2,title:'Order done',content:'Thanks for renting',date:'2024-05-02 09:00:00'}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        // The second push's notification is found under id 2, the same number as its pid.
        assertEquals("Order done", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TITLE));

        // The controller is kept so the list can be paused and resumed after a message is read.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        View window = messages.get().getWindow().getDecorView();
        RecyclerView list = rows(window);
        // The later push is listed first.
        assertEquals("Order done", rowText(list, 0, R.id.message_item_title));
        assertEquals("Deposit back", rowText(list, 1, R.id.message_item_title));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = started();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());

        // Opening the details with the intent the list started marks that message read, while the
        // other stays unread.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("Thanks for renting", ((TextView) details.findViewById(R.id.message_details_content)).getText().toString());
        assertTrue(MessageDB.getInstance().loadMessage().get(0).isHasRead());
        assertFalse(MessageDB.getInstance().loadMessage().get(1).isHasRead());
        // Pausing and resuming makes the list show the new read state: the read row gets one icon
        // and the unread row the other.
        messages.pause().resume();
        int[] icons = {R.drawable.icon_xiaoxi_def, R.drawable.icon_youxiaoxi_def};
        for (int i = 0; i < 2; i++) {
            ImageView icon = (ImageView) rows(window).findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.message_item_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void noMessageShowsTheEmptyPicture() {
        // With nothing stored, the empty picture is visible in place of the list.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.message_empty).getVisibility());
    }
}
