/*
 * Turns a tap on a seat row's button into an onSeatSelected call with the adapter's current
 * selectedIndex, the row position read from the button tag and the direction; with no listener set
 * the tap is ignored.
 */
package app.train.booking.ui;

import android.view.View;

public class SeatClickListener implements View.OnClickListener {
    public final SeatAdapter seatAdapter;

    public SeatClickListener(SeatAdapter seatAdapter) {
        this.seatAdapter = seatAdapter;
    }



    @Override
    public void onClick(View view) {
        int p = (int) view.getTag();
        if (this.seatAdapter.listener != null) {
            this.seatAdapter.listener.onSeatSelected(this.seatAdapter.selectedIndex, p, this.seatAdapter.goingDirection);
        }

    }

}
