/*
 * Builds an inquiry response with two HTVC periods and opens the contract list with it. Selection
 * goes through the activity's adapterListener, cast to ContractSelectHandler, and continue then
 * starts the payment detail with the chosen total. The test selects one period and continues, then
 * selects the other as if back from the payment screen. It checks that only the new selection is
 * paid, with the inquiry id joined to that period.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** HTVC bill list: the chosen periods and their total go on to the payment detail. */
@RunWith(RobolectricTestRunner.class)
public class UIV3HTVCConstractListTest {

    /**
     * Makes one bill for a period with its amount as text.
     */
    private static BillDetail bill(String period, String amount) {
        BillDetail bill = new BillDetail();
        bill.setPeriodId(period);
        bill.setPeriodAmount(amount);
        // additionInfo is itself a JSON string carrying the debt text and status for the row.
        bill.setAdditionInfo("{\"debtContent\":\"Cước " + period + "\",\"debtStatus\":\"Chưa thanh toán\"}");
        return bill;
    }

    @Test
    public void anotherPeriodChosenAfterComingBackIsPaid() {
        InquirePartnerElectricResponse response = new InquirePartnerElectricResponse();
        response.setInquireId("INQ1");
        response.setPaymentCode("HT001");
        response.setNameCustomer("NGUYEN VAN AN");
        response.setBillDetails(new ArrayList<>(Arrays.asList(bill("012025", "100000"), bill("022025", "50000"))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UIV3HTVCConstractList.class)
                .putExtra("DATA", new HomeItem("", "HTVC", "HTVC")).putExtra("customerId", "HT001")
                .putExtra("response", response);
        // The list is built straight from the response extra, so no inquiry is made here.
        UIV3HTVCConstractList list = Robolectric.buildActivity(UIV3HTVCConstractList.class, open).setup().get();

        ((UIV3HTVCConstractList.ContractSelectHandler) list.adapterListener).onItemSelected(new ArrayList<>(Arrays.asList("012025")));
        list.continueButton.performClick();
        // Period 012025 alone is 100000, and the default of -1 makes a missing extra fail.
        assertEquals(100000, shadowOf(list).getNextStartedActivity().getIntExtra("sumAmount", -1));

        // Back from the payment detail, the user picks the other period instead.
        ((UIV3HTVCConstractList.ContractSelectHandler) list.adapterListener).onItemSelected(new ArrayList<>(Arrays.asList("022025")));
        list.continueButton.performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        // Only 022025 is selected now, so the total is 50000, not 150000 from both periods.
        assertEquals(50000, pay.getIntExtra("sumAmount", -1));
        // The billing id is the inquiry id, a # and then the chosen period.
        assertEquals("INQ1#022025", pay.getStringExtra("billingInquireResponse"));
    }
}
