/*
 * Robolectric tests for the QR bill screen and for QrResponse parsing. The activity gets an
 * InquireResponse with two bill lines plus province, customer and amount extras. The test checks
 * what the bill fragment renders, then follows Continue to the intent recorded for
 * ActivityPaymentMethodSelection. The QrResponse test parses JSON with the Jackson 1 ObjectMapper.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qrcode.QrResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A bill read from a QR code is shown with its lines and its total goes to checkout; a QR reply keeps its ids apart. */
@RunWith(RobolectricTestRunner.class)
public class UIV3QrCodeBillPaymentActivityTest {
    /**
     * Builds one bill line with its amount and month as strings. serviceId is fixed at "1" to
     * match the serviceType extra.
     */
    private static BillDetail line(String amount, String month) {
        BillDetail detail = new BillDetail();
        detail.setBillAmount(amount);
        detail.setBillMonth(month);
        detail.setServiceId("1");
        return detail;
    }

    @Test
    public void qrBillIsShownAndItsTotalGoesToCheckout() {
        InquireResponse bill = new InquireResponse();
        bill.setCustomerId("HCM0099");
        bill.setCustomerName("Đỗ G");
        ArrayList<BillDetail> lines = new ArrayList<>();
        // 60,000 + 40,000 = 100,000, which is the sumAmount extra, so the total check holds
        // whether the amount is passed on or summed from the lines.
        lines.add(line("60000", "10/2026"));
        lines.add(line("40000", "11/2026"));
        bill.setBillDetailList(lines);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3QrCodeBillPaymentActivity.class)
                .putExtra("provinceId", "HCM").putExtra("provinceName", "Hồ Chí Minh").putExtra("customerId", "HCM0099")
                .putExtra("sumAmount", 100000).putExtra("serviceType", "1").putExtra("inquireResponse", bill)
                .putExtra("billingInquireResponse", "INQ-QR").putExtra("isFromQR", true);
        UIV3QrCodeBillPaymentActivity activity = Robolectric.buildActivity(UIV3QrCodeBillPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View detail = activity.billPaymentFragment.getView();
        assertEquals("Đỗ G", ((TextView) detail.findViewById(R.id.tvCustomerName)).getText().toString());
        // One list row per BillDetail, so two lines give a count of 2.
        assertEquals(2, ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount());

        detail.findViewById(R.id.continue_button).performClick();
        // The shadow records the intent rather than starting the activity, so its extras can be
        // read directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        assertEquals("INQ-QR", next.getStringExtra("billingInquireResponse"));
        assertEquals(100000, next.getIntExtra("sumAmount", 0));
        assertTrue(next.hasExtra("inquireResponse"));
    }

    @Test
    public void qrReplyKeepsItsRequestAndResponseIds() throws Exception {
        // The upper-case JSON keys must land in two separate fields, so each id is checked through
        // its own getter.
        QrResponse reply = new ObjectMapper().readValue("{\"TRANS_REQUEST_ID\":\"REQ1\",\"TRANS_RESPONSE_ID\":\"RES1\"}", QrResponse.class);
        assertEquals("REQ1", reply.getTransRequestId());
        assertEquals("RES1", reply.getTransResponseId());
    }
}
