/*
 * Dialog action that opens ActivityHome from the fragment of the given RegisterPackageTask and
 * flags the launch as a session time-out.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


/**
 * Redirects to the home screen with the session time-out flag set.
 */
public class SessionTimeoutHomeRedirectAction implements ActionCallback {

    public final AutoPayRegisterFragment.RegisterPackageTask owner;

    public SessionTimeoutHomeRedirectAction(AutoPayRegisterFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                ActivityHome.class
        );
        // The intent carries the boolean extra sessionTimeOut. The calling activity is left
        // running, because only startActivity is called.
        intent.putExtra("sessionTimeOut", true);
        owner.fragment.getActivity().startActivity(intent);
    }
}
