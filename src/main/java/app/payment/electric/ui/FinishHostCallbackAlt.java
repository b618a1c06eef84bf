package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


public class FinishHostCallbackAlt implements ActionCallback {
    public final BankAddFragment.BankAccountLookupTask owner;

    @Override
    public void onAction() {
        // Same as FinishHostCallback but owned by the lookup task. It ends the host activity.
        owner.fragment.getActivity().finish();
    }

    public FinishHostCallbackAlt(BankAddFragment.BankAccountLookupTask owner) {
        this.owner = owner;
    }
}
