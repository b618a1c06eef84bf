/*
 * Wraps a bill payment activity in a final field and declares itself a remind listener,
 * implementing no listener methods of its own.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

public class BillPaymentActivityHolder implements RemindSettingDialog.AppRemindListener {

    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentActivityHolder(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

}
