/*
 * Draws a 108-seat wagon and turns taps on its seats into selections or warnings. initViews
 * inflates view_wagon_one, collects every seat TextView into seatViews, marks each one disabled in
 * seatEnabled and gives it a click handler. bindSeats then stores the seat list and the selection
 * listener, and enables and colours the listed seats by status. A tap on an available seat
 * notifies the listener and calls refreshSeats, which repaints the list and marks selected tickets
 * green. setSeatState repaints a single seat. The maps and selectedTickets come from SeatMapBase
 * and are shared by all these methods, so the order initViews, bindSeats, then taps or refreshes
 * must hold.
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
 * Seat map for the view_wagon_one layout with 108 seat TextViews. seatViews and seatSold are keyed
 * by seat number (ChoSo).
 */
public class WagonOneSeatView extends SeatMapBase {

    /**
     * Holds the seat list from the last bindSeats call, kept by reference, and is null until then.
     * The click handler, refreshSeats and setSeatState all loop over it.
     */
    public List<Seat> seats;
    /**
     * Set by bindSeats. It is used only for taps on status-3 seats with a non-zero price.
     */
    public OnSeatSeclected seatSelectListener;

    public WagonOneSeatView(Context ctx) {
        super(ctx);
    }

    /**
     * Must run before bindSeats, which looks seats up in seatViews and overwrites the false flags
     * written here. Each call inflates view_wagon_one into this view again.
     */
    @Override
    public void initViews() {
        // With this view as the root, the layout is attached to it and inflate returns this view,
        // so every lookup below searches the whole wagon.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_one, this);

        // tv1 starts the chain. It is not stored here, but is handed to the first call below as
        // the previous seat.
        TextView tv1 = (TextView)rootView.findViewById(R.id.tv1);
        // Each call hands over the previous seat view with seatViews and returns the next view by
        // id, so the chain runs from tv1 to tv108 in order.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, rootView, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, rootView, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, rootView, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, rootView, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, rootView, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, rootView, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, rootView, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, rootView, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, rootView, R.id.tv10);
        TextView tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, rootView, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, rootView, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, rootView, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, rootView, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, rootView, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, rootView, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, rootView, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, rootView, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, rootView, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, rootView, R.id.tv20);
        TextView tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, rootView, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, rootView, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, rootView, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, rootView, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, rootView, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, rootView, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, rootView, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, rootView, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, rootView, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, rootView, R.id.tv30);
        TextView tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, rootView, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, rootView, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, rootView, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, rootView, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, rootView, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, rootView, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, rootView, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, rootView, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, rootView, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, rootView, R.id.tv40);
        TextView tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, rootView, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, rootView, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, rootView, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, rootView, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, rootView, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, rootView, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, rootView, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, rootView, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, rootView, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, rootView, R.id.tv50);
        TextView tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, rootView, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, rootView, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, rootView, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, rootView, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, rootView, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, rootView, R.id.tv56);
        TextView tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, rootView, R.id.tv57);
        TextView tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, rootView, R.id.tv58);
        TextView tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, rootView, R.id.tv59);
        TextView tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, rootView, R.id.tv60);
        TextView tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, rootView, R.id.tv61);
        TextView tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, rootView, R.id.tv62);
        TextView tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, rootView, R.id.tv63);
        TextView tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, rootView, R.id.tv64);
        TextView tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, rootView, R.id.tv65);
        TextView tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, rootView, R.id.tv66);
        TextView tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, rootView, R.id.tv67);
        TextView tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, rootView, R.id.tv68);
        TextView tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, rootView, R.id.tv69);
        TextView tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, rootView, R.id.tv70);
        TextView tv71 = (TextView) PaymentHelper.putViewAndFind(tv70, seatViews, tv70, rootView, R.id.tv71);
        TextView tv72 = (TextView) PaymentHelper.putViewAndFind(tv71, seatViews, tv71, rootView, R.id.tv72);
        TextView tv73 = (TextView) PaymentHelper.putViewAndFind(tv72, seatViews, tv72, rootView, R.id.tv73);
        TextView tv74 = (TextView) PaymentHelper.putViewAndFind(tv73, seatViews, tv73, rootView, R.id.tv74);
        TextView tv75 = (TextView) PaymentHelper.putViewAndFind(tv74, seatViews, tv74, rootView, R.id.tv75);
        TextView tv76 = (TextView) PaymentHelper.putViewAndFind(tv75, seatViews, tv75, rootView, R.id.tv76);
        TextView tv77 = (TextView) PaymentHelper.putViewAndFind(tv76, seatViews, tv76, rootView, R.id.tv77);
        TextView tv78 = (TextView) PaymentHelper.putViewAndFind(tv77, seatViews, tv77, rootView, R.id.tv78);
        TextView tv79 = (TextView) PaymentHelper.putViewAndFind(tv78, seatViews, tv78, rootView, R.id.tv79);
        TextView tv80 = (TextView) PaymentHelper.putViewAndFind(tv79, seatViews, tv79, rootView, R.id.tv80);
        TextView tv81 = (TextView) PaymentHelper.putViewAndFind(tv80, seatViews, tv80, rootView, R.id.tv81);
        TextView tv82 = (TextView) PaymentHelper.putViewAndFind(tv81, seatViews, tv81, rootView, R.id.tv82);
        TextView tv83 = (TextView) PaymentHelper.putViewAndFind(tv82, seatViews, tv82, rootView, R.id.tv83);
        TextView tv84 = (TextView) PaymentHelper.putViewAndFind(tv83, seatViews, tv83, rootView, R.id.tv84);
        TextView tv85 = (TextView) PaymentHelper.putViewAndFind(tv84, seatViews, tv84, rootView, R.id.tv85);
        TextView tv86 = (TextView) PaymentHelper.putViewAndFind(tv85, seatViews, tv85, rootView, R.id.tv86);
        TextView tv87 = (TextView) PaymentHelper.putViewAndFind(tv86, seatViews, tv86, rootView, R.id.tv87);
        TextView tv88 = (TextView) PaymentHelper.putViewAndFind(tv87, seatViews, tv87, rootView, R.id.tv88);
        TextView tv89 = (TextView) PaymentHelper.putViewAndFind(tv88, seatViews, tv88, rootView, R.id.tv89);
        TextView tv90 = (TextView) PaymentHelper.putViewAndFind(tv89, seatViews, tv89, rootView, R.id.tv90);
        TextView tv91 = (TextView) PaymentHelper.putViewAndFind(tv90, seatViews, tv90, rootView, R.id.tv91);
        TextView tv92 = (TextView) PaymentHelper.putViewAndFind(tv91, seatViews, tv91, rootView, R.id.tv92);
        TextView tv93 = (TextView) PaymentHelper.putViewAndFind(tv92, seatViews, tv92, rootView, R.id.tv93);
        TextView tv94 = (TextView) PaymentHelper.putViewAndFind(tv93, seatViews, tv93, rootView, R.id.tv94);
        TextView tv95 = (TextView) PaymentHelper.putViewAndFind(tv94, seatViews, tv94, rootView, R.id.tv95);
        TextView tv96 = (TextView) PaymentHelper.putViewAndFind(tv95, seatViews, tv95, rootView, R.id.tv96);
        TextView tv97 = (TextView) PaymentHelper.putViewAndFind(tv96, seatViews, tv96, rootView, R.id.tv97);
        TextView tv98 = (TextView) PaymentHelper.putViewAndFind(tv97, seatViews, tv97, rootView, R.id.tv98);
        TextView tv99 = (TextView) PaymentHelper.putViewAndFind(tv98, seatViews, tv98, rootView, R.id.tv99);
        TextView tv100 = (TextView) PaymentHelper.putViewAndFind(tv99, seatViews, tv99, rootView, R.id.tv100);
        TextView tv101 = (TextView) PaymentHelper.putViewAndFind(tv100, seatViews, tv100, rootView, R.id.tv101);
        TextView tv102 = (TextView) PaymentHelper.putViewAndFind(tv101, seatViews, tv101, rootView, R.id.tv102);
        TextView tv103 = (TextView) PaymentHelper.putViewAndFind(tv102, seatViews, tv102, rootView, R.id.tv103);
        TextView tv104 = (TextView) PaymentHelper.putViewAndFind(tv103, seatViews, tv103, rootView, R.id.tv104);
        TextView tv105 = (TextView) PaymentHelper.putViewAndFind(tv104, seatViews, tv104, rootView, R.id.tv105);
        TextView tv106 = (TextView) PaymentHelper.putViewAndFind(tv105, seatViews, tv105, rootView, R.id.tv106);
        TextView tv107 = (TextView) PaymentHelper.putViewAndFind(tv106, seatViews, tv106, rootView, R.id.tv107);
        // The layout must define every id from tv1 to tv108, because each lookup's result feeds
        // the next call.
        TextView tv108 = (TextView) PaymentHelper.putViewAndFind(tv107, seatViews, tv107, rootView, R.id.tv108);

        // The chain above only returns tv108 and never passes it on, so the last seat is handled
        // separately here.
        PaymentHelper.putViewByNumber(tv108, seatViews, tv108);

        // This must run after all views are in seatViews. Moving it above the chain would leave
        // seats with no click listener and no enabled entry.
        for (TextView seat : seatViews.values()) {
            // Every seat starts disabled, and only seats later passed to bindSeats are switched
            // on. A click on a seat missing from the list therefore falls through to the
            // already-sold warning. Because every view gets an entry here, the Boolean cast in the
            // click handler always finds a value.
            seatEnabled.put(PaymentHelper.parseViewInteger(seat), false);
            // Each seat gets its own handler, but all handlers read seats, seatSelectListener and
            // the maps at tap time. They therefore follow whatever bindSeats last stored.
            seat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast holds because this handler is only attached to the seat TextViews
                    // taken from seatViews.
                    TextView chooseSeat = (TextView) v;
                    Boolean isSold = (Boolean) PaymentHelper.getMappedViewValue(chooseSeat, seatSold);

                    Seat selectedSeat = new Seat();
                    // If no seat in the list has this number, selectedSeat stays a blank Seat. If
                    // several have it, the last one wins.
                    for (Seat seat : seats) {
                        // The tapped seat's number comes from the view through
                        // PaymentHelper.parseViewInt. It must equal the ChoSo that the list uses
                        // for the same seat, or the blank Seat is kept.
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(chooseSeat))
                            selectedSeat = seat;
                    }

                    // The enabled flag is tested first, so selectedSeat's status is read only for
                    // seats that bindSeats enabled. Those seats are in the list, so the loop above
                    // has already replaced the blank Seat. Swapping the two operands would read
                    // the status of a blank Seat for any seat outside the list.
                    if ((Boolean) PaymentHelper.getMappedViewValue(chooseSeat, seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A status-3 seat with a zero price only shows a warning and is never
                        // passed to the listener.
                        if (selectedSeat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is notified first, then every seat is repainted from
                            // seats and selectedTickets.
                            PaymentHelper.notifySeatSelected(chooseSeat, seatSelectListener, true, chooseSeat);
                            // Every listed seat is repainted, not only the tapped one, so the work
                            // grows with the size of the list.
                            refreshSeats();
                        }
                        // Handling ends here, so a status-3 seat never reaches the warnings below.
                        return;
                    }

                    // On an enabled seat, statuses 2 and 5 each get their own warning, and any
                    // other status except 1 and 4 gets none. A disabled seat, a missing status, or
                    // status 1 or 4 gets the already-sold warning.
                    if ((Boolean) PaymentHelper.getMappedViewValue(chooseSeat, seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {

                        // For example, an enabled seat with status 2, painted orange by bindSeats,
                        // gets this warning.
                        if (selectedSeat.getStatus().Status == 2){
                            showWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // For example, a status-1 seat is enabled by bindSeats but fails the
                        // Status != 1 test, so a tap on a red seat reaches this warning.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Only seats in the list are touched. A view whose seat is absent from the list keeps its last
     * background.
     */
    @Override
    public void refreshSeats() {
        // bindSeats must have run first, since seats is read here. Every ChoSo in the list needs a
        // view in seatViews.
        for (Seat seat : seats) {
            TextView seatTextView = seatViews.get(seat.ChoSo);
            // seatSold is reset to false for every listed seat on each refresh.
            seatSold.put(seat.ChoSo, false);

            // Status codes: 1 sold, 2 in transaction, 3 available, 5 longer segment
            if (seat.Status != null) {
                // A null status, or status 4, leaves the background as it was.
                if (seat.Status.Status == 1) {
                    // Because && binds tighter than ||, seat numbers up to 34 and 55 to 76 use the
                    // bottom drawables, while 35 to 54 and above 76 use the top ones. For example,
                    // 34 is bottom, 35 top, 54 top, 55 bottom, 76 bottom and 77 top. The same
                    // split is repeated in every branch and method here, so a layout change must
                    // update all copies.
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_red
                                    : R.drawable.src_assets_images_ic_train_seat_top_red);
                } else if (seat.Status.Status == 2) {
                    // A status-2 seat numbered 20 gets the bottom orange drawable, and one
                    // numbered 90 gets the top orange drawable.
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                    : R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (seat.Status.Status == 3) {
                    // Status-3 seats go back to white here, which also undoes the green of a seat
                    // whose ticket has left selectedTickets.
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_white
                                    : R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (seat.Status.Status == 5) {
                    // A status-5 seat numbered 55 gets the bottom violet drawable, since 55 falls
                    // in the 55 to 76 band.
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                    : R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }

            // This runs after the status colouring, so a seat whose ticket id matches a selected
            // ticket turns green whatever its status.
            for (VimoTicket ticket : selectedTickets) {
                // Tickets are matched by ticket id, not by seat number, so a seat turns green only
                // when its own ticket id is among the selected tickets. The loop keeps going after
                // a match.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    seatTextView.setBackgroundResource(
                            seat.getChoSo() <= 34 || seat.getChoSo() > 54 && seat.getChoSo() <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_green
                                    : R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }

    /**
     * Seats is stored by reference, so later changes the caller makes to that list are seen by
     * taps and refreshes.
     */
    @Override
    public void bindSeats(List<Seat> Seats, OnSeatSeclected seatselectListener) {
        // The click handler and refreshSeats both read these fields, so bindSeats must run before
        // either.
        this.seatSelectListener = seatselectListener;
        this.seats = Seats;

        // Flags are only ever written as true in this loop. The false values come only from
        // initViews.
        for (Seat seat : Seats) {
            TextView seatTextView = seatViews.get(seat.ChoSo);
            // Every seat in the list is enabled whatever its status. The click handler then
            // decides by status what a tap does.
            seatEnabled.put(PaymentHelper.parseViewIntValue(seatTextView), true);
            // seatSold is keyed by ChoSo directly, while the seatEnabled entry above is keyed
            // through PaymentHelper.parseViewIntValue on the view.
            seatSold.put(seat.ChoSo, false);

            // Unlike refreshSeats, this loop does not apply the green selected-ticket colour.
            if (seat.Status != null) {
                // Seat 10 with status 1 gets the bottom red drawable and seat 40 the top red one,
                // by the same number split used in refreshSeats.
                if (seat.Status.Status == 1) {
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_red
                                    : R.drawable.src_assets_images_ic_train_seat_top_red);
                } else if (seat.Status.Status == 2) {
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                    : R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (seat.Status.Status == 3) {
                    // An available seat has its enabled flag written a second time, through
                    // putFlagByNumber. Both writes store true.
                    PaymentHelper.putFlagByNumber(seatTextView, seatEnabled, true);
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_white
                                    : R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (seat.Status.Status == 5) {
                    seatTextView.setBackgroundResource(
                            seat.ChoSo <= 34 || seat.ChoSo > 54 && seat.ChoSo <= 76 ?
                                    R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                    : R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int choSo) {
        // choSo must have a view in seatViews, and bindSeats must already have set seats, since
        // both are read below.
        TextView seat = seatViews.get(choSo);
        // If no listed seat has this number, selectedSeat stays blank and its ticket id is
        // compared as is.
        Seat selectedSeat = new Seat();

        // The loop runs to the end, so when several entries share a ChoSo, the last entry's ticket
        // id is the one compared.
        for (Seat s : seats) {
            if (s.getChoSo() == choSo)
                selectedSeat = s;
        }

        // The seat is painted green if its ticket is selected, otherwise white regardless of
        // status.
        for (VimoTicket ticket : selectedTickets) {
            if (selectedSeat.getTicketId() == ticket.getTicketId()) {
                // For choSo 60, which is above 54 and at most 76, the bottom green drawable is
                // used.
                seat.setBackgroundResource(choSo <= 34 || choSo > 54 && choSo <= 76 ?
                        R.drawable.src_assets_images_ic_train_seat_bottom_green
                        : R.drawable.src_assets_images_ic_train_seat_top_green);
                // Returning here keeps the white background below from overwriting the green one.
                return;
            }
        }
        // For choSo 40, which is above 34 but not above 54, the top white drawable is used.
        seat.setBackgroundResource(choSo <= 34 || choSo > 54 && choSo <= 76 ?
                R.drawable.src_assets_images_ic_train_seat_bottom_white
                : R.drawable.src_assets_images_ic_train_seat_top_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketList) {

    }
}
