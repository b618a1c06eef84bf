/*
 * Click listener whose onClick does nothing, so clicks are ignored.
 */
package app.payment.qr.billing;

import android.view.View;

public class CheckQrErrorDismissListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
    }
}
