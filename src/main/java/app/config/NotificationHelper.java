/*
 * Posts local notifications, plays the bundled notification sound and broadcasts a launcher badge
 * count through one lazily created shared instance. The constructor fills the static appContext
 * that the posting and sound methods read. showNotification completes a builder the caller
 * prepared, takes the shown time from parseTime, makes sure the sound-on channel exists and posts
 * under one fixed id.
 */
package app.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.context.WalletApplication;

import androidx.core.app.NotificationCompat;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
    public static volatile NotificationHelper instance;
    public static volatile Context appContext;
    public final AtomicInteger badgeCount = new AtomicInteger(0);
    public final Set<String> createdChannels = new HashSet<>();

    public NotificationHelper() {
        PaymentLogger.debug("NotificationUtils", Log.ERROR, "constructor");
        // The application context keeps the shared instance from holding on to an Activity.
        appContext = WalletApplication.getAppContext().getApplicationContext();
    }

    public static NotificationHelper getInstance() {
        PaymentLogger.debug("NotificationUtils", Log.ERROR, "getInstance");
        // Double-checked locking: the volatile field lets the inner check see a fully built
        // object, so at most one instance is ever created.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }

        return instance;
    }

    // Sends the Samsung launcher badge broadcast for this app's launcher activity.
    public void sendBadgeCount(Context applicationContext) {
        int badgeCount = this.badgeCount.get();
        Intent i = new Intent("android.intent.action.MAIN");
        i.addCategory("android.intent.category.LAUNCHER");
        String className = null;
        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager != null) {
            // Lists every launcher activity on the device; the first one belonging to this package
            // is used.
            Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(i, 0).iterator();

            while (iterator.hasNext()) {
                ResolveInfo r = iterator.next();
                if (r.activityInfo.applicationInfo.packageName.equalsIgnoreCase(applicationContext.getPackageName())) {
                    className = r.activityInfo.name;
                    break;
                }
            }
        }

        // When no launcher activity of this package is found, nothing is broadcast.
        if (className != null) {
            Intent intent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeCount);
            intent.putExtra("badge_count_package_name", applicationContext.getPackageName());
            intent.putExtra("badge_count_class_name", className);
            applicationContext.sendBroadcast(intent);
        }

    }

    public final void showNotification(NotificationCompat.Builder mBuilder, int appIcon, String title, String message, String raw, PendingIntent contentIntent, Uri soundUri) {
        NotificationCompat.InboxStyle inboxDayView = new NotificationCompat.InboxStyle();
        if (message != null) {
            inboxDayView.addLine(message);
        }

        // This icon and the zero time are overwritten below: the small icon becomes
        // sdk_ic_launcher and the time comes from raw, so appIcon is used only for the large icon
        // bitmap.
        mBuilder.setSmallIcon(appIcon);
        mBuilder.setTicker(title);
        mBuilder.setWhen(0L);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(title);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setSound(soundUri);
        mBuilder.setStyle(inboxDayView);
        // Text that parseTime cannot read gives 0 here.
        mBuilder.setWhen(parseTime(raw));
        mBuilder.setSmallIcon(R.mipmap.sdk_ic_launcher);
        Bitmap appIconLarge = BitmapFactory.decodeResource(appContext.getResources(), appIcon);
        mBuilder.setLargeIcon(appIconLarge);
        mBuilder.setContentText(message);
        Notification buildNotification = mBuilder.build();

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on Android 8 and later, and creating an id that already exists does
        // not fail. The notification still goes to whatever channel id the caller's builder
        // carries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_sound_on";
            CharSequence name = "Sound on";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The id is fixed, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(100, buildNotification);
    }

    public static long parseTime(String timestamp) {
        // Parsed in the device's default time zone into epoch milliseconds; unreadable text yields
        // 0.
        String apiTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(apiTimeFormat);

        try {
            Date d = df.parse(timestamp);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }


    public void playSound() {
        try {
            String fileName = "notification";
            Uri sound = Uri.parse("android.resource://" + appContext.getPackageName() + "/raw/" + fileName);
            Ringtone r = RingtoneManager.getRingtone(appContext, sound);
            // getRingtone can return null for an unusable URI; that and any playback error are
            // caught and only logged.
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
