/*
 * Click-listener form of RetryCallback for the recent-remind task: it casts the fragment's
 * activity to BaseActivity and calls requireLogin(100, false), which throws ClassCastException for
 * any other activity type.
 */
package app.electric.ui.step;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryClickListener implements View.OnClickListener {
    public final VnttStepOneFragment.RecentRemindTask owner;

    public RetryClickListener(VnttStepOneFragment.RecentRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity)this.owner.fragment.getActivity()).requireLogin(100, false);
    }

}
