/*
 * Dialog action that opens ActivityHome from the given BillCheckTask's fragment and marks the
 * launch as a session time-out.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


/**
 * Redirects to the home screen with the session time-out flag set.
 */
public class SessionTimeoutHomeAction implements ActionCallback {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public SessionTimeoutHomeAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                ActivityHome.class
        );
        // The time-out is carried as a boolean extra named sessionTimeOut, and unlike the AutoPay
        // actions the current activity is not finished.
        intent.putExtra("sessionTimeOut", true);
        owner.fragment.getActivity().startActivity(intent);
    }
}
