package app.home.actions;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;

import g.d.a.a.k.a_2;

public class MydataRedirectAction implements a_2{
	public final ServiceItemClickListener owner;


	/**
	 * Opens MydataActivity with request code 17, so its result comes back to the owner's fragment.
	 */
	@Override
        public void a()
        {
            final Intent intent = new Intent(owner.fragment.getActivity(), MydataActivity.class);
            owner.fragment.startActivityForResult(intent, 17);
        }

	public MydataRedirectAction(ServiceItemClickListener owner) {
                this.owner = owner;
            }
}
