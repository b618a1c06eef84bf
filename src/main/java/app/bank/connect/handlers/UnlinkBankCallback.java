/*
 * Accept/decline callback for a bank item in the connected-bank list. Accepting does nothing.
 * Declining reopens the unlink confirmation dialog on the item listener's activity for the same
 * bank, passing false as the flag argument.
 */
package app.bank.connect.handlers;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

import payment.ui.listeners.AcceptDeclineCallback;

public class UnlinkBankCallback implements AcceptDeclineCallback {
    private final ActivityChoseConnectedBank.BankItemListener connectedGroup;
    private final WalletBankCustom bankCustom;

    public UnlinkBankCallback(ActivityChoseConnectedBank.BankItemListener connectedGroup, WalletBankCustom bankCustom) {
        this.connectedGroup = connectedGroup;
        this.bankCustom = bankCustom;
    }

    @Override
    public void onAccept() {
        // empty
    }

    @Override
    public void onDecline() {
        ActivityChoseConnectedBank.showUnlinkConfirmDialog(connectedGroup.activity, false, bankCustom);
    }
}
