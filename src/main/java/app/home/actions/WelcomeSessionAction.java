/*
 * Opens WelcomeActivity for login with loginForView and sessionTimeOut both set to true, launched
 * from the owning ServiceItemClickListener's fragment under request code 17.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;


public class WelcomeSessionAction implements ActionCallback{
	public final ServiceItemClickListener owner;


	@Override
        public void onAction()
        {
            final Intent intent = new Intent(owner.fragment.getActivity(), WelcomeActivity.class);
            intent.putExtra("loginForView", true);
            intent.putExtra("sessionTimeOut",true);
            // Shares request code 17 with MydataRedirectAction, so both results reach
            // onActivityResult under the same code.
            owner.fragment.startActivityForResult(intent, 17);
        }

	public WelcomeSessionAction(ServiceItemClickListener owner) {
                this.owner = owner;
            }
}
