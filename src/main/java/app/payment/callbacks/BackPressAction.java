/*
 * Dialog action that replays a back press on the activity hosting the cash-in task's fragment.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class BackPressAction implements ActionCallback {
    public final OtpInputFragment.CashInTask host;

    public BackPressAction(OtpInputFragment.CashInTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.fragment.getActivity().onBackPressed();
    }
}
