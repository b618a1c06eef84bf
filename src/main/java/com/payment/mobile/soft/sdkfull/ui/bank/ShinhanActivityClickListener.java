/*
 * Click listener that sends each click to the activity held by a UIV3ShinhanActivity.RemindTask,
 * calling its requireLogin with 100 and false.
 */
package com.payment.mobile.soft.sdkfull.ui.bank;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;

public class ShinhanActivityClickListener implements View.OnClickListener {

    /**
     * The task is read only when a click arrives, so its activity field must be set by then.
     */
    public final UIV3ShinhanActivity.RemindTask handler;

    public ShinhanActivityClickListener(UIV3ShinhanActivity.RemindTask handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        this.handler.activity.requireLogin(100, false);
    }
}
