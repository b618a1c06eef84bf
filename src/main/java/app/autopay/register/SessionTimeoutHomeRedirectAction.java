package app.autopay.register;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import g.d.a.a.k.a_2;

/**
 * Redirects to the home screen with the session time-out flag set.
 */
public class SessionTimeoutHomeRedirectAction implements a_2 {

    public final AutoPayRegisterFragment.RegisterPackageTask owner;

    public SessionTimeoutHomeRedirectAction(AutoPayRegisterFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Same as SessionTimeoutHomeAction but owned by a RegisterPackageTask. The host activity
        // is not finished, only covered by the home screen.
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                ActivityHome.class
        );
        intent.putExtra("sessionTimeOut", true);
        owner.fragment.getActivity().startActivity(intent);
    }
}
