/*
 * Robolectric tests of the postpaid phone bill screens and the bill-payment screens in the ui
 * package. A canned inquiry answer is passed straight to a task's onPostExecute, and the tests
 * check what the detail screen then shows and what is sent to payment method selection. inquiryTab
 * idles the main looper before reading the tab fragments, so the tab host attached at setup is in
 * place. Other tests cover a failed answer, an inquiry started from history, leaving the empty
 * detail screen at once, a row with an empty amount, and carrying a searched province into the
 * inquiry.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentSearchProvinceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.bill.history.PostpaidInquireFragment;
import app.bill.history.PostpaidMobileFragment;
import app.bill.history.RecentHistoryFragment;
import app.billpayment.history.BillPaymentDetailFragment;
import app.billpayment.history.BillPaymentSubIdFragment;
import app.config.ApiConstants;
import app.session.SessionManager;

/**
 * A postpaid phone bill. The inquiry itself is signed with a key from the native HidingUtil, so the
 * test starts from the inquiry answer the screen parses: the bill is shown and its total goes to checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityPostpaidTest {
    /**
     * billDetails is a JSON array carried as a string inside the answer, so it is escaped twice.
     * Its rows of 120000 and 80000 add up to billAmount 200000, which the checkout intent must
     * carry as sumAmount.
     */
    static final String ANSWER = "{\"serviceCode\":\"2\",\"responseCode\":\"00\",\"customerName\":\"Nguyễn Văn A\","
            + "\"customerAddress\":\"Hà Nội\",\"billAmount\":\"200000\",\"inquireId\":\"INQ-1\",\"serviceProviderCode\":\"VNP\","
            + "\"billDetails\":\"[{\\\"SERVICE_ID\\\":\\\"2\\\",\\\"SERVICE_NAME\\\":\\\"Di động\\\",\\\"BILL_AMOUNT\\\":\\\"120000\\\",\\\"BILL_MONTH\\\":\\\"10/2026\\\"},"
            + "{\\\"SERVICE_ID\\\":\\\"2\\\",\\\"SERVICE_NAME\\\":\\\"Di động\\\",\\\"BILL_AMOUNT\\\":\\\"80000\\\",\\\"BILL_MONTH\\\":\\\"11/2026\\\"}]\"}";

    /**
     * Used by three tests. It idles the looper so the tab host is attached, then returns tab 0,
     * the inquiry form.
     */
    private static PostpaidInquireFragment inquiryTab(UIV3ActivityPostpaid activity) {
        shadowOf(Looper.getMainLooper()).idle();
        PostpaidMobileFragment tabs = (PostpaidMobileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return (PostpaidInquireFragment) tabs.fragments.get(0);
    }

    @Test
    public void inquiredBillIsShownAndItsTotalGoesToCheckout() {
        UIV3ActivityPostpaid activity = Robolectric.buildActivity(UIV3ActivityPostpaid.class).setup().get();
        PostpaidInquireFragment inquiry = inquiryTab(activity);

        // The request is only needed to construct the task. The answer is handed straight to
        // onPostExecute, so no network call is made.
        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "0912345678", "", "1", "3", "VNP",
                "", "", "", "", "", "");
        inquiry.new InquireTask(request).onPostExecute(ANSWER);
        // Idling lets the detail fragment take R.id.fragment before it is looked up there.
        shadowOf(Looper.getMainLooper()).idle();

        BillPaymentDetailFragment detail = (BillPaymentDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("Nguyễn Văn A", ((TextView) detail.getView().findViewById(R.id.tvCustomerName)).getText().toString());
        // Two list rows are expected, one for each billDetails entry.
        assertEquals(2, ((ListView) detail.getView().findViewById(R.id.listView)).getAdapter().getCount());

        detail.getView().findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        // Expected extras: paymentType BILLVNPT, provinceId VNP (the provider in both the request
        // and the answer), and sumAmount 200000 read as an int.
        assertEquals("BILLVNPT", next.getStringExtra("paymentType"));
        assertEquals("VNP", next.getStringExtra("provinceId"));
        assertEquals(200000, next.getIntExtra("sumAmount", 0));
    }

    @Test
    public void partnerAnswerWithoutResponseCodeShowsCustomerNotFound() {
        UIV3ActivityPostpaid activity = Robolectric.buildActivity(UIV3ActivityPostpaid.class).setup().get();
        PostpaidInquireFragment inquiry = inquiryTab(activity);

        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "0901234567", "", "32", "3", "MBP",
                "", "", "", "", "", "");
        // The answer has no responseCode and an empty description. The screen is expected to fall
        // back to the customer-not-found message.
        inquiry.new InquireTask(request).onPostExecute("{\"serviceCode\":\"32\",\"description\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Không tìm thấy thông tin khách hàng", ((TextView) shown.findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void billInquiredFromHistoryIsForTheItemsCustomer() {
        UIV3ActivityPostpaid activity = Robolectric.buildActivity(UIV3ActivityPostpaid.class).setup().get();
        inquiryTab(activity);
        PostpaidMobileFragment tabs = (PostpaidMobileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Tab 1 is the recent history list. Its InquireBillTask is given account 0912345678, which
        // the detail screen must show as tvAccountId.
        RecentHistoryFragment history = (RecentHistoryFragment) tabs.fragments.get(1);

        history.new InquireBillTask("0912345678", "VNP", "2", "").onPostExecute(ANSWER);
        shadowOf(Looper.getMainLooper()).idle();

        BillPaymentDetailFragment detail = (BillPaymentDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("0912345678", ((TextView) detail.getView().findViewById(R.id.tvAccountId)).getText().toString());
    }

    @Test
    public void leavingTheNoBillScreenAtOnceDoesNotRunTheSpotlight() {
        // Sets a logged-in session first. The detail activity then opens with serviceType 2 and no
        // inquireResponse extra.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3BillPaymentDetailActivity.class).putExtra("serviceType", "2");
        ActivityController<UIV3BillPaymentDetailActivity> controller = Robolectric.buildActivity(UIV3BillPaymentDetailActivity.class, open).setup();

        // Back press, full teardown, then 500 ms of looper time. Any delayed work the screen
        // posted runs against a destroyed activity, and the test passes only if that work does not
        // throw.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void billRowWithoutAnAmountIsLeftOutOfTheBill() {
        // billAmount is 120000 and there are two detail rows, one with an empty amount and one
        // with 120000. Only the second row is expected in llDetail.
        InquireResponse answer = new InquireResponse();
        answer.setBillAmount("120000");
        answer.setBillDetailList(new ArrayList<>());
        for (String amount : new String[]{"", "120000"}) {
            BillDetail row = new BillDetail();
            row.setBillAmount(amount);
            answer.getBillDetailList().add(row);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3BillPaymentDetailActivity.class)
                .putExtra("serviceType", "2").putExtra("inquireResponse", answer);
        UIV3BillPaymentDetailActivity activity = Robolectric.buildActivity(UIV3BillPaymentDetailActivity.class, open).setup().get();

        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llDetail)).getChildCount()); // the row and its spacer
    }

    @Test
    public void provincePickedInTheSearchGoesToTheInquiry() {
        // A single province, so position 0 in the search list is Hà Nội with id HNI.
        ApiConstants.provinces = new ArrayList<>();
        ApiConstants.provinces.add(new Province("", "Hà Nội", "HNI"));
        BillPaymentActivity activity = Robolectric.buildActivity(BillPaymentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment at index 1 of the manager's list is the form that holds the province row
        // and the phone field.
        BillPaymentSubIdFragment mobile = (BillPaymentSubIdFragment) activity.getSupportFragmentManager().getFragments().get(1);

        mobile.getView().findViewById(R.id.lnProvinceName).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        BillPaymentSearchProvinceActivity picker = Robolectric.buildActivity(BillPaymentSearchProvinceActivity.class, search.intent).setup().get();
        // This picker lists provinces in a ListView, so the tap goes through the ListView shadow.
        shadowOf((ListView) picker.findViewById(R.id.listView)).performItemClick(0);
        // Returns the picker's result to the bill-payment activity, as if the search had finished.
        shadowOf(activity).receiveResult(search.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        mobile.receivePhone.setText("0912345678");
        mobile.continueButton.performClick();
        // The inquiry task started by continue is expected to carry the picked province id, HNI,
        // as providerId.
        assertEquals("HNI", mobile.inquiryTask.providerId);
    }
}
