/*
 * On action, it opens the home activity from the owning package-list task's activity and marks the
 * launch with a sessionTimeOut extra set to true.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class SessionTimeoutCallback implements ActionCallback {
	public final AutoPaytSearchPackageActivity.PackageListTask owner;

	public SessionTimeoutCallback(AutoPaytSearchPackageActivity.PackageListTask owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// owner.activity is both the launch context and the starter, so it must be non-null when
		// onAction runs.
		Intent intent = new Intent(owner.activity, ActivityHome.class);
		intent.putExtra("sessionTimeOut", true);
		owner.activity.startActivity(intent);
	}
}
