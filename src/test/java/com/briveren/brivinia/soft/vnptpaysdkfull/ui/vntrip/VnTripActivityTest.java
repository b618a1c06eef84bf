/*
 * Robolectric tests of the hotel booking flow. The first test feeds the partner page's order link
 * to the WebView client the fragment installed and checks the checkout intent it starts. The other
 * two place a gateway page or a linked-card payment fragment in R.id.fragment with commitNow,
 * trigger the payment status check, and hold its answer behind a latch from
 * BackgroundTasks.slowStatusServer. The progress dialog must show, and no result dialog, while the
 * answer waits; then the latch is released and every check thread is joined before the looper
 * drains.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.payment.detail.PaymentDetailFragment;
import app.payment.detail.TransferWebFragment;

/**
 * When the hotel partner's page ends on its order link, the order goes to checkout; the gateway page and a linked
 * card's payment check the payment's status without holding the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VnTripActivityTest {

    @Test
    public void orderLinkOfThePartnerPageOpensCheckout() {
        VnTripActivity activity = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // shadowOf(web) exposes the WebViewClient the fragment set, so URL handling runs exactly
        // as on a real page load.
        android.webkit.WebView web = activity.fragment.webView;
        // The link's query carries order_token, trans_id, trans_amount, merchant_code and
        // description; the test expects order_token to become the order number and the %20 in the
        // description to be decoded to a space.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://booking.example/fenbeno?order_token=OT7&trans_id=T9&trans_amount=1500000&merchant_code=VNTRIP&description=Phong%20doi");

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentMethodSelectionActivity.class.getName(), checkout.getComponent().getClassName());
        // The link's merchant_code becomes the paymentType extra.
        assertEquals("VNTRIP", checkout.getStringExtra("paymentType"));
        VnTripGetUrlRedirectResponse order = (VnTripGetUrlRedirectResponse) checkout.getSerializableExtra("urlRedirectResponse");
        assertEquals("OT7", order.getOrderNumber());
        assertEquals("1500000", order.getTransAmount());
        assertEquals("Phong doi", order.getDescription());
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        VnTripActivity activity = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "VNT1");
        args.putString("paymentType", "VNTRIP");
        args.putSerializable("urlRedirectResponse", new VnTripGetUrlRedirectResponse());
        TransferWebFragment page = new TransferWebFragment();
        page.setArguments(args);
        // commitNow attaches the fragment at once, so its webView exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // The progress dialog is up and the result dialog is not, so the screen waits for the held
        // answer without blocking the main thread.
        assertTrue(page.progressDialog.isShowing() && !page.resultDialog.isShowing());

        // Releases the answer and joins each check thread so that none outlives the test, then
        // drains the looper so that posted results run.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        VnTripActivity activity = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("paymentType", "VNTRIP");
        // CONNECTED selects payment with a linked card, which returns through onActivityResult
        // after the OTP step.
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        args.putSerializable("urlRedirectResponse", new VnTripGetUrlRedirectResponse());
        PaymentDetailFragment payment = new PaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the bank's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "VNT1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the answer is held the progress dialog shows and the message dialog does not.
        assertTrue(payment.progressDialogController.isShowing() && !payment.messageDialog.isShowing());

        // Releases the answer, joins each check thread, then drains the looper.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
