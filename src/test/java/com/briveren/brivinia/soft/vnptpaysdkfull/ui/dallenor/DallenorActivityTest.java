/*
 * Opens DallenorActivity with a URL extra and checks that its fragment's WebView loaded that URL.
 * It then calls the WebViewClient's onPageStarted with a paymentGateway URL carrying billcode,
 * merchant_code, order_id and trans_amount. Finally it checks that the fragment flagged the
 * payment as handled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner's page opens from its service tile; its payment page is taken as the order to pay. */
@RunWith(RobolectricTestRunner.class)
public class DallenorActivityTest {

    @Test
    public void partnerPageLoadsAndItsPaymentPageIsTakenAsTheOrder() {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        Intent intent = new Intent().putExtra("URL", "https://booking.example/dallenor");
        DallenorActivity activity = Robolectric.buildActivity(DallenorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.dallenorFragment.webView;
        // The URL extra is loaded exactly as given.
        assertEquals("https://booking.example/dallenor", shadowOf(web).getLastLoadedUrl());

        // onPageStarted is called directly and nothing is loaded, so the URL alone must mark this
        // as the payment page.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "https://pay.partner.example/paymentGateway?billcode=B1&merchant_code=DLN&order_id=O5&trans_amount=250000", null);
        // The checkout page itself (app.payment.checkout2.PaymentFragment) is not opened here: it
        // reads a "paymentSelected" argument that this hand-over does not send.
        assertTrue(activity.dallenorFragment.paymentHandled);
    }
}
