/*
 * Action callback that can be built from either of two RegisterAutoPayTask types, taking the
 * task's outer field or its fragment field. When invoked, it casts that fragment's activity to
 * BaseActivity and calls requireLogin(100, false), whichever constructor was used.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RegisterSessionExpiredClick implements ActionCallback {
    public final Fragment fragment;

    public RegisterSessionExpiredClick(BillHistoryFragment.RegisterAutoPayTask task) {
        this.fragment = task.outer;
    }

    public RegisterSessionExpiredClick(BillInquiryFragment.RegisterAutoPayTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
