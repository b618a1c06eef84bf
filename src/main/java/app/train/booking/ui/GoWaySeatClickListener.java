/*
 * Opens the seat-change dialog for the outbound leg of the adapter's search, passing this
 * passenger type, that leg's getMacTau value and seat list, true as the leg flag, and the adapter
 * itself.
 */
package app.train.booking.ui;

import android.view.View;

import app.util2.AppUtils;

/**
 * Listener to handle opening "go-way" seat selection dialog.
 */
public class GoWaySeatClickListener implements View.OnClickListener {
    public final PassengerAdapter holder;
    public final int passengerType;

    public GoWaySeatClickListener(PassengerAdapter holder, int passengerType) {
        this.holder = holder;
        this.passengerType = passengerType;
    }

    @Override
    public void onClick(View v) {
        // The outbound leg is read at click time, so the seat list is current.
        AppUtils.showTrainSeatChangeDialog(
                holder.context,
                passengerType,
                holder.searchTrain.getGoWay().getVimoTrain().getMacTau(),
                holder.searchTrain.getGoWay().getSeatArrayList(),
                true,
                holder
        );
    }
}
