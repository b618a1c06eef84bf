/*
 * Action callback that, when run, finishes the activity hosting the InitCardTask's fragment, which
 * it reaches through the held task.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;


public class FinishActivityAction implements ActionCallback {
    public final PaymentConfirmFragment.InitCardTask host;

    @Override
    public void onAction() {
        host.fragment.getActivity().finish();
    }

    public FinishActivityAction(PaymentConfirmFragment.InitCardTask host) {
        this.host = host;
    }
}
