/*
 * Tests VallaRioStepTwoFragment's period tabs and package list. These are fed by the package
 * config, delivered through BankConfigAsyncObserver to VallaRioConfigCallback, and by the offered
 * package codes in the fragment's arguments. The first test delivers the config before step two
 * opens. The second opens step two first, taps the group tab, and only then delivers the config,
 * expecting the lists after a pause and resume of the activity. The configService preference is
 * written before each activity is built, so the screen finds its service entry.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.LoadingDialog;
import app.vallario.ui.VallaRioConfigCallback;
import app.vallario.ui.VallaRioStepTwoFragment;
import app.wallet.network.BankConfigAsyncObserver;

/** The DigiLife packages offered to a number are listed by group and period, from the package config. */
@RunWith(RobolectricTestRunner.class)
public class UIV3BuyVnpHstActivityTest {
    /**
     * A cached service config holding only the entry with this screen's service code.
     */
    static final String SERVICES = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"VNP_HST\",\"imgUrl\":\"http://127.0.0.1:9/hst.png\"}]}]}";
    /**
     * One group with four periods: HST30 for 30 days, HST7 and HST7B for 7 days, and OTHER for 1
     * day. OTHER is not offered, so no 1-day tab may appear.
     */
    static final String CONFIG = "{\"data\":[{\"group_name\":\"Gói chính\",\"group_type\":\"1\",\"periods\":["
            + "{\"period_code\":\"HST30\",\"period_type\":\"30\",\"period_name\":\"HST 30\",\"price\":\"60000\"},"
            + "{\"period_code\":\"HST7\",\"period_type\":\"7\",\"period_name\":\"HST 7\",\"price\":\"15000\"},"
            + "{\"period_code\":\"HST7B\",\"period_type\":\"7\",\"period_name\":\"HST 7B\",\"price\":\"17000\"},"
            + "{\"period_code\":\"OTHER\",\"period_type\":\"1\",\"period_name\":\"Other\",\"price\":\"1\"}]}]}";

    @Test
    public void offeredPackagesAreListedByPeriod() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", SERVICES).commit();
        UIV3BuyVnpHstActivity activity = Robolectric.buildActivity(UIV3BuyVnpHstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The DigiLife config answer, as the screen's config request hands it on.
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "00");
        // The config reaches the callback as a string in the answer's data field.
        answer.addProperty("data", CONFIG);
        new BankConfigAsyncObserver(new LoadingDialog(activity), new VallaRioConfigCallback(activity))
                .onNext(new Gson().fromJson(answer, ConfigBankResponseNew.class));

        // What step one does with a non-empty GET_PACKAGE_HST answer.
        Bundle bundle = new Bundle();
        // The codes are separated by commas, with and without a space, and hst30 is in lower case;
        // all three must still match the config codes.
        bundle.putString("data", "hst30, HST7,HST7B");
        bundle.putString("phone", "0912345678");
        VallaRioStepTwoFragment two = new VallaRioStepTwoFragment();
        two.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, two).commit();
        shadowOf(Looper.getMainLooper()).idle();

        // One tab per period, each followed by a spacer; the first (7 days) is shown.
        assertEquals(4, two.timeContainer.getChildCount());
        // Tabs sit at the even indexes 0 and 2. The 7-day tab comes before the 30-day tab even
        // though HST30 is listed first.
        assertEquals("7 ngày", ((TextView) two.timeContainer.getChildAt(0)).getText().toString());
        assertEquals("30 ngày", ((TextView) two.timeContainer.getChildAt(2)).getText().toString());
        // The 7-day period holds HST7 and HST7B, so the list shows two items.
        assertEquals(2, two.periodList.getAdapter().getItemCount());
    }

    @Test
    public void stepTwoOpenedBeforeTheConfigListsThePackagesOnItsNextResume() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", SERVICES).commit();
        ActivityController<UIV3BuyVnpHstActivity> controller = Robolectric.buildActivity(UIV3BuyVnpHstActivity.class).setup();
        UIV3BuyVnpHstActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // Step two opens while the DigiLife config is still on its way, and the user taps a group tab.
        Bundle bundle = new Bundle();
        bundle.putString("data", "hst30, HST7,HST7B");
        bundle.putString("phone", "0912345678");
        VallaRioStepTwoFragment two = new VallaRioStepTwoFragment();
        two.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, two).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The group tab is tapped while the config is still missing; this must not leave step two
        // without its lists later.
        two.groupSubTab.performClick();

        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "00");
        answer.addProperty("data", CONFIG);
        new BankConfigAsyncObserver(new LoadingDialog(activity), new VallaRioConfigCallback(activity))
                .onNext(new Gson().fromJson(answer, ConfigBankResponseNew.class));
        // The config arrives after step two was built. Pausing and resuming lets the fragment
        // resume again, and the lists are expected only after that.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The result must match the first test: two tabs with their spacers and the two 7-day
        // packages.
        assertEquals(4, two.timeContainer.getChildCount());
        assertEquals(2, two.periodList.getAdapter().getItemCount());
    }
}
