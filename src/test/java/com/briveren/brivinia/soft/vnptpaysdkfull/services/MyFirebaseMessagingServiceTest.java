/*
 * Feeds push messages to MyFirebaseMessagingService and checks what it does with them. Each
 * message carries a JSON string under rawData, and its typeCode, system and data fields pick the
 * action. The tests check the local broadcast, where one is sent, and the notification posted
 * under id 100, whose content intent names the screen it opens. Each test clears
 * NotificationHelper.instance first so the static helper is built again for this test's
 * application.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.NotificationHelper;

/** Wallet push: a balance change tells the home screen to refresh and posts a notification that opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void balanceChangePushAsksForARefreshAndOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // The static instance outlives a single test, so it is reset here.
        NotificationHelper.instance = null;
        final List<Intent> received = new ArrayList<>();
        // Collects every local broadcast with action pushNotification; exactly one is expected.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("pushNotification"));

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // typeCode CSKH with stepCode receive_money is the case expected to ask for a balance
        // refresh.
        String raw = "{\"typeCode\":\"CSKH\",\"system\":\"CORE_APP\",\"data\":{\"stepCode\":\"receive_money\"}}";
        // The notification body is expected back as the broadcast's message extra.
        service.onMessageReceived(new RemoteMessage("fcm", Collections.singletonMap("rawData", raw),
                new RemoteMessage.Notification("Ví", "Bạn nhận được 50.000 đ")));
        // Runs the posted work so the broadcast and the notification are delivered before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("NEED_REFRESH_MONEY", false));
        assertEquals("Bạn nhận được 50.000 đ", received.get(0).getStringExtra("message"));
        // The notification is looked up under id 100; any other id gives null.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertNotNull(posted);
        // getSavedIntent returns the intent wrapped by the PendingIntent. It must open
        // ActivityHome and also carry NEED_REFRESH_MONEY.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ActivityHome.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("NEED_REFRESH_MONEY", false));
    }

    @Test
    public void waterBillReminderWithoutProviderOpensWaterScreen() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationHelper.instance = null;
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A REMIND message with a serviceId, a provinceId and a customerId but no provider field.
        String raw = "{\"typeCode\":\"REMIND\",\"system\":\"CORE_APP\",\"data\":{\"serviceId\":\"32\",\"provinceId\":\"WATER\",\"customerId\":\"PH123456\"}}";
        service.onMessageReceived(new RemoteMessage("fcm", Collections.singletonMap("rawData", raw),
                new RemoteMessage.Notification("Nhắc hóa đơn", "Hóa đơn nước tháng này đã có")));
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertNotNull(posted);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        // With no provider given, the reminder's notification must open WaterActivity.
        assertEquals(WaterActivity.class.getName(), opens.getComponent().getClassName());
    }
}
