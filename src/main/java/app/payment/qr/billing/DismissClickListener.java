/*
 * Click listener whose handler is empty, so a tap does nothing.
 */
package app.payment.qr.billing;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
