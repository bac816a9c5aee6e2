/*
 * Each pushed payload runs the same path: decode the bytes, parse them with Gson, save, then build
 * and post a notification. The message's pid is both the PendingIntent request code and the
 * notification id, so a later push with the same pid replaces the earlier notification.
 */
package com.zenretix.rentcar.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.MessageActivity;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.entity.MessageResult;

import java.nio.charset.Charset;

/**
 * Receives the push SDK's events. A pushed message carries a MessageResult as JSON (pid, title,
 * content, date); it is stored unread through MessageDB and shown as a notification that opens
 * the message list.
 */
public class DemoIntentService extends GTIntentService {
    /**
     * On Android O and later, a notification can only post on an existing channel. Creating this
     * one again on every message is allowed and keeps the same id.
     */
    private static final String CHANNEL = "message";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id reaches the server with the profile request (MyFragment, api/me).
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Decoded explicitly as UTF-8, so Chinese text does not depend on the platform's default
        // charset.
        String json = new String(msg.getPayload(), Charset.forName("UTF-8"));
        MessageResult message = new Gson().fromJson(json, MessageResult.class);
        // Saved before notifying, so the message list already holds the message when the user taps
        // through.
        MessageDB.getInstance().saveMessage(message);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.message),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(R.drawable.icon_youxiaoxi_def)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, message.getPid(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(message.getPid(), builder.build());
    }
}
