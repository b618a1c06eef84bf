/*
 * Provides a click handler with an empty onClick, so clicks do nothing.
 */
package app.payment.qr.billing;

import android.view.View;

public class ResponseDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
