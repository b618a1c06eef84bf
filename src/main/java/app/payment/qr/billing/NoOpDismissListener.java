/*
 * Click listener that does nothing and ignores the clicked view.
 */
package app.payment.qr.billing;

import android.view.View;

public class NoOpDismissListener
        implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
