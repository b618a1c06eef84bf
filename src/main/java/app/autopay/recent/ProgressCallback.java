/*
 * Callback whose action asks the hosting activity to require a login, using the fragment held by
 * the given RegisterAutoPayTask.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ProgressCallback implements ActionCallback {
    public final WaterInquireFragment.RegisterAutoPayTask handler;

    public ProgressCallback(WaterInquireFragment.RegisterAutoPayTask handler) {
        this.handler = handler;
    }

    /**
     * The cast throws ClassCastException when the fragment's activity is not a BaseActivity.
     */
    @Override
    public void onAction() {
        ((BaseActivity) handler.fragment.getActivity()).requireLogin(100, false);
    }
}
