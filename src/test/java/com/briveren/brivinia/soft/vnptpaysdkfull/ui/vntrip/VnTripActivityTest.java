/*
 * Checks that handing the partner's order URL to the web client of VnTripActivity's fragment makes
 * the activity start PaymentMethodSelectionActivity with the order parsed from the query string.
 * The client method is called directly instead of loading a page, so no network is involved.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the hotel partner's page ends on its order link, the order goes to checkout. */
@RunWith(RobolectricTestRunner.class)
public class VnTripActivityTest {

    @Test
    public void orderLinkOfThePartnerPageOpensCheckout() {
        VnTripActivity activity = Robolectric.buildActivity(VnTripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.webkit.WebView web = activity.fragment.webView;
        // Query parameters map onto the order as follows. order_token becomes the order number,
        // and trans_amount is kept as the string "1500000". merchant_code becomes the paymentType
        // extra, and description is URL-decoded, so %20 turns into a space.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://booking.example/fenbeno?order_token=OT7&trans_id=T9&trans_amount=1500000&merchant_code=VNTRIP&description=Phong%20doi");

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentMethodSelectionActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("VNTRIP", checkout.getStringExtra("paymentType"));
        VnTripGetUrlRedirectResponse order = (VnTripGetUrlRedirectResponse) checkout.getSerializableExtra("urlRedirectResponse");
        assertEquals("OT7", order.getOrderNumber());
        assertEquals("1500000", order.getTransAmount());
        assertEquals("Phong doi", order.getDescription());
    }
}
