/*
 * Click handler with an empty body, given to the seat-map error dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class SeatMapSkipListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
