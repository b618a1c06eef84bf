/*
 * Action callback that keeps the CheckBillTask's fragment and, when invoked, casts its activity to
 * BaseActivity and calls requireLogin(100, false). A host that is not a BaseActivity makes the
 * cast throw.
 */
package app.billing.autopay;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class AutoPaySessionExpiredCallback implements ActionCallback {
    public final Fragment fragment;

    public AutoPaySessionExpiredCallback(WaterRemindFragment.CheckBillTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
