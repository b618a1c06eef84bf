/*
 * Forwards a click on any view it is attached to as onPersonClick on the owner's listener, passing
 * the owner's booking; both are read at click time, not at construction.
 */
package app.train.seatmap;

import android.view.View;

public class SeatClickHandler implements View.OnClickListener {
    public final TrainPersonHistoryView owner;

    public SeatClickHandler(TrainPersonHistoryView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onPersonClick(owner.booking);
    }
}
