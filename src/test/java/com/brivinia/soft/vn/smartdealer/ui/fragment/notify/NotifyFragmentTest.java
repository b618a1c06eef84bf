/*
 * Tests the notification list of a logged-in DealerApp: each test gives app.backend JSON for the
 * list endpoints, navigates the home graph to home and then to the notify screen, settles, and
 * inspects the NotifyFragment's adapter and the requests that were sent. Item clicks go through
 * the adapter's own listener, and row actions through the row's dot button and the bottom sheet it
 * opens. One test runs the push service alone, without the app, and checks the notification it
 * posts.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.fcm.SmartDealerFirebaseMessagingService;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.enums.AppConfig;
import app.notify.NotifyScrollListener;
import dialog.FilterBottomDialog;

/** Notifications: the list (deleted ones hidden), marking one read as it opens, the unread badge, and a push. */
@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest {

    private DealerApp app;

    @Before
    public void start() {
        app = new DealerApp().loggedInDealer();
    }

    @Test
    public void listMarksReadAndOpensTheNotifiedScreen() {
        app.backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"5\",\"title\":\"Tai khoan\",\"type\":\"2\",\"status\":\"1\"},"
                + "{\"id\":\"6\",\"title\":\"Da xoa\",\"type\":\"3\",\"status\":\"4\"}]}}");
        app.backend.answer("notification/count-notification", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":\"3\"}}");
        app.backend.answer("notification/update-status", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        // Navigating to home first puts the notify screen on top of it in the home graph.
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_notify);
        app.backend.settle();
        // The first request asks for page 1 with 20 items and no status filter.
        assertNotNull(app.backend.request("notification/get-list?page=1&page_size=20&status="));
        // The first page is asked for once, else its notifications are listed twice.
        assertEquals(1, app.backend.requests.stream().filter(r -> r.contains("get-list?page=1&")).count());
        NotifyFragment notify = (NotifyFragment) app.screen();
        assertTrue(notify.adapter.getData().size() > 0);
        // The item with status 4 is hidden, so only id 5 remains.
        for (Notify shown : notify.adapter.getData()) assertEquals("5", shown.getId());
        // The count 3 from count-notification is what lands in AppConfig.defaultChannel.
        assertEquals("3", AppConfig.defaultChannel);

        notify.adapter.getOnItemClickListener().onItemClick(notify.adapter, null, 0);
        app.backend.settle();
        // Opening an unread item (status 1) marks it with status 3, and its type 2 leads to the
        // user detail screen.
        assertNotNull(app.backend.request("notification/update-status?ids=5&status=3"));
        assertEquals(R.id.userDetailFragment, app.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void scrollingToTheEndKeepsLoadingTheNextPage() {
        app.backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"5\",\"title\":\"Tai khoan\",\"type\":\"2\",\"status\":\"3\"}]}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_notify);
        app.backend.settle();
        NotifyFragment notify = (NotifyFragment) app.screen();
        scrollToEnd(notify);
        app.backend.settle();
        scrollToEnd(notify);
        app.backend.settle();
        // The first page is 1 and each scroll to the end asks for one more, so two scrolls reach
        // page 3.
        assertNotNull(app.backend.request("notification/get-list?page=3&"));
    }

    /** What the list's scroll listener sees once the user has scrolled to its last item. */
    private static void scrollToEnd(NotifyFragment notify) {
        // Measuring and laying out at 1080x1920 gives the list laid-out rows, as on a device; a
        // fresh listener is then told of a downward scroll of 1 pixel.
        RecyclerView list = notify.binding.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        new NotifyScrollListener(notify).onScrolled(list, 0, 1);
    }

    @Test
    public void pushShowsANotificationThatOpensTheApp() {
        SmartDealerFirebaseMessagingService service =
                Robolectric.buildService(SmartDealerFirebaseMessagingService.class).create().get();
        // A message with only a notification part: an empty data map, a title and a body.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(),
                new RemoteMessage.Notification("Don hang moi", "Don 12 da xong")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification carries the message's title and body, and its tap intent
        // targets MainActivity.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Don hang moi", shadowOf(shown).getContentTitle().toString());
        assertEquals("Don 12 da xong", shadowOf(shown).getContentText().toString());
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName()
                .endsWith("MainActivity"));
    }

    @Test
    public void deleteFromTheActionSheetReloadsTheList() {
        app.backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"5\",\"title\":\"Tai khoan\",\"type\":\"2\",\"status\":\"3\"}]}}");
        app.backend.answer("notification/update-status", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_notify);
        app.backend.settle();
        NotifyFragment notify = (NotifyFragment) app.screen();
        // Each row's dot opens a FilterBottomDialog; picking item 1 of the sheet deletes the
        // notification.
        notify.binding.recycler.getChildAt(0).findViewById(R.id.ivDot).performClick();
        FilterBottomDialog sheet = (FilterBottomDialog) ShadowDialog.getLatestDialog();
        sheet.itemListener.onItemSelected(sheet.items.get(1), 1);
        app.backend.settle();
        // Deletion is an update-status request with status 4, and the reload of page 1 must be the
        // very next request.
        int update = app.backend.requests.indexOf(app.backend.request("notification/update-status?ids=5&status=4"));
        assertTrue(update >= 0);
        assertTrue(app.backend.requests.get(update + 1).contains("notification/get-list?page=1&"));
        assertEquals(app.activity.getString(R.string.delete_notify_success), DealerApp.toast());
    }

    @Test
    public void accountNoticeShowsAConfirmedDealerItsSubmittedContractInfo() {
        // What the user detail left: a dealer (type 2), status 2, no upgrade request, a contract file sent.
        AppConfig.userType = 2;
        AppConfig.pageSize = 0;
        AppConfig.userName = "contract.pdf";
        // The item is already at status 3, so no update-status request is expected; its type 4
        // leads to the contract information screen.
        app.backend.answer("notification/get-list", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":["
                + "{\"id\":\"8\",\"title\":\"Xac thuc\",\"type\":\"4\",\"status\":\"3\"}]}}");
        app.homeNav().navigate(R.id.action_to_home);
        app.homeNav().navigate(R.id.action_to_notify);
        app.backend.settle();
        NotifyFragment notify = (NotifyFragment) app.screen();
        notify.adapter.getOnItemClickListener().onItemClick(notify.adapter, null, 0);
        app.backend.settle();
        assertEquals(null, app.backend.request("notification/update-status"));
        assertEquals(R.id.authenticInfoFragment, app.homeNav().getCurrentDestination().getId());
    }
}
