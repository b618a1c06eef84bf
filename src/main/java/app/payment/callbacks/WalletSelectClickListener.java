/*
 * Click handler that switches the cash-in form to the already-connected bank. It unchecks the
 * newest-bank radio, checks the connected one, points the owner's selection at connectedBank and
 * refreshes its continue button.
 */
package app.payment.callbacks;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

public class WalletSelectClickListener implements View.OnClickListener {
    public final CashInFragment owner;

    public WalletSelectClickListener(CashInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.newestRadio.setChecked(false);
        this.owner.connectedRadio.setChecked(true);
        this.owner.isBankConnected = true;
        this.owner.selectedBank = new WalletBankCustom();
        this.owner.selectedBank = this.owner.connectedBank;
        this.owner.updateContinueButton();
    }
}
