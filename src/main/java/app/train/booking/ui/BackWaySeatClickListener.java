/*
 * Opens the seat-change dialog for the return leg of the adapter's search, passing this passenger
 * type, that leg's getMacTau value and seat list, false as the leg flag, and the adapter itself.
 */
package app.train.booking.ui;

import android.view.View;

import app.util2.AppUtils;

/**
 * Listener to handle opening "back-way" seat selection dialog.
 */
public class BackWaySeatClickListener implements View.OnClickListener {
    public final PassengerAdapter holder;
    public final int passengerType;

    public BackWaySeatClickListener(PassengerAdapter holder, int passengerType) {
        this.holder = holder;
        this.passengerType = passengerType;
    }

    @Override
    public void onClick(View v) {
        // The return leg is read at click time, so the dialog gets the seats the search holds now.
        AppUtils.showTrainSeatChangeDialog(
                holder.context,
                passengerType,
                holder.searchTrain.getBackWay().getVimoTrain().getMacTau(),
                holder.searchTrain.getBackWay().getSeatArrayList(),
                false,
                holder
        );
    }
}
