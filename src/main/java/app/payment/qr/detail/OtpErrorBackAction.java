/*
 * Dialog action that backs out of the current screen through the fragment of the CheckOtpTask it
 * holds.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class OtpErrorBackAction implements ActionCallback {
    public final OtpFragment.CheckOtpTask task;

    public OtpErrorBackAction(OtpFragment.CheckOtpTask task) {
        super();
        // The whole task is kept, and its fragment is read only when the action runs.
        this.task = task;
    }

    /**
     * Forwards a back press to the activity hosting the task's fragment, which must still be
     * attached.
     */
    @Override
    public void onAction() {
        task.fragment.getActivity().onBackPressed();
    }
}
