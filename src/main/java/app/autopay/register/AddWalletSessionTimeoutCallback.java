/*
 * Expired-session action for the wallet sub-type check: starts ActivityHome from the task's
 * fragment with sessionTimeOut set to true.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


/**
 * Session-expiry action. Opens ActivityHome with sessionTimeOut=true, so the owning fragment must
 * still be attached when the button is pressed.
 */
public class AddWalletSessionTimeoutCallback implements ActionCallback {
    public final AutoPayAddWalletFragment.CheckSubTypeTask host;
    public AddWalletSessionTimeoutCallback(AutoPayAddWalletFragment.CheckSubTypeTask host) {
        this.host = host;
    }

    @Override
    public void execute() {
        // host.owner's activity is read when the button is pressed and is used twice, so it must
        // not be null.
        Intent i = new Intent(host.owner.getActivity(), ActivityHome.class);
        i.putExtra("sessionTimeOut", true);
        host.owner.getActivity().startActivity(i);
    }
}
