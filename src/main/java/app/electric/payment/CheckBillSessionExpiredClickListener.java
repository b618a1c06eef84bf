/*
 * Login prompt action that calls requireLogin(100, false) on the check-bill task's host activity,
 * which must be a BaseActivity for the cast to succeed.
 */
package app.electric.payment;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class CheckBillSessionExpiredClickListener implements ActionCallback {
    public final Fragment fragment;

    public CheckBillSessionExpiredClickListener(EvnInquiryFragment.CheckBillTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
