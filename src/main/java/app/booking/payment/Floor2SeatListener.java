/*
 * Handles taps on the floor 2 seat grid the same way Floor1SeatListener handles floor 1, but reads
 * seats from coach template 1 and uses floor2SeatIndexes, floor2Recycler and floor2Adapter. A
 * tapped position is mapped back to a seat, which is toggled. The toggle updates the fragment's
 * selectedCount and the static amount and seat lists, refreshes the shared TextViews and the seat
 * icon, then checks the continue button again. An unavailable seat, or a new seat once six are
 * chosen on either floor, only brings up a MessageDialog.
 */
package app.booking.payment;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.view.View;

import app.adapter.SeatAdapter;
import app.adapter.SeatView;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Seat;
import com.brivinia.soft.vn.smartdealer.R;


public class Floor2SeatListener implements SeatAdapter.SeatClickListener {

    /**
     * The fragment whose count, floor 2 grid and adapter this listener changes; the totals live in
     * static fields.
     */
    public final BusSeatMapFragment fragment;

    public Floor2SeatListener(BusSeatMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Linear search of floor2SeatIndexes for the index i whose grid position equals the tapped
     * position, e.g. with positions [1, 2, 5], tapping 5 picks seat 2. A position with no seat
     * matches nothing.
     */
    @Override
    public void onSeatClick(int position) {
        for (int i = 0; i < fragment.floor2SeatIndexes.size(); i++) {
            if (fragment.floor2SeatIndexes.get(i) == position) {
                if (BusSeatMapFragment.coachData.getCoachSeatTemplate().get(1).getSeats().get(i).getIsAvailable()) {
                    Seat selectedSeat = BusSeatMapFragment.coachData.getCoachSeatTemplate().get(1).getSeats().get(i);
                    int numCoach = BusSeatMapFragment.coachData.getCoachSeatTemplate().get(1).getCoachNum();
                    // selectedCount is shared with floor 1, so six seats across both floors block
                    // a new choice, while an already selected seat can still be cleared.
                    if(fragment.selectedCount >= 6 && !selectedSeat.getSelected()) {
                        MessageDialog messageDialog = new MessageDialog(fragment.getActivity());
                        messageDialog.setDescription(fragment.getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(fragment.getString(R.string.exceed_choosing_seat));
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new Floor2ExceedDialogCallback()));
                        messageDialog.show();
                    } else {
                        // Must equal the string stored at selection so remove(Object) matches,
                        // e.g. B4 on coach 2, row 1, column 4 gives "B4|2|1|4".
                        String seatInfo = selectedSeat.getSeatCode() + "|" +
                                numCoach + "|" +
                                selectedSeat.getRowNum() + "|" +
                                selectedSeat.getColNum();
                        if (selectedSeat.getSelected()) {
                            selectedSeat.setSelected(false);
                            fragment.selectedCount--;

                            // Reverses the fare added when this seat was selected.
                            BusSeatMapFragment.amount = BusSeatMapFragment.amount - selectedSeat.getFare();
                            BusSeatMapFragment.amountView.setText
                                    (PaymentHelper.formatNumberToString(
                                            fragment.priceFormat,
                                            BusSeatMapFragment.amount,
                                            new StringBuilder(),
                                            "đ"
                                    ));

                            BusSeatMapFragment.selectedSeatCodes.remove(selectedSeat.getSeatCode());
                            BusSeatMapFragment.selectedSeatInfos.remove(seatInfo);
                        } else {
                            selectedSeat.setSelected(true);
                            fragment.selectedCount++;

                            BusSeatMapFragment.amount = BusSeatMapFragment.amount + selectedSeat.getFare();
                            BusSeatMapFragment.amountView.setText
                                    (PaymentHelper.formatNumberToString(
                                            fragment.priceFormat,
                                            BusSeatMapFragment.amount,
                                            new StringBuilder(),
                                            "đ"
                                    ));
                            BusSeatMapFragment.selectedSeatCodes.add(selectedSeat.getSeatCode());
                            BusSeatMapFragment.selectedSeatInfos.add(seatInfo);
                        }
                        // Rebuilds the ", "-joined seat text only when the tapped seat has a
                        // non-empty code.
                        if (!selectedSeat.getSeatCode().equals("")) {
                            String seat = "";
                            for (int y = 0; y < BusSeatMapFragment.selectedSeatCodes.size(); y++) {
                                seat = y >= 1 ? seat + ", " + BusSeatMapFragment.selectedSeatCodes.get(y) : seat + BusSeatMapFragment.selectedSeatCodes.get(y);
                            }
                            BusSeatMapFragment.seatCodeView.setText(seat);
                        }

                        try {
                            // The child index counts attached views, not adapter positions. A
                            // failure to find or cast the view is caught, and the full
                            // notifyDataSetChanged below still redraws the grid.
                            View view = fragment.floor2Recycler.getChildAt(position);
                            if (selectedSeat.getIsAvailable())
                                ((SeatView) view).updateSeatIcon(selectedSeat.getSelected(), selectedSeat.getIsAvailable());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        fragment.floor2Adapter.notifyDataSetChanged();
                    }
                    // Checks the continue button after both a toggle and a refusal at the limit.
                    BusSeatMapFragment.updateContinueButton(fragment);
                } else {
                    // Unavailable seat: the selection stays unchanged, and only a dialog is shown.
                    MessageDialog messageDialog = new MessageDialog(fragment.getActivity());
                    messageDialog.setDescription(fragment.getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(fragment.getString(R.string.seat_not_available));
                    messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new Floor2UnavailableDialogCallback()));
                    messageDialog.show();
                }
                // Stops after the first matching position.
                break;
            }
        }

    }
}
