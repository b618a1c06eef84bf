/*
 * Closes the autopay screen on click by taking the activity from the wrapped removal task and
 * finishing it.
 */
package app.autopay.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

public class AutoPayCloseClickListener implements View.OnClickListener {
    public final UIV3ActivityAutoPayNapTienDinhKy.RemoveAutopayTask cancelAutoPayTask;

    public AutoPayCloseClickListener(UIV3ActivityAutoPayNapTienDinhKy.RemoveAutopayTask cancelAutoPayTask) {
        this.cancelAutoPayTask = cancelAutoPayTask;
    }

    @Override
    public void onClick(View v) {
        // The activity is read from the task at click time rather than stored in this listener.
        UIV3ActivityAutoPayNapTienDinhKy activity = cancelAutoPayTask.getActivity();
        activity.finish();
    }
}
