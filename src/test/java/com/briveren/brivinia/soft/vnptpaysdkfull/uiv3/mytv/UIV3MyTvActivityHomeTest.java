/*
 * Robolectric tests for the MyTV Net lookup screen and for the TV service list and payment
 * fragments hosted by TvServiceActivity. Each test builds a fresh activity and idles the main
 * looper so that work posted during setup runs before any assertion. The two status-check tests
 * follow one sequence: hold the server's answers with a latch, trigger the payment's return path,
 * idle once so the first check is sent, assert the screen state while it is pending, then release
 * the latch, join the check threads and idle again. The last test destroys the activity before
 * feeding replies to the OTP tasks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.payment.debit.flow.InputOtpFragment;
import app.payment.debit.flow.PaymentDetailFragment;
import app.payment.debit.flow.PaymentOtpFragment;
import app.payment.debit.flow.PaymentWebFragment;
import app.payment.debit.flow.TvServiceListFragment;

/**
 * MyTV Net. The member lookup (mytvnet/get_member_info) is signed with a key from the native
 * HidingUtil; before it, the screen accepts only an e-mail or a 10-digit mobile number. A TV
 * service's payment by linked card, or through the gateway page, checks its status without holding
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3MyTvActivityHomeTest {
    /**
     * Each setText is followed by assertions with no click, so the check must run as the text
     * changes. "khach hang" is neither an e-mail nor ten digits, so the warning shows and Continue
     * is disabled.
     */
    @Test
    public void onlyAnEmailOrAMobileNumberMayBeLookedUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3MyTvActivityHome.class)
                .putExtra("tvServiceItem", new TvServiceItem(R.drawable.icon_mytvnet, "MyTV Net"));
        UIV3MyTvActivityHome activity = Robolectric.buildActivity(UIV3MyTvActivityHome.class, intent).setup().get();
        // Runs the work that setup posted to the main thread before the input is touched.
        shadowOf(Looper.getMainLooper()).idle();

        activity.emailInput.setText("khach hang");
        assertEquals(View.VISIBLE, activity.checkText.getVisibility());
        assertFalse(activity.continueButton.isEnabled());

        activity.emailInput.setText("khach@mytv.example");
        assertEquals(View.GONE, activity.checkText.getVisibility());
        assertTrue(activity.continueButton.isEnabled());

        // A ten-digit mobile number is the other accepted form, so Continue stays enabled without
        // any '@'.
        activity.emailInput.setText("0912345678");
        assertTrue(activity.continueButton.isEnabled());
    }

    @Test
    public void aRecycledProviderRowShowsAndClicksThroughItsNewProvider() {
        TvServiceActivity activity = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is reached through the fragment that sits in the R.id.fragment container, so
        // the adapter is the real one.
        ListView list = ((TvServiceListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).serviceListView;

        // As a scrolled list hands the first row's view back for the second provider.
        View row = list.getAdapter().getView(0, null, list);
        // Passing the first row's view as convertView makes the adapter rebind it for position 1
        // instead of inflating a new view.
        row = list.getAdapter().getView(1, row, list);

        assertEquals("Truyền hình MyTV Net", ((TextView) row.findViewById(R.id.tv_service_name)).getText().toString());
        // The click target's tag must be updated to the new position, 1. A tag left at 0 would
        // leave the recycled row pointing at the first provider.
        assertEquals(1, row.findViewById(R.id.itemLayout).getTag());
    }

    @Test
    public void linkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        TvServiceActivity activity = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        // The returned threads answer the status checks. They are joined below so that no answer
        // lands after the test ends.
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        // These arguments stand in for the ones the checkout passes. "CONNECTED" selects the
        // linked-card path that returns through onActivityResult.
        args.putString("paymentType", "KPLUS");
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        args.putSerializable("inquirePartnerResponse", new InquirePartnerResponse());
        PaymentDetailFragment payment = new PaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the card's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "KP1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // Both dialogs are read while the check is still unanswered. The loading dialog must be up
        // and the result dialog not yet shown, and the looper having gone idle shows the main
        // thread isn't blocked.
        assertTrue(payment.loadingDialog.isShowing() && !payment.serviceDialogBox.isShowing());

        // Lets the held check be answered. Joining every thread before the final idle ensures the
        // replies posted back to the main thread are handled inside this test.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        TvServiceActivity activity = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "MYTV1");
        args.putString("paymentType", "MYTV");
        PaymentWebFragment page = new PaymentWebFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // Loading the gateway's success page is what starts the status check. It is fed straight
        // to the page's WebViewClient instead of a real navigation.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        assertTrue(page.progressDialog.isShowing() && !page.infoDialog.isShowing());

        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void otpDebitAnswersAfterTheUserHasLeftAreLetGo() {
        // The controller is kept so the activity's lifecycle can be driven to destroy after the
        // tasks exist.
        ActivityController<TvServiceActivity> controller = Robolectric.buildActivity(TvServiceActivity.class).setup();
        InputOtpFragment otp = new InputOtpFragment();
        PaymentOtpFragment debitOtp = new PaymentOtpFragment();
        debitOtp.setArguments(new Bundle());
        // The OTP input fragment is added without a container and the debit OTP fragment goes into
        // R.id.fragment. commitNow attaches both before their inner tasks are created.
        controller.get().getSupportFragmentManager().beginTransaction().add(otp, null).add(R.id.fragment, debitOtp).commitNow();
        // Both tasks are inner classes, so each holds its fragment. The null argument is passed as
        // is.
        InputOtpFragment.CheckOtpTask check = otp.new CheckOtpTask(null);
        PaymentOtpFragment.OtpDebitTask debit = debitOtp.new OtpDebitTask(null);

        controller.pause().stop().destroy(); // e.g. the phone is rotated
        // The refusals arrive after the screen is gone: no dialog is shown on its dead window.
        check.onPostExecute(new Gson().fromJson("{\"errorCode\":\"98\"}", CheckTransactionStatusResponseV2.class));
        debit.onPostExecute(new Gson().fromJson("{\"errorCode\":\"98\"}", CheckTransactionStatusResponseV2.class));
        // No dialog at all was created, which covers both callbacks at once.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
