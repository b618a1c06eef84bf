package app.payment.electric.ui;

import g.d.a.a.k.a_2;

public class FinishHostCallback implements a_2 {
    public final BankAddFragment.CreateAccountTask owner;

    @Override
    public void a() {
        // Finishes the whole host activity, and throws if the fragment is already detached.
        owner.fragment.getActivity().finish();
    }

    public FinishHostCallback(BankAddFragment.CreateAccountTask owner) {
        this.owner = owner;
    }
}
