/*
 * ActionCallback that ends the activity referenced by the given
 * AutoPaytSearchPackageActivity.PackageListTask: execute() calls host.activity.finish(), and host
 * is fixed at construction.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;


public class SearchPackageExitCallback implements ActionCallback {
    public final AutoPaytSearchPackageActivity.PackageListTask host;
    public SearchPackageExitCallback(AutoPaytSearchPackageActivity.PackageListTask host) {
        this.host = host;
    }

    @Override
    public void execute() {
        host.activity.finish();
    }
}
