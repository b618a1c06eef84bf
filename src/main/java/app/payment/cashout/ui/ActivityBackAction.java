/*
 * Dialog action callback that sends a back press to the host fragment's activity whenever the
 * action fires.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class ActivityBackAction implements ActionCallback {
    public final CashOutFragment host;

    public ActivityBackAction(CashOutFragment host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.getActivity().onBackPressed();
    }
}
