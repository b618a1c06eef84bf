/*
 * Click listener whose handler does nothing, so clicks are ignored.
 */
package app.payment.qr.billing;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
