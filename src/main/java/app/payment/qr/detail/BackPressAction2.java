package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class BackPressAction2 implements ActionCallback {
    public final QrPaymentOtpFragment.CheckOtpTask task;

    public BackPressAction2(QrPaymentOtpFragment.CheckOtpTask task) {
        super();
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
