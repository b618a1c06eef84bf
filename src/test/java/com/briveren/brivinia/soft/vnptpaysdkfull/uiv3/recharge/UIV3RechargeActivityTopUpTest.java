/*
 * Robolectric tests of the phone screen's two tabs, top-up at page 0 and buy-card at page 1.
 * Before each screen is built, the open helpers clear the session singleton and write a service
 * config into the SDK_VnptWallet preferences, because the screen reads its price list from there.
 * Each test clicks continue and reads the intent given to ActivityPaymentMethodSelection, or
 * checks that no intent was started and a toast was shown instead.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivityTest;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.autopay.ui.BuyCardFragment;
import app.autopay.ui.TopUpFragment;
import app.config.ApiConstants;

/** The phone screen's top-up and buy-card tabs hand the number, carrier and amount to checkout. */
@RunWith(RobolectricTestRunner.class)
public class UIV3RechargeActivityTopUpTest {
    /** The TOPUP service's price list comes from the cached service config, less the wallet promotion. */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"TOPUP\",\"config\":"
            + "\"{\\\"listPrice\\\":[\\\"10000\\\",\\\"20000\\\",\\\"50000\\\"],\\\"promotion_wallet\\\":\\\"2\\\"}\"}]}]}";

    /**
     * Uses the three-price TOPUP config with a 2% wallet promotion.
     */
    private UIV3RechargeActivity open(String type) {
        return open(type, CONFIG);
    }

    private UIV3RechargeActivity open(String type, String config) {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the value is already stored
        // when the activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", config).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3RechargeActivity.class)
                .putExtra("myvnpt_phone", "0912345678").putExtra("type", type);
        // myvnpt_phone is the number the screen starts with, and type chooses the tab it opens on.
        UIV3RechargeActivity activity = Robolectric.buildActivity(UIV3RechargeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void topUpSendsNumberCarrierAndAmountToCheckout() {
        UIV3RechargeActivity activity = open("TOPUP");
        TopUpFragment topUp = (TopUpFragment) activity.pagerAdapter.getPage(0);
        // Index 1 is the 20000 price. With promotion_wallet "2" the shown value is 20000 - 20000 ×
        // 2 / 100 = 19600.
        assertEquals(19600, topUp.cardValues.get(1).getDiscountValue());

        // No amount is tapped first, so the checkout gets the screen's default amount.
        topUp.continueButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        // The service type is "33" for top-up and "37" for buy-card, as the next test shows.
        assertEquals("33", next.getStringExtra("serviceType"));
        assertEquals("TOPUP", next.getStringExtra("paymentType"));
        assertEquals("0912345678", next.getStringExtra("receivePhone"));
        // "VP" is the carrier value the screen gives the 0912 number.
        assertEquals("VP", next.getStringExtra("supplierValue"));
        // 50000 is the last of the three config prices.
        assertEquals(50000, next.getIntExtra("sumAmount", 0));
    }

    @Test
    public void topUpRefusesANumberOfACarrierItDoesNotServe() {
        UIV3RechargeActivity activity = open("TOPUP");
        TopUpFragment topUp = (TopUpFragment) activity.pagerAdapter.getPage(0);
        // Typing into the shared phone field is enough for the top-up tab to see the new number.
        activity.phoneInput.contentEdit.setText("0871234567");

        topUp.continueButton.performClick();

        // A number with the 087 prefix gets no checkout at all: no activity is started, and the
        // refusal appears as a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Số điện thoại không hợp lệ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyCardOpensOnItsTabAndSendsTheCardOrder() {
        UIV3RechargeActivity activity = open("BUYCARD");
        // The type "BUYCARD" opens the pager on page 1.
        assertEquals(1, activity.initialTab);
        BuyCardFragment buyCard = (BuyCardFragment) activity.pagerAdapter.getPage(1);
        assertEquals("0912345678", buyCard.phone);

        buyCard.continueButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        assertEquals("37", next.getStringExtra("serviceType"));
        assertEquals("BUYCARD", next.getStringExtra("paymentType"));
        // With no carrier picked, the first entry of ApiConstants.supplierValues is sent.
        assertEquals(ApiConstants.supplierValues.get(0).getValue(), next.getStringExtra("supplierValue"));
        // Only a positive amount is required here, because this config has no buy-card price list.
        assertTrue(next.getIntExtra("sumAmount", 0) > 0);
    }

    @Test
    public void buyCardWithFewerThanFivePricesStartsOnTheLast() {
        // Uses the buy-card test's config instead, so the card amount starts at 50000, the case
        // the test name describes for a list of fewer than five prices.
        UIV3RechargeActivity activity = open("BUYCARD", UIV3BuyCardActivityTest.CONFIG);
        assertEquals(50000, ((BuyCardFragment) activity.pagerAdapter.getPage(1)).amount);
    }
}
