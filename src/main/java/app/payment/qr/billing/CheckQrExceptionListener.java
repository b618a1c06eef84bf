/*
 * Click listener with an empty onClick, so a click has no effect.
 */
package app.payment.qr.billing;

import android.view.View;

public class CheckQrExceptionListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
    }
}
