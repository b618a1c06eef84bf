package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


public class RefreshCallback implements ActionCallback {
    public final BankAddFragment.ConnectBankTask owner;

    @Override
    public void onAction() {
        // Its only effect is hiding the fragment's loading dialog.
        owner.fragment.loadingDialog.hide();
    }

    public RefreshCallback(BankAddFragment.ConnectBankTask owner) {
        this.owner = owner;
    }
}
