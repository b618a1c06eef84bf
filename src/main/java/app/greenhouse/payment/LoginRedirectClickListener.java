/*
 * Click listener that reaches the history fragment through the FetchHistoryTask it holds and asks
 * that fragment's activity, which must be a BaseActivity, to require login with 100 and false.
 */
package app.greenhouse.payment;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class LoginRedirectClickListener implements View.OnClickListener{
    public final GreenhouseHistoryFragment.FetchHistoryTask task;

    public LoginRedirectClickListener(GreenhouseHistoryFragment.FetchHistoryTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) task.getFragment().getActivity()).requireLogin(100, false);
    }
}
