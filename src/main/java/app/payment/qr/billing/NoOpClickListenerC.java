/*
 * Click listener that ignores every click; its handler leaves all state untouched.
 */
package app.payment.qr.billing;

import android.view.View;

public class NoOpClickListenerC implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // No operation
    }
}
