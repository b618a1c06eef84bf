package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


public class FinishHostCallback implements ActionCallback {
    public final BankAddFragment.CreateAccountTask owner;

    @Override
    public void onAction() {
        // Finishes the whole host activity, and throws if the fragment is already detached.
        owner.fragment.getActivity().finish();
    }

    public FinishHostCallback(BankAddFragment.CreateAccountTask owner) {
        this.owner = owner;
    }
}
