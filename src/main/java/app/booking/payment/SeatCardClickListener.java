/*
 * View.OnClickListener whose onClick method has an empty body.
 */
package app.booking.payment;

import android.view.View;

public class SeatCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
