/*
 * Enters a phone number in the activity's fragment and presses continue. Then it checks the intent
 * sent to ActivityPaymentMethodSelection: service type, payment type, supplier code and amount.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.ApiConstants;

/** A MyData package for a Vinaphone number goes to checkout as a MYDATA order. */
@RunWith(RobolectricTestRunner.class)
public class UIV3MydataActivityTest {
    @Test
    public void vinaphoneNumberBuysTheSelectedPackage() {
        UIV3MydataActivity activity = Robolectric.buildActivity(UIV3MydataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The number is set without any supplier chosen, so the supplier code checked below comes
        // from the number itself.
        activity.fragment.phoneInput.setContent("0912345678");
        activity.fragment.continueButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        // serviceType is expected as the string "44" and paymentType as "MYDATA".
        assertEquals("44", next.getStringExtra("serviceType"));
        assertEquals("MYDATA", next.getStringExtra("paymentType"));
        // The number 0912345678 maps to supplier code "VP".
        assertEquals("VP", next.getStringExtra("supplierValue"));
        // sumAmount is expected to be the discount value of the first entry in
        // ApiConstants.myCardValues, which shows the first package is selected by default.
        assertEquals(ApiConstants.myCardValues.get(0).getDiscountValue(), next.getIntExtra("sumAmount", 0));
    }
}
