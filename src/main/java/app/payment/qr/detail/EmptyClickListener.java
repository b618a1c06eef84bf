/*
 * A click listener whose onClick does nothing, so clicks are ignored.
 */
package app.payment.qr.detail;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
