package com.brivinia.soft.vn.smartdealer.ui.fragment.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.fcm.SmartDealerFirebaseMessagingService;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.enums.AppConfig;
import app.network.api.FakeBackend;
import app.ui.host.HomeFragment2;
import dialog.FilterBottomDialog;
import preferences.PrefsHelper;

/** Notifications: the list (deleted ones hidden), marking one read as it opens, the unread badge, and a push. */
@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest {

    private MainActivity activity;
    private FakeBackend backend;

    @Before
    public void start() {
        backend = FakeBackend.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Logged in as LoginResponseObserver leaves it: the token in the api_cache prefs; a dealer role (type 2).
        PrefsHelper.getInstance("api_cache", activity).put("prefToken", "tok");
        AppConfig.pageIndex = 2;
    }

    private NavController homeNav() {
        return ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost.getNavController();
    }

    @Test
    public void listMarksReadAndOpensTheNotifiedScreen() {
        backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"5\",\"title\":\"Tai khoan\",\"type\":\"2\",\"status\":\"1\"},"
                + "{\"id\":\"6\",\"title\":\"Da xoa\",\"type\":\"3\",\"status\":\"4\"}]}}");
        backend.answer("notification/count-notification", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":\"3\"}}");
        backend.answer("notification/update-status", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_notify);
        backend.settle();
        assertNotNull(backend.request("notification/get-list?page=1&page_size=20&status="));
        NotifyFragment notify = (NotifyFragment) ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(notify.adapter.getData().size() > 0);
        for (Notify shown : notify.adapter.getData()) assertEquals("5", shown.getId());
        assertEquals("3", AppConfig.defaultChannel);

        notify.adapter.getOnItemClickListener().onItemClick(notify.adapter, null, 0);
        backend.settle();
        assertNotNull(backend.request("notification/update-status?ids=5&status=3"));
        assertEquals(R.id.userDetailFragment, homeNav().getCurrentDestination().getId());
    }

    @Test
    public void pushShowsANotificationThatOpensTheApp() {
        SmartDealerFirebaseMessagingService service =
                Robolectric.buildService(SmartDealerFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(),
                new RemoteMessage.Notification("Don hang moi", "Don 12 da xong")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Don hang moi", shadowOf(shown).getContentTitle().toString());
        assertEquals("Don 12 da xong", shadowOf(shown).getContentText().toString());
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName()
                .endsWith("MainActivity"));
    }

    @Test
    public void deleteFromTheActionSheetReloadsTheList() {
        backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"5\",\"title\":\"Tai khoan\",\"type\":\"2\",\"status\":\"3\"}]}}");
        backend.answer("notification/update-status", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_notify);
        backend.settle();
        NotifyFragment notify = (NotifyFragment) ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost
                .getChildFragmentManager().getPrimaryNavigationFragment();
        notify.binding.recycler.getChildAt(0).findViewById(R.id.ivDot).performClick();
        FilterBottomDialog sheet = (FilterBottomDialog) ShadowDialog.getLatestDialog();
        sheet.itemListener.onItemSelected(sheet.items.get(1), 1);
        backend.settle();
        int update = backend.requests.indexOf(backend.request("notification/update-status?ids=5&status=4"));
        assertTrue(update >= 0);
        assertTrue(backend.requests.get(update + 1).contains("notification/get-list?page=1&"));
        assertEquals(activity.getString(R.string.delete_notify_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void accountNoticeShowsAConfirmedDealerItsSubmittedContractInfo() {
        // What the user detail left: a dealer (type 2), status 2, no upgrade request, a contract file sent.
        AppConfig.userType = 2;
        AppConfig.pageSize = 0;
        AppConfig.userName = "contract.pdf";
        backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"8\",\"title\":\"Xac thuc\",\"type\":\"4\",\"status\":\"3\"}]}}");
        homeNav().navigate(R.id.action_to_home);
        homeNav().navigate(R.id.action_to_notify);
        backend.settle();
        NotifyFragment notify = (NotifyFragment) ((HomeFragment2) activity.pagerAdapter.getFragment(0)).navHost
                .getChildFragmentManager().getPrimaryNavigationFragment();
        notify.adapter.getOnItemClickListener().onItemClick(notify.adapter, null, 0);
        backend.settle();
        assertEquals(null, backend.request("notification/update-status"));
        assertEquals(R.id.authenticInfoFragment, homeNav().getCurrentDestination().getId());
    }
}
