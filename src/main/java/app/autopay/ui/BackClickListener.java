/*
 * Holds the registration task so it can reach the activity that ran it.
 */
package app.autopay.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

/**
 * OK on the registration-success dialog: goes back from the auto-pay screen that ran the task.
 */
public class BackClickListener implements View.OnClickListener {
    public final UIV3ActivityAutoPayNapTienDinhKy.RegisterAutopayTask task;

    public BackClickListener(UIV3ActivityAutoPayNapTienDinhKy.RegisterAutopayTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The activity is read from the task when clicked, and the same back handling as the
        // system key runs.
        task.activity.onBackPressed();
    }
}
