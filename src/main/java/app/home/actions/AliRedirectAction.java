/*
 * Opens AliActivity when invoked, passing it the redirect URL from a UrlResponseData under the
 * "url" extra and starting it from the fragment held by the owning HomeFragment2.VnTaxiUrlTask.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.ali.AliActivity;


public class AliRedirectAction implements ActionCallback{
	public final HomeFragment2.VnTaxiUrlTask owner;
	public final UrlResponseData response;


	@Override
        public void onAction()
        {

            // The owner's fragment must still be attached when onAction runs, because its
            // getActivity() supplies the Intent's context.
            final Intent intent = new Intent(owner.fragment.getActivity(), AliActivity.class);
            intent.putExtra("url", response.redirectURL);
            owner.fragment.startActivity(intent);
        }

	public AliRedirectAction(HomeFragment2.VnTaxiUrlTask owner, UrlResponseData response) {
                this.owner = owner;
                this.response = response;
            }
}
