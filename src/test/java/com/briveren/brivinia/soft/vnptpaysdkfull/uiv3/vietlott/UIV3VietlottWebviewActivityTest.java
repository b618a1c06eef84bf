/*
 * Robolectric tests of the lottery web screen. Each test builds the screen from URL and inquireId
 * extras and then calls its WebViewClient directly, through the shadow WebView. The first test
 * starts a payment URL and checks both the intent the screen starts and the detail screen built
 * from that intent. The second reports a certificate error and presses the dialog's positive
 * button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lottery page's pay link opens the payment detail with the ticket's account and amount; a page whose
 * certificate fails is not loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VietlottWebviewActivityTest {

    @Test
    public void payLinkOpensThePaymentDetail() {
        Intent intent = new Intent().putExtra("URL", "https://lottery.example/buy").putExtra("inquireId", "INQ1");
        UIV3VietlottWebviewActivity web = Robolectric.buildActivity(UIV3VietlottWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.webView;
        // Calling onPageStarted with a URL carrying ACCOUNT, PARTNER, MONEY, TRANS_ID and INFO is
        // enough to start the payment detail.
        shadowOf(view).getWebViewClient().onPageStarted(view,
                "https://pay.example/pay?ACCOUNT=0912345678&PARTNER=VINAPHONE&MONEY=150000&TRANS_ID=TX5&INFO=Mega", null);

        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(UIV3VietlottPaymentDetail.class.getName(), detail.getComponent().getClassName());
        // The record is "111#account#VIETLOTT#money#info", so this URL gives 0912345678, 150000
        // and Mega. PARTNER and TRANS_ID are not part of it.
        assertEquals("111#0912345678#VIETLOTT#150000#Mega", detail.getStringExtra("historyDetail"));
        // The web screen finishes itself once it has handed over the payment.
        assertTrue(web.isFinishing());

        // The detail screen is built from the intent the web screen sent, so the whole handover is
        // checked.
        UIV3VietlottPaymentDetail pay = Robolectric.buildActivity(UIV3VietlottPaymentDetail.class, detail).setup().get();
        assertEquals("0912345678", pay.accountText.getText().toString());
        // 150000 is shown with a thousands comma and the đ sign.
        assertEquals("150,000 đ", pay.moneyText.getText().toString());
        // The content joins TRANS_ID and INFO with a space.
        assertEquals("TX5 Mega", pay.contentText.getText().toString());
    }

    @Test
    public void continueOnACertificateErrorStopsTheLoad() {
        Intent intent = new Intent().putExtra("URL", "https://lottery.example/buy").putExtra("inquireId", "INQ1");
        UIV3VietlottWebviewActivity web = Robolectric.buildActivity(UIV3VietlottWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final StringBuilder answers = new StringBuilder();
        // Each call is recorded by name, so the assert can tell proceed from cancel and see that
        // exactly one call was made.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        // An untrusted-certificate error for the page's own URL, reported with no certificate.
        shadowOf(web.webView).getWebViewClient().onReceivedSslError(web.webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://lottery.example/buy"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the dialog's button posted to the main looper before the recorded answer
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button must lead to cancel only: the page load is stopped and
        // proceed is never called.
        assertEquals("cancel", answers.toString());
    }
}
