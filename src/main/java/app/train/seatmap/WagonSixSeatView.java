/*
 * Shows a wagon as eighty seat TextViews (tv1 to tv80), colours each one from the Status of the
 * Seat with the same seat number, and turns taps into seat selection or warnings. initViews
 * inflates the layout, fills seatViews and marks every view disabled in seatEnabled. bindSeats
 * stores the seat list and listener, enables the views that have seat data and paints them.
 * refreshSeats and setSeatState repaint after the selection changes, using selectedTickets from
 * setSelectList. The seat number ChoSo links a Seat to its view, and ChoSo % 8 picks bottom or top
 * artwork. bindSeats must run before any tap, refresh or setSeatState, because each of them
 * iterates seats.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * seatViews, seatEnabled, seatSold, selectedTickets and showWarning are not declared here, so they
 * come from SeatMapBase; this class supplies the layout and the colour rules for this wagon.
 */
public class WagonSixSeatView extends SeatMapBase {

    public WagonSixSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Get layout from resource
        View layoutSeatMap = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_six,this);
        // Seat that's used to chain views, we need this to assign chain views ids
        TextView seat = layoutSeatMap.findViewById(R.id.tv1);
        // Each call gets the current seat view with seatViews and the inflated layout and returns
        // the view found for the next id; that return value is what the following call works on,
        // so the calls must stay in id order and keep reassigning seat.
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv2);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv3);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv4);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv5);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv6);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv7);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv8);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv9);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv10);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv11);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv12);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv13);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv14);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv15);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv16);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv17);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv18);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv19);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv20);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv21);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv22);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv23);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv24);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv25);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv26);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv27);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv28);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv29);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv30);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv31);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv32);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv33);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv34);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv35);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv36);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv37);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv38);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv39);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv40);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv41);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv42);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv43);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv44);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv45);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv46);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv47);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv48);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv49);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv50);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv51);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv52);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv53);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv54);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv55);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv56);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv57);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv58);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv59);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv60);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv61);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv62);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv63);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv64);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv65);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv66);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv67);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv68);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv69);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv70);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv71);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv72);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv73);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv74);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv75);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv76);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv77);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv78);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv79);
        seat = (TextView) PaymentHelper.putViewAndFind(seat, seatViews, seat, layoutSeatMap, R.id.tv80);
        // After the chain, seat holds the view for tv80; it is passed with seatViews to
        // putViewByNumber, which closes the chain that putViewAndFind started.
        PaymentHelper.putViewByNumber(seat, seatViews, seat);
        // Every registered view starts disabled; bindSeats sets true only for views whose number
        // appears in its seat list, so a view with no Seat stays false and a tap on it ends in the
        // "already sold" warning.
        for (final TextView view : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(view), false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cast clicked view for easier processing
                    TextView seatView = (TextView) v;

                    // Searching for the seat that corresponds to the clicked seat
                    Seat seat = new Seat();
                    // The loop does not break, so if two seats share a number the last one wins;
                    // if none matches, the fresh Seat created above is used and its own
                    // getStatus() decides which branch runs.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(seatView)) {
                            seat = s;
                        }
                    }

                    // Check view is enabled and seat status == 3 (not booked)
                    if (((Boolean) (PaymentHelper.getMappedViewValue(seatView, seatEnabled))) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // Seat has no price, so it is not on sale
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Apply seat selected logic
                        PaymentHelper.notifySeatSelected(seatView, seatSelectListener, true, seatView);
                        refreshSeats();
                    } else {
                        // The checks run in order: disabled, missing status, status 1 or 4 give
                        // "sold"; status 2 gives "in transaction"; status 5 gives "longer
                        // segment". An enabled status-3 seat never reaches this branch, and any
                        // other status code shows no warning at all.
                        if (!((Boolean) (PaymentHelper.getMappedViewValue(seatView, seatEnabled))) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        } else if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    }
                }
            });
        }
    }

    /**
     * Repaints every bound seat from its Status and then paints seats with a selected ticket green
     * over that colour; seats whose Status is null keep their current background, and seatSold is
     * reset to false for each seat.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : seats) {
            // Get seat corresponds to given view
            TextView view = seatViews.get(seat.ChoSo);
            // Reset sold flag of the seat
            seatSold.put(seat.ChoSo, false);
            // For each seat apply shape based on status
            if (seat.Status != null) {
                //  Check Status of seat
                if (seat.Status.Status == 1) {
                    // Seat is booked/sold
                    switch (seat.ChoSo % 8) {
                        // Numbers whose remainder mod 8 is 1 to 4 use bottom artwork and the rest
                        // use top artwork: seat 9 gives 1, so bottom; seat 13 gives 5 and seat 16
                        // gives 0, so both use top.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            // A remainder of 0, 5, 6 or 7 reaches default, and so does a negative
                            // seat number, because Java's % keeps the sign of the dividend.
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }

                } else if (seat.Status.Status == 2) {
                    // Seat is selling
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    // Seat is not sold or booked
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    // Seat belongs to a longer journey segment
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
                // This loop runs after the status colour is set, so green for a seat in
                // selectedTickets replaces the red, orange, white or violet chosen above; it only
                // runs for seats with a non-null Status.
                for (VimoTicket v : selectedTickets) {
                    if (seat.getTicketId() == v.getTicketId()) {
                        // Seat is selected
                        switch (seat.getChoSo() % 8) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                                break;
                            default:
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by bindSeats and passed to notifySeatSelected on each accepted tap.
     */
    public OnSeatSeclected seatSelectListener;
    /**
     * Kept as the list given to bindSeats, not copied; taps, refreshSeats and setSeatState all
     * read it, so changes made by the caller afterwards show up in later lookups.
     */
    public List<Seat> seats;

    /**
     * Stores the listener and the seat list, enables the view of each seat in seatEnabled, resets
     * seatSold, and paints the status colour with the same % 8 rule as refreshSeats, but without
     * the green overlay for selected tickets. Every seat's ChoSo must have a view in seatViews, or
     * the lookup gives no view to paint.
     */
    @Override
    public void bindSeats(List<Seat> seats, final OnSeatSeclected onSeatSeclected) {
        seatSelectListener = onSeatSeclected;
        // Saving the list here is what lets the click handler, refreshSeats and setSeatState later
        // find a Seat by number.
        this.seats = seats;
        // Apply seat properties
        for (Seat seat : seats) {
            // Get seat corresponds to given view
            TextView view = seatViews.get(seat.ChoSo);
            // Mark seat as selectable
            seatEnabled.put(PaymentHelper.parseViewIntValue(view), true);
            // Reset sold flag of the seat
            seatSold.put(seat.ChoSo, false);
            // For each seat apply shape based on status
            if (seat.Status != null) {
                //  Check Status of seat
                if (seat.Status.Status == 1) {
                    // Seat is booked
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }

                } else if (seat.Status.Status == 2) {
                    // Seat is selling
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    // Seat is not sold or booked
                    switch (seat.ChoSo % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    // Seat belongs to a longer journey segment
                    switch (seat.ChoSo % 8) {
                        // Status 5 gets violet; as in refreshSeats, status 4 and unknown codes
                        // leave the background unchanged.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat: green if its Seat's ticket id matches any selected ticket, otherwise
     * white, whatever its Status is.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView v = seatViews.get(seatNumber);
        // If no seat in seats has this number, this fresh Seat stays in sMap and its ticket id is
        // the one compared below.
        Seat sMap = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seatNumber)
                sMap = s;
        }
        // Only the ticket id matters here; a seat that is red or orange in refreshSeats still ends
        // up white from this method when it is not selected.
        for (VimoTicket vimoTicket : selectedTickets) {
            if (sMap.getTicketId() == vimoTicket.getTicketId()) {
                switch (seatNumber % 8) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    default:
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returning here keeps the white fallback below from overwriting the green just
                // set.
                return;
            }
        }
        // Same bottom or top choice as elsewhere: seat 4 gives 4, so bottom white; seat 8 gives 0,
        // so top white.
        switch (seatNumber % 8) {
            case 1:
            case 2:
            case 3:
            case 4:
                v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                break;
            default:
                v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                break;
        }
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it are seen by
     * refreshSeats, setSeatState and the tap handler without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
        selectedTickets = list;
    }
}
