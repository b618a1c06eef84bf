/*
 * Drives the consumer-finance screens under Robolectric. A lender tile opens the inquiry fragment,
 * whose task gets a canned answer, so the due-amount fragment appears with that answer and the
 * tile as arguments. A contract inquiry on the older finance screen gets an answer with upper-case
 * keys, and the detail fragment must keep both transaction ids. A linked-card payment returns from
 * its OTP screen while a slow status server holds the check open, and the screen must still show
 * its loading indicator rather than an error. The third case releases the server and waits for its
 * threads before it ends.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import androidx.fragment.app.Fragment;

import app.BackgroundTasks;
import app.finance.service.FinanceServiceFragment;
import app.finance.service.PaymentDetailFragment;

import app.ui.billinquiry.BillInquiryFragment;
import app.ui.billinquiry.ElectricFinanceStepTwoFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;

/**
 * Consumer-finance repayment. The all-services tile opens the screen for its lender; the contract
 * inquiry is signed with a key from the native HidingUtil, so the test goes on from its answer. A
 * linked card's payment checks its status without holding the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3FinanceActivityTest {
    @Test
    public void lenderTileOpensItsInquiryAndTheDueAmountGoesToRepayment() {
        // The tile's service code "FECREDIT" is expected to map to the inquiry's service code
        // "FEC", and its name to appear in the tvName label.
        HomeItem tile = new HomeItem("http://127.0.0.1:9/fe.png", "FE Credit", "FECREDIT");
        Bundle extras = new Bundle();
        extras.putSerializable("DATA", tile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3FinanceActivity.class).putExtras(extras);
        UIV3FinanceActivity activity = Robolectric.buildActivity(UIV3FinanceActivity.class, intent).setup().get();
        // Runs the posted setup work so the inquiry fragment and its view exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        BillInquiryFragment inquiry = activity.evnFragment;
        assertEquals("FEC", inquiry.serviceCode);
        assertEquals("FE Credit", ((TextView) inquiry.getView().findViewById(R.id.tvName)).getText().toString());

        // The request only serves to build the task; the contract number sits in the customer-code
        // position.
        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", "HD778899", "", "1", "32", "FEC",
                "", "", "", "", "", "");
        // 3,000,000,000 is more than an int holds; the due screen still opens and shows it.
        inquiry.new InquireBillTask(request).onPostExecute("{\"responseCode\":\"00\",\"billAmount\":\"3000000000\",\"nameCustomer\":\"Võ E\",\"paymentCode\":\"HD778899\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // The due fragment gets the answer under "response" and the original tile under
        // "homeItem", whose service code is still "FECREDIT".
        ElectricFinanceStepTwoFragment due = (ElectricFinanceStepTwoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("3000000000", ((InquirePartnerElectricResponse) due.getArguments().getSerializable("response")).getBillAmount());
        assertEquals("FECREDIT", ((HomeItem) due.getArguments().getSerializable("homeItem")).getServiceCode());
        UIV3TransactionInfoText money = due.getView().findViewById(R.id.tvMoney);
        // The money row shows the amount's digits as received, followed by " đ", with no grouping
        // separators.
        assertEquals("3000000000 đ", money.rightText.getText().toString());
    }

    @Test
    public void contractInquiryKeepsItsRequestAndResponseIds() {
        // This test uses the older finance activity, whose currentFragment after setup is the
        // contract-inquiry fragment.
        FinanceServiceActivity activity = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FinanceServiceFragment inquiry = (FinanceServiceFragment) activity.currentFragment;
        // A null request is enough because only onPostExecute runs; the answer uses upper-case
        // keys and carries both a request id and a response id.
        inquiry.new InquireTask(null).onPostExecute("{\"RESPONSE_CODE\":\"00\",\"TRANS_REQUEST_ID\":\"REQ1\",\"TRANS_RESPONSE_ID\":\"RES1\",\"BILL_AMOUNT\":\"500000\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The detail fragment receives the parsed answer under "inquirePartnerResponse", and both
        // ids must survive the mapping.
        InquirePartnerResponse response = (InquirePartnerResponse) detail.getArguments().getSerializable("inquirePartnerResponse");
        assertEquals("REQ1", response.getTransRequestId());
        assertEquals("RES1", response.getTransResponseId());
    }

    @Test
    public void linkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        FinanceServiceActivity activity = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        // A slow status server: a check is answered once the latch is counted down, or after 3 s.
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        // "CONNECTED" selects the linked-card path; the bank and inquiry objects stay empty
        // because only the status check after OTP is exercised.
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        args.putSerializable("inquirePartnerResponse", new InquirePartnerResponse());
        PaymentDetailFragment payment = new PaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the card's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "FEC1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // While the server still holds the answer, the loading indicator stays up and no error
        // dialog has been raised.
        assertTrue(payment.loadingHelper.isShowing() && !payment.errorDialog.isShowing());

        // Releasing the latch and joining every check thread lets the status answers land; the
        // final idle runs their main-thread callbacks before the test ends.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
