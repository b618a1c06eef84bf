/*
 * Dialog action that returns to ActivityHome from the cash-in task's fragment.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class OpenHomeAction implements ActionCallback {

    public final OtpInputFragment.CashInTask host;

    public OpenHomeAction(OtpInputFragment.CashInTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intentMain = new Intent(host.fragment.getActivity(), ActivityHome.class);
        // Clearing the task discards every activity in the payment flow, so ActivityHome starts as
        // the only one and back exits.
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.fragment.startActivity(intentMain);
    }
}
