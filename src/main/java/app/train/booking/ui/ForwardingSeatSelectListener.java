/*
 * Wraps a seat-selection listener so that each selection is passed on unchanged and then closes
 * the dialog the selection came from.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;


/**
 * Listener to handle forwarding seat selection to external listener and dismiss dialog.
 */
public class ForwardingSeatSelectListener implements SeatAdapter.OnSeatSelectedListener {
    public final SeatAdapter.OnSeatSelectedListener listener;
    public final BottomSheetDialog dialog;

    public ForwardingSeatSelectListener(SeatAdapter.OnSeatSelectedListener listener, BottomSheetDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSeatSelected(int seatType, int passengerIndex, boolean selected) {
        // The wrapped listener runs first, while the dialog is still showing; the dismiss follows
        // it.
        listener.onSeatSelected(seatType, passengerIndex, selected);
        dialog.dismiss();
    }
}
