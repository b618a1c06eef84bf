/*
 * Click listener whose onClick is empty, so a tap on the view it is attached to does nothing.
 */
package app.payment.flight;

import android.view.View;

public class GiftCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
