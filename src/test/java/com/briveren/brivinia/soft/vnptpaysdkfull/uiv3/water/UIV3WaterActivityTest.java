/*
 * Tests the water-bill flow from cached config to payment. The screen fills the static
 * ApiConstants.waterCompanies from the WATER service config, so each test that builds
 * UIV3WaterActivity clears the list first. Inquiry answers are passed straight to
 * InquireTask.onPostExecute, and the payment step is read back from the fragment container.
 * Further tests cover the bill-ticking rule for a company of type "4", a company picked through
 * WaterActivity's search surviving a pause and resume, and handleAction on a recreated screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.billing.autopay.WaterInquireFragment;
import app.billing.autopay.WaterPaymentFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.billpay.webview.WaterFragment;
import app.config.ApiConstants;

/**
 * Water bills. The water companies offered come from the cached WATER service config (active ones
 * only). The inquiry is signed with a key from the native HidingUtil, so the test goes on from its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3WaterActivityTest {
    /**
     * Two companies: OFF with status "0", and NUOC_HN with status "1" and type "1". The config
     * value is a JSON array inside a string, hence the doubled escaping.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"WATER\",\"serviceName\":\"Tiền nước\",\"config\":"
            + "\"[{\\\"code\\\":\\\"OFF\\\",\\\"name\\\":\\\"Ngừng\\\",\\\"idName\\\":\\\"Mã\\\",\\\"status\\\":\\\"0\\\"},"
            + "{\\\"code\\\":\\\"NUOC_HN\\\",\\\"name\\\":\\\"Nước sạch Hà Nội\\\",\\\"idName\\\":\\\"Mã khách hàng\\\",\\\"status\\\":\\\"1\\\",\\\"type\\\":\\\"1\\\"}]\"}]}]}";

    @Test
    public void activeCompanyIsOfferedAndItsBillGoesToPayment() {
        // The list is static, so without clearing it, companies from an earlier test would add to
        // the count checked below.
        ApiConstants.waterCompanies.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3WaterActivity activity = Robolectric.buildActivity(UIV3WaterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WaterInquireFragment inquiry = (WaterInquireFragment) activity.contentFragment.pages.get(0);

        // Only the status "1" company is kept, so the list holds exactly one.
        assertEquals(1, ApiConstants.waterCompanies.size());
        // With a single company it is already selected, and its idName becomes the search query
        // label.
        assertEquals("NUOC_HN", inquiry.selectedCompany.getCompanyCode());
        assertEquals("Mã khách hàng", inquiry.selectedCompany.getCompanySearchQuery());

        InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", "NUOC_HN", "KH0001", "1", "", "", "", "");
        // A successful answer for 98000 must move on to WaterPaymentStepTwoFragment, with the
        // answer and the selected company as its arguments.
        inquiry.new InquireTask(request).onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"98000\",\"nameCustomer\":\"Phạm D\"}");
        shadowOf(Looper.getMainLooper()).idle();

        WaterPaymentStepTwoFragment bill = (WaterPaymentStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("98000", ((InquirePartnerElectricResponse) bill.getArguments().getSerializable("response")).getBillAmount());
        assertEquals("NUOC_HN", ((WaterCompany) bill.getArguments().getSerializable("waterCompany")).getCompanyCode());
    }

    @Test
    public void firstBillOfACompanyPayingInOrderCannotBeUnticked() {
        ApiConstants.waterCompanies.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("configService", CONFIG.replace("\\\"type\\\":\\\"1\\\"", "\\\"type\\\":\\\"4\\\"")).commit();
        UIV3WaterActivity activity = Robolectric.buildActivity(UIV3WaterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WaterInquireFragment inquiry = (WaterInquireFragment) activity.contentFragment.pages.get(0);
        InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "32", "NUOC_HN", "KH0001", "1", "", "", "", "");
        // Two bill periods, 100000 and 50000, which add up to the billAmount of 150000.
        inquiry.new InquireTask(request).onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"150000\",\"nameCustomer\":\"Phạm D\",\"billDetail\":["
                + "{\"periodMonth\":\"11/2026\",\"periodAmount\":\"100000\"},{\"periodMonth\":\"12/2026\",\"periodAmount\":\"50000\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        WaterPaymentStepTwoFragment bill = (WaterPaymentStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        bill.billItemViews.get(0).findViewById(R.id.root).performClick(); // the user unticks the older bill
        // The tap has no effect: the total stays 100000 + 50000 = 150000 and both bills stay
        // counted.
        assertEquals(150000, bill.totalAmount);
        assertEquals(2, bill.billCount);
    }

    @Test
    public void companyPickedInTheSearchStaysChosenOnReturn() {
        WaterCompany opened = new WaterCompany("NUOC_HN", "Nước sạch Hà Nội", "Mã khách hàng", "", "", "1");
        WaterCompany picked = new WaterCompany("HUEWACO", "Nước Huế", "Mã khách hàng", "", "", "1");
        // WaterActivity opens with NUOC_HN in its waterCompany extra.
        ActivityController<WaterActivity> controller = Robolectric.buildActivity(WaterActivity.class,
                new Intent().putExtra("waterCompany", opened)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WaterFragment water = (WaterFragment) controller.get().fragment;

        // The search result is delivered while the activity is paused, as when coming back from
        // another screen. Resuming must not put the opened company back.
        controller.pause();
        // Request code 1 and the picked company go straight to the fragment's onActivityResult.
        water.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("waterCompany", picked));
        controller.resume();
        // After the resume the selection must still be the picked HUEWACO, not the NUOC_HN it
        // opened with.
        assertEquals("HUEWACO", water.selectedCompany.getCompanyCode());
    }

    @Test
    public void recreatedScreenTakesTheAfterLoginActionWithoutCrashing() {
        ApiConstants.waterCompanies.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        ActivityController<UIV3WaterActivity> controller = Robolectric.buildActivity(UIV3WaterActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, so controller.get() now returns the new
        // instance with its restored fragments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().handleAction(0);
        // handleAction(0) on the rebuilt screen must put WaterPaymentFragment in the container
        // without throwing.
        assertEquals(WaterPaymentFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment).getClass());
    }
}
