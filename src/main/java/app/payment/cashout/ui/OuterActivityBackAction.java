/*
 * Dialog action callback for the OTP check task: firing it sends a back press to that task's
 * fragment's activity.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class OuterActivityBackAction implements ActionCallback {
    public final CashOutFragment.OtpCheckTask owner;

    public OuterActivityBackAction(CashOutFragment.OtpCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
