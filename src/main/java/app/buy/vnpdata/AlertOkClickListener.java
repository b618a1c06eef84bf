/*
 * Empty click handler for the OK button of the no-eligible-package notice.
 */
package app.buy.vnpdata;

import android.view.View;

public class AlertOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
