/*
 * Click handler with an empty body, given to the seat-map not-found dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class SeatMapNotFoundListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
