/*
 * Click listener whose onClick does nothing, used as a no-op dialog callback.
 */
package app.payment.qr.billing;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}
