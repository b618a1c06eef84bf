/*
 * Checks which card price the two buy-card activities select when they start and after a tap, by
 * reading cardFragment.selectedAmount directly. Each test resets the session singleton and writes
 * the configService preference before building an activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.buycard;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;

/** The buy-card screens (this one and the older BuyCardActivity) start on a price and take the one the user taps. */
@RunWith(RobolectricTestRunner.class)
public class UIV3BuyCardActivityTest {
    /** One provider with three prices. */
    public static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"BUYCARD\",\"config\":"
            + "\"{\\\"listProvider\\\":[{\\\"providerId\\\":\\\"VNP\\\",\\\"listPrice\\\":[\\\"10000\\\",\\\"20000\\\",\\\"50000\\\"],\\\"promotion_wallet\\\":\\\"2\\\"}]}\"}]}]}";

    /**
     * Clearing SessionManager.instance drops a session kept from an earlier test, so the config
     * written next is the one the new activity sees.
     */
    private static void config(String config) {
        SessionManager.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", config).commit();
    }

    private static void tap(GridView grid, int position) {
        // performItemClick needs the child view at that position, so the grid must already have
        // laid out its children; the position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void providerWithFewerThanFivePricesStartsOnItsLastPrice() {
        config(CONFIG);
        // Three prices is fewer than five, so both screens are expected to start on the last
        // price, 50000.
        assertEquals(50000, Robolectric.buildActivity(UIV3BuyCardActivity.class).setup().get().cardFragment.selectedAmount);
        assertEquals(50000, Robolectric.buildActivity(BuyCardActivity.class).setup().get().cardFragment.selectedAmount);
    }

    @Test
    public void tappedPriceIsTheOneBought() {
        // An empty config still offers prices, and index 1 is expected to be 20000 in both grids.
        config("");
        // Two classes named BuyCardFragment live in different packages, so each is written fully
        // qualified.
        app.buycard.ui.BuyCardFragment card = Robolectric.buildActivity(UIV3BuyCardActivity.class).setup().get().cardFragment;
        tap(card.promoGrid, 1);
        assertEquals(20000, card.selectedAmount);

        app.buycard.otp.finish.BuyCardFragment older = Robolectric.buildActivity(BuyCardActivity.class).setup().get().cardFragment;
        tap(older.valueGrid, 1);
        assertEquals(20000, older.selectedAmount);
    }
}
