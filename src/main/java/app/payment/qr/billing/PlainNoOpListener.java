/*
 * Click listener that takes no action on any click it receives.
 */
package app.payment.qr.billing;

import android.view.View;

public class PlainNoOpListener
        implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // no-op
    }
}
