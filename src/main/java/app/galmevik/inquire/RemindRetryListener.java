/*
 * Click handler for RemindFragment's session-expired dialog: asks the fragment's activity, cast to
 * BaseActivity, to require login with code 100.
 */
package app.galmevik.inquire;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RemindRetryListener implements View.OnClickListener {
    public final RemindFragment fragment;
    
    public RemindRetryListener(RemindFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
