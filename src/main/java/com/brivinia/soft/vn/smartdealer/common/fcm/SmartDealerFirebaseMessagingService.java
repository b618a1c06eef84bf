/*
 * Turns incoming Firebase push messages that carry a notification payload into system
 * notifications that open MainActivity when tapped. onMessageReceived copies the title and body
 * into a NotifyFireBase item and builds a PendingIntent. On Android O and later it registers
 * channel "1" with high importance, lights, badge, default sound and vibratePattern, then posts
 * through Notification.Builder. On older versions it posts through NotificationCompat.Builder with
 * the same text, sound and vibration. onNewToken is empty, so token refreshes are not handled
 * here.
 */
package com.brivinia.soft.vn.smartdealer.common.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.brivinia.soft.vn.model.entities.NotifyFireBase;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;


import java.util.Random;

public class SmartDealerFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = SmartDealerFirebaseMessagingService.class.getSimpleName();
    public NotificationManager notificationManager;
    /**
     * Android reads this as alternating off/on durations in milliseconds: wait 500, vibrate 1000,
     * pause 1500. It is shared by the channel and the pre-O builder.
     */
    public static final long[] vibratePattern = {500, 1000, 1500};

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String log = "onMessageReceived: " + remoteMessage;
        // Only messages where getNotification() is non-null produce a notification; any other message is
        // received and dropped without showing anything.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            NotifyFireBase item = NotifyFireBase.builder()
                    .content(notification.getBody())
                    .title(notification.getTitle())
                    .build();
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // The millisecond clock is narrowed to its low 32 bits, which gives each message its
            // own request code. That keeps PendingIntents from being shared between notifications
            // under FLAG_UPDATE_CURRENT.
            int requestCode = (int) (System.currentTimeMillis());
            // IDs fall in 0–59999 and are not tracked, so two messages usually stack as separate
            // notifications. If the same ID comes up twice, the newer notification replaces the
            // older one.
            int notificationId = (new Random().nextInt(60000));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // This runs on every message, but Android ignores importance, sound and vibration
                // changes for a channel ID that already exists. Edits to these settings therefore
                // do not reach devices that already created channel "1".
                NotificationChannel mChannel = new NotificationChannel("1", "_CHANNEL_NAME",
                        NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("_CHANNEL_DES");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setShowBadge(true);
                mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
                mChannel.setVibrationPattern(vibratePattern);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
                Notification mNotification = new Notification.Builder(this, "1")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.color_main))
                        .setChannelId("1")
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(item.getTitle())
                        .setContentText(item.getContent()).build();
                notificationManager.notify(notificationId, mNotification);
            } else {
                // On pre-O versions the channel ID passed here is ignored, and sound, vibration
                // and priority come from the builder calls below.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1");
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle(item.getTitle());
                mBuilder.setContentText(item.getContent());
                mBuilder.setVibrate(vibratePattern);
                mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                Notification notification1 = mBuilder.build();
                notification1.defaults = Notification.DEFAULT_SOUND;
                notification1.defaults = Notification.DEFAULT_VIBRATE;
                // The content intent and priority (1 is the high priority level) are added to the
                // builder after the first build. Only the second build below carries them.
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setPriority(1);
                notificationManager.notify(notificationId,
                    mBuilder.build());
            }
        }
    }
}
