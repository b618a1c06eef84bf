/*
 * Draws one wagon's seat layout as numbered TextViews and turns taps on them into seat selections.
 * initViews inflates the layout, walks the ids tv1 to tv30, and gives each collected view a click
 * handler with its enabled flag cleared. bindSeats then stores the seat list and listener, enables
 * each listed seat and paints it by Status. refreshSeats and setSeatState repaint from that list
 * and from the tickets given to setSelectList. All of them share SeatMapBase's seatViews,
 * seatEnabled, seatSold and selectedTickets, so initViews must run before bindSeats, and bindSeats
 * before any tap.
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

public class WagonSeatView21 extends SeatMapBase {
    /**
     * Handed to PaymentHelper.notifySeatSelected on a valid tap; it stays null until bindSeats
     * runs.
     */
    public OnSeatSeclected seatSelectListener;
    /**
     * Set by bindSeats and searched by ChoSo in the click handler, refreshSeats and setSeatState,
     * so a tap before bindSeats would iterate a null list.
     */
    public List<Seat> seats;

    public WagonSeatView21(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyone, this);
        View view = this;
        TextView tv = view.findViewById(R.id.tv1);
        // Each call gets the view found so far, seatViews and the next id, and its result becomes
        // the next tv, so the ids are handled as a chain from tv1 to tv30.
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv2);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv3);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv4);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv5);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv6);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv7);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv8);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv9);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv10);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv11);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv12);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv13);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv14);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv15);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv16);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv17);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv18);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv19);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv20);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv21);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv22);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv23);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv24);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv25);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv26);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv27);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv28);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv29);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, view, R.id.tv30);
        // The last result, tv30, has no following id and is passed on its own.
        PaymentHelper.putViewByNumber(tv, seatViews, tv);
        // Every collected view starts disabled; bindSeats sets the flag to true only for seat
        // numbers in its list, so a tap on any other view falls to the sold warning.
        for (TextView seatView : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(seatView), false);
            seatView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    Seat selectedSeat = new Seat();
                    // There is no break, so if two seats share a ChoSo the later one wins; if none
                    // matches, the fresh Seat above is examined instead.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(textView)) {
                            selectedSeat = seat;
                        }
                    }
                    // Only an enabled seat with Status 3 can be selected, and a GiaVe of 0 stops
                    // it with a warning before the listener is called.
                    if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        if (selectedSeat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        PaymentHelper.notifySeatSelected(textView, seatSelectListener, true, textView);
                        // Repaints every bound seat so the green mark follows the current
                        // selectedTickets.
                        refreshSeats();
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {
                        if (selectedSeat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                        return;
                    } else {
                        // Reached by disabled views, by Status 1 or 4, and by seats with no Status.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });

        }
    }

    @Override
    public void refreshSeats() {
        // bedsit_RED ban || bedsit_ORANGE giu || bedsit_WHITE chon
        for (Seat seat : seats) {
            // Assumes every ChoSo in the list has a view; a number with no entry gives a null tv,
            // which fails as soon as a status colour is applied.
            TextView tv = seatViews.get(seat.ChoSo);
            // Each refresh resets the seat's sold flag to false.
            seatSold.put(seat.ChoSo, false);
            // Status 4, or any value not tested below, leaves the view's current background
            // unchanged.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);

                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // Runs after the status colours, so a seat whose ticket id matches any selected ticket
            // ends up green; with no match, the status colour stays.
            for (VimoTicket ticket : selectedTickets) {
                if (seat.getTicketId() == ticket.getTicketId()) {

                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }

        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.seatSelectListener = onSeatSeclected;
        this.seats = seats;
        // For a seat with ChoSo 12 and Status 1, view 12 is enabled, marked not sold and painted
        // red; a tap on it then reaches the click handler's final else, because Status is 1.
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);
            // The enabled flag is keyed by the number parsed from the view, while seatSold is
            // keyed by ChoSo.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // For Status 3 the flag is also set through putFlagByNumber, keyed by the
                    // view.
                    PaymentHelper.putFlagByNumber(tv, seatEnabled, true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // Paints one seat green when its ticket is among selectedTickets and white otherwise,
        // ignoring Status: a seat 7 shown red with Status 1 turns white if its ticket is not
        // selected.
        TextView tv = seatViews.get(seatNumber);
        boolean isVeHay = false;
        Seat se = new Seat();
        // The last match wins; a number missing from the list leaves the blank Seat, and its
        // ticket id is what gets compared.
        for (Seat candidate : seats) {
            if (candidate.getChoSo() == seatNumber) {
                se = candidate;
            }
        }
        for (VimoTicket ticket : selectedTickets) {
            if (se.getTicketId() == ticket.getTicketId()) {
                isVeHay = true;
                break;
            }
        }
        if (isVeHay) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }

    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> tickets) {
        // Stores the caller's list reference rather than a copy, so refreshSeats and setSeatState
        // see any later changes the caller makes to it.
        this.selectedTickets = tickets;
    }
}
