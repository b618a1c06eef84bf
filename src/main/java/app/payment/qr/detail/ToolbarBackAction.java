/*
 * Calls onBackPressed on the activity hosting the fragment held by the given CheckOtpTask when the
 * callback fires.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class ToolbarBackAction implements ActionCallback {
    public final OtpFragment.CheckOtpTask task;

    public ToolbarBackAction(OtpFragment.CheckOtpTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onAction() {
        task.fragment.getActivity().onBackPressed();
    }
}
