/*
 * Dialog action callback for the cash-out task: firing it reaches the task's fragment and triggers
 * a back press on its activity.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class InnerActivityBackAction implements ActionCallback {
    public final CashOutFragment.CashOutTask owner;

    public InnerActivityBackAction(CashOutFragment.CashOutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
