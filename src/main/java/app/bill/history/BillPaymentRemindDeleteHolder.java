/*
 * Implements RemindSettingDialog.DeleteListener and declares no methods of its own. It only
 * carries three values for whoever reads its public fields: the activity, the dialog that created
 * it and a flag. All three are set once in the constructor.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

/**
 * Holds the activity, the dialog that created it, and a flag, for the delete listener interface.
 */
public class BillPaymentRemindDeleteHolder implements RemindSettingDialog.DeleteListener {

    public final UIV3BillPaymentActivityV2 activity;
    public final RemindSettingDialog owner;
    /**
     * Stored as given and never reassigned.
     */
    public final boolean flag;


    public BillPaymentRemindDeleteHolder(UIV3BillPaymentActivityV2 activity, RemindSettingDialog owner, boolean flag) {
        this.activity = activity;
        this.owner = owner;
        this.flag = flag;
    }

}
