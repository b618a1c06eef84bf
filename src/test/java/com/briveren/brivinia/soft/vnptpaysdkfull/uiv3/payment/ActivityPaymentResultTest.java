/*
 * Robolectric tests for the checkout's result step. ActivityPaymentResult is built from intent
 * extras, and the row helper reads the label and value pairs it renders. ActivityWebviewPayment is
 * driven to its success page so the status check can be observed while it is held by the slow
 * status server. The result tests store the service config in the SDK_VnptWallet preferences
 * before building the activity, because the screen reads it from there.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import app.BackgroundTasks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The result step of the checkout: the result screen as the cash-in confirm screen opens it after a
 * successful debit (creating the transaction itself needs HidingUtil); the gateway page checks the
 * payment's status without holding the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPaymentResultTest {

    /**
     * Walks contentContainer's children, each a ViewGroup whose child 0 holds the label and child
     * 1 the value. It returns the value of the first row whose label equals key, or null when no
     * label matches; for example, "Số tiền" yields "100,000 đ".
     */
    private static String row(ActivityPaymentResult activity, String key) {
        ViewGroup rows = activity.confirmOkView.contentContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (key.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                return ((TextView) row.getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void successfulCashInShowsServiceAmountAndFee() {
        // The service config the home screen stores after loading it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("configService", "{\"listServiceGroup\":[]}").commit();
        // Only the bank code is set; the rest of WalletBankCustom is left at its defaults.
        WalletBankCustom bank = new WalletBankCustom();
        bank.setCode("VCB");
        // fee 0 is expected to render as "Miễn phí". sumAmount 100000 is expected as "100,000 đ",
        // with comma grouping and the đ suffix.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", true).putExtra("fee", 0).putExtra("sumAmount", 100000)
                .putExtra("walletBankConnected", bank).putExtra("paymentType", "CASHIN")
                .putExtra("bankType", "BANKCONNECTED").putExtra("cashinType", "WALLET");
        ActivityPaymentResult activity = Robolectric.buildActivity(ActivityPaymentResult.class, open).setup().get();

        assertEquals("Thanh Toán Thành Công", activity.confirmOkView.successText.getText().toString());
        assertEquals("Nạp tiền", row(activity, "Dịch vụ"));
        assertEquals("100,000 đ", row(activity, "Số tiền"));
        assertEquals("Miễn phí", row(activity, "Phí giao dịch"));
    }

    @Test
    public void failedTransferOffersRetryAndUntypedFailureOpens() {
        // Robolectric resets app state between tests, so the config has to be stored again here.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("configService", "{\"listServiceGroup\":[]}").commit();
        // typeTransfer "TRANSFER" gives the transfer-specific failure title, and iconButton must
        // be visible for this case.
        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", false).putExtra("paymentType", "WALLET")
                .putExtra("typeTransfer", "TRANSFER").putExtra("reason", "Số dư không đủ");
        ActivityPaymentResult failed = Robolectric.buildActivity(ActivityPaymentResult.class, transfer).setup().get();
        assertEquals("Chuyển Tiền Thất Bại", failed.confirmOkView.successText.getText().toString());
        assertEquals(View.VISIBLE, failed.iconButton.getVisibility());

        // With neither paymentType nor typeTransfer set, the screen still opens. It falls back to
        // the generic failure title with the icon hidden.
        Intent untyped = new Intent(RuntimeEnvironment.getApplication(), ActivityPaymentResult.class)
                .putExtra("paymentResult", false).putExtra("reason", "Lỗi");
        ActivityPaymentResult generic = Robolectric.buildActivity(ActivityPaymentResult.class, untyped).setup().get();
        assertEquals("Thanh Toán Thất Bại", generic.confirmOkView.successText.getText().toString());
        assertEquals(View.GONE, generic.iconButton.getVisibility());
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityWebviewPayment.class)
                .putExtra("urlRedirect", "https://gateway.example/pay").putExtra("merchantOrderId", "TOPUP1")
                .putExtra("paymentType", "TOPUP").putExtra("sumAmount", 100000);
        ActivityWebviewPayment activity = Robolectric.buildActivity(ActivityWebviewPayment.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A slow status server: a check is answered once the latch is counted down, or after 3 s. (The answer is an
        // error here: signing the check needs the native HidingUtil, which isn't loaded.)
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);

        // The success URL handed to the WebViewClient is what starts the status check.
        activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the check is pending, the progress dialog is up and no next screen has been
        // started, so the result screen waits for the answer.
        assertTrue(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Releases the held answer, then joins the threads and idles so the reply is handled
        // before the test ends.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
