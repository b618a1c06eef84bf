/*
 * Opens WelcomeActivity for login with loginForView and sessionTimeOut both set to true, launched
 * from the owning ServiceItemClickListener's fragment under request code 21.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;


public class WelcomeSessionAltAction implements ActionCallback{
	public final ServiceItemClickListener owner;


	@Override
        public void onAction()
        {
            final Intent intent = new Intent(owner.fragment.getActivity(), WelcomeActivity.class);
            intent.putExtra("loginForView", true);
            intent.putExtra("sessionTimeOut",true);
            // Identical to WelcomeSessionAction except for request code 21, which lets the
            // fragment's onActivityResult tell the two apart.
            owner.fragment.startActivityForResult(intent, 21);
        }

	public WelcomeSessionAltAction(ServiceItemClickListener owner) {
                this.owner = owner;
            }
}
