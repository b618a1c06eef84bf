/*
 * An ActionCallback that finishes the activity hosting the owning CashOutRequestTask's fragment;
 * that fragment must still be attached when the action fires.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class FinishActivityAction implements ActionCallback {

    public final CashOutRequestFragment.CashOutRequestTask owner;

    public FinishActivityAction(CashOutRequestFragment.CashOutRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
