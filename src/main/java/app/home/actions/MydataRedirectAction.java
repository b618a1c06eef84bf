/*
 * Opens MydataActivity from the fragment of the owning ServiceItemClickListener with request code
 * 17, so the result returns to that fragment's onActivityResult.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;


public class MydataRedirectAction implements ActionCallback{
	public final ServiceItemClickListener owner;


	@Override
        public void onAction()
        {
            final Intent intent = new Intent(owner.fragment.getActivity(), MydataActivity.class);
            // Code 17 is also used by WelcomeSessionAction.
            owner.fragment.startActivityForResult(intent, 17);
        }

	public MydataRedirectAction(ServiceItemClickListener owner) {
                this.owner = owner;
            }
}
