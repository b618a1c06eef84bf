/*
 * Stores the screen and one auto-pay record id, and on every tap starts a fresh removal task for
 * that id.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import android.view.View;

/**
 * The change button in change mode: cancels the auto-pay record with the given id.
 */
public class ChangeAutopayClickListener implements View.OnClickListener {
    public final UIV3ActivityAutoPayNapTienDinhKy activity;
    public final int id;

    public ChangeAutopayClickListener(UIV3ActivityAutoPayNapTienDinhKy activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // RemoveAutopayTask is an inner class, so it is created through the stored activity and
        // runs against that instance. A new task is built on each tap because a task object can
        // only be executed once.
        activity.new RemoveAutopayTask(id).execute();
    }
}
