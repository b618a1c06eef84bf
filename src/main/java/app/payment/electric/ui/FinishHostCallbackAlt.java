package app.payment.electric.ui;

import g.d.a.a.k.a_2;

public class FinishHostCallbackAlt implements a_2 {
    public final BankAddFragment.BankAccountLookupTask owner;

    @Override
    public void a() {
        // Same as FinishHostCallback but owned by the lookup task. It ends the host activity.
        owner.fragment.getActivity().finish();
    }

    public FinishHostCallbackAlt(BankAddFragment.BankAccountLookupTask owner) {
        this.owner = owner;
    }
}
