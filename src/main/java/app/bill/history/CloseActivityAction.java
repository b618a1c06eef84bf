/*
 * Callback that finishes the activity hosting the receivers-loading task's fragment when run.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class CloseActivityAction implements ActionCallback {

    public final AutopayFragment.LoadReceiversTask owner;

    public CloseActivityAction(AutopayFragment.LoadReceiversTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        owner.fragment.getActivity().finish();
    }
}
