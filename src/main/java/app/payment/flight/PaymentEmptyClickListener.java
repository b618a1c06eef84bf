/*
 * Click listener whose onClick body is empty, so clicks have no effect.
 */
package app.payment.flight;

import android.view.View;

public class PaymentEmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
