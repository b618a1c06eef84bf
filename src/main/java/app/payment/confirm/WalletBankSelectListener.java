/*
 * Click listener that sets the first entry of a wallet bank list as the selection activity's
 * walletBankCustom, then selects the CONNECTED payment method.
 */
package app.payment.confirm;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.util.List;

public class WalletBankSelectListener implements View.OnClickListener {
    public final ActivityPaymentMethodSelection.WalletBankListTask host;
    public final List wallets;

    public WalletBankSelectListener(ActivityPaymentMethodSelection.WalletBankListTask host, List wallets) {
        this.host = host;
        this.wallets = wallets;
    }

    @Override
    public void onClick(View view) {
        // The list is raw, so it has to be non-empty and hold a WalletBankCustom first; otherwise
        // get(0) or the cast throws on click.
        host.activity.walletBankCustom = (WalletBankCustom) wallets.get(0);
        host.activity.selectPaymentMethod("CONNECTED");
    }
}
