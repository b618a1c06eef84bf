/*
 * Seeds a VBI service with a page URL in the cached config and opens the VBI activity, whose
 * fragment's WebView loads that URL. The test then drives the WebView client by hand. A
 * wait-payment page on another host starts nothing, and the matching page starts nothing until it
 * finishes. Then ActivityPaymentMethodSelection opens with the amount and a history string built
 * from the query.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;

/** The VBI insurance page comes from the service config; its wait-payment page opens the payment. */
@RunWith(RobolectricTestRunner.class)
public class UIV3VbiActivityTest {

    /**
     * The page URL sits under url inside config, itself an escaped JSON string.
     */
    private static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"VBI\","
            + "\"serviceName\":\"Bảo hiểm VBI\",\"config\":\"{\\\"url\\\":\\\"https://insurance-portal.example/vbi\\\"}\"}]}]}";

    @Test
    public void configuredPageLoadsAndItsWaitPaymentPageOpensThePayment() {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        // The config must be stored before setup, since the page URL is read from it then.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE)
                .edit().putString("configService", CONFIG).commit();
        UIV3VbiActivity activity = Robolectric.buildActivity(UIV3VbiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.fragment.webView;
        // The loaded URL is the one taken from the config's url field.
        assertEquals("https://insurance-portal.example/vbi", shadowOf(web).getLastLoadedUrl());

        // The same page on another host is not taken for the partner's.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "https://other.example/vbi-wait-payment?Billcode=B2&Order_id=O3&Trans_amount=320000&Desc=Xe", null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A user without a wallet login picks the payment method once the page has finished.
        String waitPage = "https://insurance-portal.example/vbi-wait-payment?Billcode=B2&Merchant_code=M&Order_id=O3&Trans_amount=320000&Desc=Xe";
        shadowOf(web).getWebViewClient().onPageStarted(web, waitPage, null);
        // onPageStarted alone does not open the payment, even on the configured host.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(web).getWebViewClient().onPageFinished(web, waitPage);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), pay.getComponent().getClassName());
        // Trans_amount 320000 in the query becomes the int sumAmount.
        assertEquals(320000, pay.getIntExtra("sumAmount", 0));
        // historyDetail joins 51, VBI, the Billcode B2, the Desc Xe, the Order_id O3 and the
        // Trans_amount with #, and Merchant_code is left out.
        assertEquals("51#VBI#B2#Xe#O3#320000", pay.getStringExtra("historyDetail"));
    }
}
