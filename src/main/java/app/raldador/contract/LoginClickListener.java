/*
 * Click handler for the session-ended notice: it reaches the fragment through the task it holds
 * and asks the hosting BaseActivity to start login with requireLogin(100, false).
 */
package app.raldador.contract;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class LoginClickListener implements View.OnClickListener {
    public final HtvcHistoryFragment.RecentListTask task;

    public LoginClickListener(HtvcHistoryFragment.RecentListTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        BaseActivity baseActivity = (BaseActivity) task.fragment.getActivity();
        baseActivity.requireLogin(100, false);
    }
}
