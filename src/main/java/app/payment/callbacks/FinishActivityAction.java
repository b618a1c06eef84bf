/*
 * Dialog action that finishes the activity hosting the cash-in task's fragment, closing that
 * screen rather than stepping back through it.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class FinishActivityAction implements ActionCallback {

    public final OtpInputFragment.CashInTask host;

    public FinishActivityAction(OtpInputFragment.CashInTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.fragment.getActivity().finish();
    }
}
