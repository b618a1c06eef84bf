/*
 * Click listener for the recent-bank option of CashInFragment. It flips the two radio buttons,
 * clears isBankConnected, rebuilds selectedBank from savedBankStore, and then asks the fragment to
 * refresh its continue button.
 */
package app.payment.callbacks;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

/**
 * Picks the most recently used bank (stored as "id|code") instead of the connected one.
 */
public class BankOptionClickListener implements View.OnClickListener {
    public final CashInFragment owner;

    public BankOptionClickListener(CashInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.connectedRadio.setChecked(false);
        this.owner.newestRadio.setChecked(true);
        this.owner.isBankConnected = false;
        // Example: a stored value "12|ABC" gives bank id 12 and code "ABC"; no other field is set
        // on the new WalletBankCustom.
        String[] savedBank = this.owner.savedBankStore.getRecentBank().split("\\|");
        this.owner.selectedBank = new WalletBankCustom();
        this.owner.selectedBank.setBankId(Long.parseLong(savedBank[0]));
        this.owner.selectedBank.setCode(savedBank[1]);
        this.owner.updateContinueButton();
    }
}
