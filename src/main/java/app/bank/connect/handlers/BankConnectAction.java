/*
 * Dialog action that routes the activity's connected bank down one of two paths. For three
 * specific bank codes it opens the connect screen as a web view on that bank's internet-banking
 * page. For any other code it starts the activity's ConnectBankTask. When connectedBank is null,
 * nothing happens.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityStartConnectBank;


public class BankConnectAction implements ActionCallback {
    private final ActivityChoseBankToConnect.FetchBanksTask bankConnectHolder;

    public BankConnectAction(ActivityChoseBankToConnect.FetchBanksTask bankConnectHolder) {
        this.bankConnectHolder = bankConnectHolder;
    }

    @Override
    public void onAction() {
        if (bankConnectHolder.activity.connectedBank != null) {
            Intent intent;
            String url;
            // Codes are compared case-insensitively, so a lowercase code matches too; getCode()
            // must not return null or equalsIgnoreCase throws.
            if (bankConnectHolder.activity.connectedBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                intent = new Intent(bankConnectHolder.activity, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                url = "https://www.vietcombank.com.vn/IBanking2015/";
            } else if (bankConnectHolder.activity.connectedBank.getCode().equalsIgnoreCase("EXIMBANK")) {
                intent = new Intent(bankConnectHolder.activity, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                url = "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx";
            } else if (bankConnectHolder.activity.connectedBank.getCode().equalsIgnoreCase("TPBANK")) {
                intent = new Intent(bankConnectHolder.activity, ActivityStartConnectBank.class);
                intent.putExtra("action", "UNCONNECTBANK");
                url = "https://ebank.tpb.vn/retail/v8/";
            } else {
                // The new task is stored on the activity before it runs, so the activity holds the
                // in-flight task. The return skips the shared extras and startActivity below.
                bankConnectHolder.activity.connectBankTask = bankConnectHolder.activity.new ConnectBankTask(bankConnectHolder.activity.connectedBank, bankConnectHolder.bankObject);
                bankConnectHolder.activity.connectBankTask.execute();
                return;
            }
            // Only the three web-view branches reach this point, and each has set both intent and
            // url. The bank extra is the holder's bankObject, not connectedBank.
            intent.putExtra("urlRedirect", url);
            intent.putExtra("isWebview", true);
            intent.putExtra("bank", bankConnectHolder.bankObject);
            bankConnectHolder.activity.startActivity(intent);
        }
    }
}
