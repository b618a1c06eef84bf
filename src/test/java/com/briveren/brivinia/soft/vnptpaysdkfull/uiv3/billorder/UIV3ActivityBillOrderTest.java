/*
 * Exercises UIV3ActivityBillOrder from a seeded service config. One test hands the inquiry tab's
 * task a prepared answer and follows the bill into BillOrderStepTwoFragment's arguments. The other
 * recreates the activity and checks that a later handleAction still finds its order fragment
 * attached. Both tests write configService to the SDK_VnptWallet preferences before the activity
 * is built.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.billing.electric.BillInquiryFragment;
import app.billing.electric.BillOrderStepTwoFragment;

/**
 * Electricity bill order. The inquiry is signed with a key from the native HidingUtil, so the test
 * starts from the answer: the order step gets the bill under the code the customer inquired.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityBillOrderTest {
    /**
     * One group holding a single BILLING_PAYMENT service.
     */
    static final String CONFIG = "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"BILLING_PAYMENT\",\"serviceName\":\"Hoá đơn\",\"imgUrl\":\"http://127.0.0.1:9/bill.png\"}]}]}";
    /**
     * paymentCode is empty here, so any non-empty code on the resulting bill can only come from
     * the request.
     */
    static final String ANSWER = "{\"responseCode\":\"00\",\"nameCustomer\":\"Lê Văn C\",\"billAmount\":\"125000\",\"paymentCode\":\"\",\"serviceCode\":\"102\"}";

    @Test
    public void inquiredBillGoesToTheOrderStepUnderTheInquiredCode() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        UIV3ActivityBillOrder activity = Robolectric.buildActivity(UIV3ActivityBillOrder.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BillInquiryFragment inquiry = (BillInquiryFragment) activity.orderFragment.fragments.get(0);

        // The fourth argument, "HD0042", is the code the customer inquired with, and "102" matches
        // the answer's serviceCode.
        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "HD0042", "", "1", "102", "BILLING",
                "", "", "", "", "", "");
        // onPostExecute is called directly with ANSWER, so no request is sent.
        inquiry.new InquiryTask(request).onPostExecute(ANSWER);
        shadowOf(Looper.getMainLooper()).idle();

        BillOrderStepTwoFragment order = (BillOrderStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        InquirePartnerElectricResponse bill = (InquirePartnerElectricResponse) order.getArguments().getSerializable("response");
        // The bill reaches the order step with the request's "HD0042" as paymentCode and the
        // answer's billAmount "125000".
        assertEquals("HD0042", bill.getPaymentCode());
        assertEquals("125000", bill.getBillAmount());
    }

    @Test
    public void historyRefreshAfterRecreateKeepsTheScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit().putString("configService", CONFIG).commit();
        ActivityController<UIV3ActivityBillOrder> controller = Robolectric.buildActivity(UIV3ActivityBillOrder.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new instance, so get() below returns the new
        // one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().handleAction(0);
        // isAdded is true only for a fragment attached to an activity, so the new instance's
        // orderFragment must still be attached after handleAction(0).
        assertTrue(controller.get().orderFragment.isAdded());
    }
}
