/*
 * Confirms a seat chosen in the seat dialog. It adds the ticket to the activity's ticket list and
 * copies the currently selected car's description onto the seat. It then adds the seat to the
 * selected list and refreshes the summary and seat layout, which read that data, before closing
 * the dialog.
 */
package app.train.booking.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

public class SeatSelectClickListener implements View.OnClickListener {
    public final VimoChoseSeatActivity activity;
    public final VimoTicket ticket;
    public final Seat seat;

    public SeatSelectClickListener(VimoChoseSeatActivity activity, VimoTicket ticket, Seat seat) {
        this.activity = activity;
        this.ticket = ticket;
        this.seat = seat;
    }
    @Override
    public void onClick(View v) {
        activity.tickets.add(ticket);
        seat.seatDesc = activity.selectedToa.getToaXeDienGiai();
        activity.selectedSeats.add(seat);
        activity.updateSelectedSeats();
        activity.seatLayoutView.refreshSeats();
        activity.alertDialog.dismiss();
    }
}
