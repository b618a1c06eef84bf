/*
 * Empty click handler for the OK button of the failure-response notice.
 */
package app.buy.vnpdata;

import android.view.View;

public class AlertEmptyPackageOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
