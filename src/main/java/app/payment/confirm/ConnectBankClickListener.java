/*
 * Click listener that starts ActivityChoseBankToConnect from the WalletBankListTask's selection
 * activity, marking the launch as part of a payment in progress.
 */
package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

public class ConnectBankClickListener implements View.OnClickListener {
    public final ActivityPaymentMethodSelection.WalletBankListTask host;

    public ConnectBankClickListener(ActivityPaymentMethodSelection.WalletBankListTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, ActivityChoseBankToConnect.class);
        intent.putExtra("processingPayment", true);
        // The result returns to the selection activity tagged with request code 1, so its result
        // handling must check for that value.
        host.activity.startActivityForResult(intent, 1);
    }
}
