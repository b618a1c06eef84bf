/*
 * Wraps the bill payment activity as a RemindSettingDialog.EmailRemindListener; the activity
 * reference is final and set once in the constructor.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

/**
 * Holds the bill payment activity for the email remind listener interface; keeps no other state.
 */
public class BillPaymentEmailRemindHolder implements RemindSettingDialog.EmailRemindListener {

    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentEmailRemindHolder(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

}
