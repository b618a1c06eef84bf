package app.payment.electric.ui;

import g.d.a.a.k.a_2;

public class RefreshCallback implements a_2 {
    public final BankAddFragment.ConnectBankTask owner;

    @Override
    public void a() {
        // Its only effect is hiding the fragment's loading dialog.
        owner.fragment.loadingDialog.hide();
    }

    public RefreshCallback(BankAddFragment.ConnectBankTask owner) {
        this.owner = owner;
    }
}
