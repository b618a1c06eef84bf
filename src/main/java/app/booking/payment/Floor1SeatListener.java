/*
 * Handles taps on the floor 1 seat grid. It maps the tapped grid position back to a seat of coach
 * template 0 and toggles that seat. A toggle updates the seat's selected flag, the fragment's
 * selectedCount, the static amount, selectedSeatCodes and selectedSeatInfos, and the shared
 * TextViews. It then redraws the seat and checks the continue button again. Tapping an unavailable
 * seat, or a new seat once six are chosen, only shows a MessageDialog.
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


public class Floor1SeatListener implements SeatAdapter.SeatClickListener {

    /**
     * The fragment whose count, grid and adapter this listener updates; the totals and seat lists
     * are static on BusSeatMapFragment.
     */
    public final BusSeatMapFragment fragment;

    public Floor1SeatListener(BusSeatMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scans floor1SeatIndexes for the seat index i whose grid position equals position. An empty
     * cell matches nothing, and the tap is ignored. Example: with positions [0, 1, 3], position 3
     * toggles seat 2 and position 2 does nothing.
     */
    @Override
    public void onSeatClick(int position) {
        for (int i = 0; i < fragment.floor1SeatIndexes.size(); i++) {
            if (fragment.floor1SeatIndexes.get(i) == position) {
                if (BusSeatMapFragment.coachData.getCoachSeatTemplate().get(0).getSeats().get(i).getIsAvailable()) {
                    Seat selectedSeat = BusSeatMapFragment.coachData.getCoachSeatTemplate().get(0).getSeats().get(i);
                    int numCoach = BusSeatMapFragment.coachData.getCoachSeatTemplate().get(0).getCoachNum();
                    // The six-seat limit covers both floors. Deselecting still works at the limit,
                    // because only unselected seats are blocked.
                    if(fragment.selectedCount >= 6 && !selectedSeat.getSelected()) {
                        MessageDialog messageDialog = new MessageDialog(fragment.getActivity());
                        messageDialog.setDescription(fragment.getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(fragment.getString(R.string.exceed_choosing_seat));
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new Floor1ExceedDialogCallback()));
                        messageDialog.show();
                    } else {
                        // Example: code A1 on coach 1, row 2, column 3 gives "A1|1|2|3", the same
                        // string that was added on select.
                        String seatInfo = selectedSeat.getSeatCode() + "|" +
                                numCoach + "|" +
                                selectedSeat.getRowNum() + "|" +
                                selectedSeat.getColNum();
                        if (selectedSeat.getSelected()) {
                            selectedSeat.setSelected(false);
                            fragment.selectedCount--;

                            // Takes back the fare that was added when this seat was selected.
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
                        // The seat text is rebuilt from the whole list only when the tapped seat
                        // has a non-empty code.
                        if (!selectedSeat.getSeatCode().equals("")) {
                            String seat = "";
                            for (int y = 0; y < BusSeatMapFragment.selectedSeatCodes.size(); y++) {
                                seat = y >= 1 ? seat + ", " + BusSeatMapFragment.selectedSeatCodes.get(y) : seat + BusSeatMapFragment.selectedSeatCodes.get(y);
                            }

                            BusSeatMapFragment.seatCodeView.setText(seat);
                        }

                        try {
                            // getChildAt counts the RecyclerView's attached children, not adapter
                            // positions. A missing child or one that is not a SeatView throws, the
                            // exception is caught here, and notifyDataSetChanged below redraws
                            // every item.
                            View view = fragment.floor1Recycler.getChildAt(position);
                            if (selectedSeat.getIsAvailable())
                                ((SeatView) view).updateSeatIcon(selectedSeat.getSelected(), selectedSeat.getIsAvailable());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        fragment.floor1Adapter.notifyDataSetChanged();
                    }
                    // Runs after a toggle and after a refusal at the limit, so the button follows
                    // the current amount.
                    BusSeatMapFragment.updateContinueButton(fragment);
                } else {
                    // Unavailable seat: no state changes, and a dialog explains why.
                    MessageDialog messageDialog = new MessageDialog(fragment.getActivity());
                    messageDialog.setDescription(fragment.getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(fragment.getString(R.string.seat_not_available));
                    messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new Floor1UnavailableDialogCallback()));
                    messageDialog.show();
                }
                // Stops at the first match, so a tap toggles at most one seat.
                break;
            }
        }
    }
}
