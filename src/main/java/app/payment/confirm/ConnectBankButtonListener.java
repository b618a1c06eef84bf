/*
 * Click listener that opens the bank-connection chooser, ActivityChoseBankToConnect, from the
 * payment method selection activity held by the WalletBankListTask.
 */
package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

public class ConnectBankButtonListener implements View.OnClickListener {
    public final ActivityPaymentMethodSelection.WalletBankListTask host;

    public ConnectBankButtonListener(ActivityPaymentMethodSelection.WalletBankListTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, ActivityChoseBankToConnect.class);
        // The extra flags this launch as happening while a payment is being processed.
        intent.putExtra("processingPayment", true);
        // The result comes back to the selection activity with request code 1, which its result
        // handling has to match.
        host.activity.startActivityForResult(intent, 1);
    }
}
