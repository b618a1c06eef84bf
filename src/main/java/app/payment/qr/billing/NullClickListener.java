/*
 * Provides a click handler that ignores the clicked view and does nothing.
 */
package app.payment.qr.billing;

import android.view.View;

public class NullClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
