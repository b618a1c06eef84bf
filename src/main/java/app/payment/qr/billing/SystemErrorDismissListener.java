/*
 * Provides a click handler; onClick leaves the view and app state untouched.
 */
package app.payment.qr.billing;

import android.view.View;

public class SystemErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
