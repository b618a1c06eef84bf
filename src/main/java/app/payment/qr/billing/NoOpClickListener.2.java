package app.payment.qr.billing;

import android.view.View;

/**
 * Click handler with an empty body, so clicks do nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
