/*
 * Action callback that, when it fires, takes the activity from the wrapped removal task and calls
 * requireLogin on it with 100 and false. The activity is read at action time, not stored.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;


public class AutoPayRefreshCallback implements ActionCallback {
    public final UIV3ActivityAutoPayNapTienDinhKy.RemoveAutopayTask cancelAutoPayTask;
    public AutoPayRefreshCallback(UIV3ActivityAutoPayNapTienDinhKy.RemoveAutopayTask cancelAutoPayTask) {
        this.cancelAutoPayTask = cancelAutoPayTask;
    }

    @Override
    public void onAction() {
        UIV3ActivityAutoPayNapTienDinhKy activity = cancelAutoPayTask.getActivity();
        activity.requireLogin(100, false);
    }
}
