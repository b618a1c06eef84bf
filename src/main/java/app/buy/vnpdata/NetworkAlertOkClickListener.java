/*
 * Empty click handler for the OK button of the no-network notice.
 */
package app.buy.vnpdata;

import android.view.View;

public class NetworkAlertOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
