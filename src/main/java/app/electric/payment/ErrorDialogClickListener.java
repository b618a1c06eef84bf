/*
 * Click handler that asks the recent-list fragment's activity to require login with 100 and false.
 * The activity is cast without a check, so it must be an attached BaseActivity.
 */
package app.electric.payment;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ErrorDialogClickListener implements View.OnClickListener {
    public final ElectricHistoryFragment.RecentListTask host;

    public ErrorDialogClickListener(ElectricHistoryFragment.RecentListTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) host.fragment.getActivity()).requireLogin(100, false);
    }
}
