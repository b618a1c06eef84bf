package app.payment.qr.billing;

import android.view.View;

/**
 * Click listener whose onClick ignores the view and does nothing at all.
 */
public class InertClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
