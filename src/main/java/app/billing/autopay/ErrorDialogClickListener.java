/*
 * Button listener for the remind task that asks the host activity to require login with 100 and
 * false. The host activity must be a BaseActivity for the cast.
 */
package app.billing.autopay;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ErrorDialogClickListener implements View.OnClickListener {
    public final WaterRemindFragment.RecentRemindTask owner;

    public ErrorDialogClickListener(WaterRemindFragment.RecentRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
