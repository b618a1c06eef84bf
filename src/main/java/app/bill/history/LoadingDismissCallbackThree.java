/*
 * Action callback that casts the register task fragment's host activity to BaseActivity and calls
 * requireLogin with 100 and false; the cast fails unless that host is a BaseActivity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class LoadingDismissCallbackThree implements ActionCallback {
    public final FixedLineBillHistoryFragment.RegisterAutoPayTask holder;

    public LoadingDismissCallbackThree(FixedLineBillHistoryFragment.RegisterAutoPayTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) holder.fragment.getActivity()).requireLogin(100, false);
    }
}
