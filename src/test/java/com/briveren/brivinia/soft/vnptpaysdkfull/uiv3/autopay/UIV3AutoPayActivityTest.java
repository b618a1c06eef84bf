package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 55: autopay for bills. The list of registered bills comes from the wallet server (signed with a key from
 * the native HidingUtil); adding a bill offers the services of the cached config and opens the chosen one in
 * autopay mode.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3AutoPayActivityTest {
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":["
            + "{\"serviceCode\":\"ELECTRIC\",\"serviceName\":\"Tiền điện\"},"
            + "{\"serviceCode\":\"BILLPAYMENT_V2\",\"serviceName\":\"Hoá đơn\"},"
            + "{\"serviceCode\":\"FILM\",\"serviceName\":\"Phim\"},"
            + "{\"serviceCode\":\"POSTPAID_PHONE\",\"serviceName\":\"Di động trả sau\"}]}]}";

    @Test
    public void addingABillOpensTheChosenServiceInAutopayMode() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3AutoPayActivity activity = Robolectric.buildActivity(UIV3AutoPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.defaultFragment.addBillButton1.performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView services = chooser.getListView();
        assertEquals(2, services.getAdapter().getCount());
        assertEquals("Di động trả sau", services.getAdapter().getItem(1));
        shadowOf(chooser).clickOnItem(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3ActivityPostpaid.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AUTOPAY", false));
    }
}
