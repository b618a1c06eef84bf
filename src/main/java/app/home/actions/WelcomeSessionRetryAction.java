package app.home.actions;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import g.d.a.a.k.a_2;

public class WelcomeSessionRetryAction implements a_2{
	public final ServiceItemClickListener owner;


	/**
	 * Login redirect like WelcomeSessionAction but with request code 19, so the fragment can tell
	 * this result apart.
	 */
	@Override
        public void a()
        {
            final Intent intent = new Intent(owner.fragment.getActivity(), WelcomeActivity.class);
            intent.putExtra("loginForView", true);
            intent.putExtra("sessionTimeOut",true);
            owner.fragment.startActivityForResult(intent, 19);
        }

	public WelcomeSessionRetryAction(ServiceItemClickListener owner) {
                this.owner = owner;
            }
}
