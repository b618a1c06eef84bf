/*
 * Click handler that opens the bank-to-connect chooser with the isBackHome extra set to true. The
 * holder is a task object, and its activity field supplies both the Intent's context and the
 * startActivity call.
 */
package app.bank.connect.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

public class BackHomeClickListener implements View.OnClickListener {
    private final ActivityChoseConnectedBank.UnlinkBankTask connectedHolder;

    public BackHomeClickListener(ActivityChoseConnectedBank.UnlinkBankTask connectedHolder) {
        this.connectedHolder = connectedHolder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(connectedHolder.activity, ActivityChoseBankToConnect.class);
        intent.putExtra("isBackHome", true);
        connectedHolder.activity.startActivity(intent);
    }
}
