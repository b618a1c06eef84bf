/*
 * Seeds the cached service config with a three-price TOPUP list and opens the top-up activity,
 * whose TopupFragment builds its amount grid from that list. With no tap the fragment selects
 * 50000, and tapping grid cell 0 must select 10000, the first price.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.payment.mobile.soft.sdkfull.ui.topup.TopupFragment;

import app.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The top-up page's amount grid follows the TOPUP price list of the cached service config. */
@RunWith(RobolectricTestRunner.class)
public class UIV3TopupActivityTest {
    /**
     * The prices are 10000, 20000 and 50000, with promotion_wallet 2, all nested as an escaped
     * JSON string inside config.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"TOPUP\",\"config\":"
            + "\"{\\\"listPrice\\\":[\\\"10000\\\",\\\"20000\\\",\\\"50000\\\"],\\\"promotion_wallet\\\":\\\"2\\\"}\"}]}]}";

    @Test
    public void aTappedAmountOfAShortConfigListIsTaken() {
        SessionManager.instance = null; // the singleton would keep the previous test's login
        // The config must be stored before setup, since the grid is built from it then.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3TopupActivity activity = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TopupFragment topup = activity.topupFragment;
        // With no tap, 50000 is the starting selection.
        assertEquals(50000, topup.selectedAmount);

        // performItemClick runs the grid's item listener for position 0 as a tap would.
        topup.mCardValueGrid.performItemClick(topup.mCardValueGrid.getChildAt(0), 0, 0);

        assertEquals(10000, topup.selectedAmount);
    }
}
