/*
 * Holds the registration task to reach its activity and calls requireLogin on it when the action
 * fires.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

/**
 * Expired session while registering a scheduled top-up: asks the activity to log in again.
 */
public class ConfirmClickListener implements ActionCallback {
    /**
     * The activity is read through this task when the action fires.
     */
    public final UIV3ActivityAutoPayNapTienDinhKy.RegisterAutopayTask owner;

    public ConfirmClickListener(UIV3ActivityAutoPayNapTienDinhKy.RegisterAutopayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.activity).requireLogin(100, false);
    }
}
