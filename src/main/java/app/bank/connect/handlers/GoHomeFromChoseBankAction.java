/*
 * Dialog action that returns from the bank chooser to ActivityHome. NEW_TASK combined with
 * CLEAR_TASK starts home in a fresh task and discards every activity already in it, so Back cannot
 * return to the chooser.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class GoHomeFromChoseBankAction implements ActionCallback {
    private final ActivityChoseBankToConnect activity;

    public GoHomeFromChoseBankAction(ActivityChoseBankToConnect activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(activity, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
