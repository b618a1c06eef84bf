/*
 * Drives the school-fee screens under Robolectric, with a stored service config that lists one
 * service. Inquiry answers go straight to the inquiry fragment's task. The tests then check what
 * reaches the payment-step fragment: the inquired student code, the amount and inquiry id, and the
 * amount passed on when confirm is pressed. Other cases deliver answers after the screen was
 * stopped or destroyed, rebuild the activity, and open the history tab of a related screen with no
 * config stored. Two more follow both gateway pages to their success URL while a slow status
 * server holds the check, then release it and join its threads.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.cylazo.electric.inquiry.CylaZoHistoryFragment;
import app.galmevik.inquire.GalmeVikStepTwoFragment;
import app.galmevik.inquire.GalmevikInquireFragment;
import app.payment.checkout2.ResultFragment;
import galmevik.payment.ui.PaymentWebViewFragment;

/**
 * School fees. The student inquiry is signed with a key from the native HidingUtil, so the test
 * starts from its answer: the fee goes to the payment step under the student code that was inquired; the gateway pages
 * (the school fee's own and the checkout's result page) check the payment's status without holding the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3GalmeVikActivityTest {
    /**
     * One service group holding one service with code GALMEVIK; most tests store it under
     * "configService" before building the screen.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"GALMEVIK\",\"serviceName\":\"Học phí\",\"imgUrl\":\"http://127.0.0.1:9/school.png\"}]}]}";

    @Test
    public void studentFeeGoesToPaymentUnderTheInquiredCode() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3GalmeVikActivity activity = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab fragment's first page is the inquiry fragment.
        GalmevikInquireFragment inquiry = (GalmevikInquireFragment) activity.galmeVikTabFragment.listPage.get(0);

        // The answer's paymentCode is empty while the task was built with the student code, and
        // the assertions expect the payment step to carry the task's code instead.
        inquiry.new InquireTask("HS2026001", "32", "GALMEVIK")
                .onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"1500000\",\"inquireId\":\"INQ-9\",\"paymentCode\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();

        GalmeVikStepTwoFragment fee = (GalmeVikStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        InquirePartnerResponse bill = (InquirePartnerResponse) fee.getArguments().getSerializable("inquirePartnerResponse");
        assertEquals("HS2026001", bill.getPaymentCode());
        assertEquals("1500000", bill.getBillAmount());
        // The inquiry id travels separately, as the "billingInquireResponse" string argument.
        assertEquals("INQ-9", fee.getArguments().getString("billingInquireResponse"));
    }

    /** The partner may send the bills without the student block; continue still opens the payment step. */
    @Test
    public void billsWithoutStudentInfoStillGoToPayment() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3GalmeVikActivity activity = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GalmevikInquireFragment inquiry = (GalmevikInquireFragment) activity.galmeVikTabFragment.listPage.get(0);

        // "options" is itself a JSON string nested inside the answer, holding one payment entry of
        // 1,500,000 and no student block.
        inquiry.new InquireTask("HS2026001", "32", "GALMEVIK")
                .onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"1500000\",\"inquireId\":\"INQ-9\",\"paymentCode\":\"\","
                        + "\"options\":\"{\\\"thanh_toan\\\":[{\\\"id\\\":\\\"7\\\",\\\"ten_thanh_toan\\\":\\\"Hoc phi\\\",\\\"tong_tien\\\":\\\"1500000\\\"}]}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        GalmeVikStepTwoFragment fee = (GalmeVikStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        // Pressing confirm must start the next activity with sumAmount 1,500,000, the same as the
        // entry's total; the default 0 would show up if the extra were missing.
        fee.confirmBtn.button.performClick();

        assertEquals(1500000, shadowOf(activity).getNextStartedActivity().getIntExtra("sumAmount", 0));
    }

    /** The student's answer comes after the screen went to the background, or was closed. */
    @Test
    public void inquiryAnswerAfterTheScreenWasLeftDoesNotCrash() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        // Two separate screens: one goes to the background with its state saved, and the other is
        // destroyed.
        ActivityController<UIV3GalmeVikActivity> home = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup();
        ActivityController<UIV3GalmeVikActivity> closed = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GalmevikInquireFragment inquiry = (GalmevikInquireFragment) home.get().galmeVikTabFragment.listPage.get(0);
        GalmevikInquireFragment left = (GalmevikInquireFragment) closed.get().galmeVikTabFragment.listPage.get(0);
        // Once the state is saved, a plain commit of a fragment transaction throws
        // IllegalStateException, which is the situation the answer below meets.
        home.pause().saveInstanceState(new Bundle()).stop();
        closed.pause().stop().destroy();

        // The backgrounded screen gets a successful answer, and the destroyed one gets an empty
        // answer.
        inquiry.new InquireTask("HS2026001", "32", "GALMEVIK").onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"1500000\"}");
        left.new InquireTask("HS2026001", "32", "GALMEVIK").onPostExecute("");
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // After resuming, the payment step must be in the container, so the answer received in the
        // background was acted on rather than dropped.
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GalmeVikStepTwoFragment);
    }

    @Test
    public void reloadAfterRotationKeepsTheScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        // recreate rebuilds the activity as a rotation would, before handleAction(0) is called.
        UIV3GalmeVikActivity activity = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.handleAction(0);

        // Only the presence of some fragment in the container is checked.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void cylaZoHistoryShowsBeforeAnyServiceConfigIsStored() {
        // This test stores no configService, so the screen starts without any service config.
        UIV3CylaZoActivity activity = Robolectric.buildActivity(UIV3CylaZoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to tab 1 and idling lets the history page be created before it is read from
        // the fragments list.
        activity.cylaZoTabFragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CylaZoHistoryFragment history = (CylaZoHistoryFragment) activity.cylaZoTabFragment.fragments.get(1);

        // A null request with a successful answer holding an empty reminder list; the list must
        // still get an adapter.
        history.new FetchHistoryTask(null).onPostExecute("{\"errorCode\":\"00\",\"remindGroupItems\":[]}");

        assertNotNull(history.historyList.getAdapter());
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3GalmeVikActivity activity = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        // The status server holds every check until the latch is released.
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        // The redirect URL, order id, payment type and amount that the gateway page is given.
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "HP1");
        args.putString("paymentType", "GALMEVIK");
        args.putInt("sumAmount", 1500000);
        PaymentWebViewFragment page = new PaymentWebViewFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // The page is handed a URL ending in /paymentgw/success.html, the path that marks the
        // gateway as finished, and this starts the status check.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the answer is held, the loading dialog stays up and the result dialog is not shown
        // yet.
        assertTrue(page.loadingDialog.isShowing() && !page.resultDialog.isShowing());

        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkoutResultPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        // No config is stored here and no sumAmount is passed; the checkout result page gets only
        // the redirect URL, the order id and the payment type.
        UIV3GalmeVikActivity activity = Robolectric.buildActivity(UIV3GalmeVikActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "HP1");
        args.putString("paymentType", "GALMEVIK");
        ResultFragment page = new ResultFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // The web view client is reached through the Robolectric shadow of the page's web view,
        // then given the same success URL.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        assertTrue(page.loadingDialog.isShowing() && !page.resultDialog.isShowing());

        // Releasing the latch and joining the threads lets the status answers land; the last idle
        // runs what they post to the main thread.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
