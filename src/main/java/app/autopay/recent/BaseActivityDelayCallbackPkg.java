/*
 * An ActionCallback owned by RecentHistoryFragment's CheckBillTask. onAction casts the fragment's
 * host activity to BaseActivity and calls requireLogin(100, false), so the host must extend
 * BaseActivity.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityDelayCallbackPkg implements ActionCallback {

    private final RecentHistoryFragment.CheckBillTask owner;

    public BaseActivityDelayCallbackPkg(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) this.owner.fragment.getActivity()).requireLogin(100, false);
    }
}
