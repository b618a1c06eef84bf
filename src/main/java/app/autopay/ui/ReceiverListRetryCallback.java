/*
 * Action for the session-expired dialog after a receiver list fetch. It casts the fragment's host
 * activity to BaseActivity, so that activity must be one, and calls requireLogin(100, false).
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ReceiverListRetryCallback implements ActionCallback {
    public final AutopayListFragment.ReceiverListTask task;

    public ReceiverListRetryCallback(AutopayListFragment.ReceiverListTask t) {
        task = t;
    }

    @Override // app.dialog.callback.ActionCallback
    public void onAction() {
        ((BaseActivity) task.fragment.getActivity()).requireLogin(100, false);
    }
}
