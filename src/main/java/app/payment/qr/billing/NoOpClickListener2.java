/*
 * Click listener with an empty handler, so tapping it has no effect.
 */
package app.payment.qr.billing;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
