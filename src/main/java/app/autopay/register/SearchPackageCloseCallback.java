/*
 * ActionCallback whose execute() calls finish() on the activity field of the
 * AutoPaytSearchPackageActivity.PackageListTask passed to its constructor; the task reference is
 * final.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPaytSearchPackageActivity;


public class SearchPackageCloseCallback implements ActionCallback {
    public final AutoPaytSearchPackageActivity.PackageListTask host;
    public SearchPackageCloseCallback(AutoPaytSearchPackageActivity.PackageListTask host) {
        this.host = host;
    }

    @Override
    public void execute() {
        host.activity.finish();
    }
}
