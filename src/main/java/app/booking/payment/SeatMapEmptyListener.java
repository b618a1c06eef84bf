/*
 * Click handler with an empty body, given to the missing seat-list dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class SeatMapEmptyListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
