/*
 * Empty click handler for the OK button of the system-error notice.
 */
package app.buy.vnpdata;

import android.view.View;

public class AlertErrorOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
