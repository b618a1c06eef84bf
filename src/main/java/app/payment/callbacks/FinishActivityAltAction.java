/*
 * Same as FinishActivityAction, but reached through the OTP validation task: it finishes the
 * activity hosting that task's fragment.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class FinishActivityAltAction implements ActionCallback {

    public final OtpInputFragment.OtpValidateTask host;

    public FinishActivityAltAction(OtpInputFragment.OtpValidateTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.fragment.getActivity().finish();
    }
}
