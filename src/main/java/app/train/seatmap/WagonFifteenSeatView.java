/*
 * Shows an 88-seat train wagon map built from TextViews tv1 to tv88, paints each seat by its
 * status code and its upper or lower position, and turns taps into a selection callback or a
 * warning. initViews fills the inherited seatViews map and clears seatEnabled for every view.
 * bindSeats then stores the seat list and listener, marks the bound seats enabled and paints them.
 * setSelectList swaps the ticket list that refreshSeats and setSeatState paint green. initViews
 * must run before bindSeats, because bindSeats looks up views in seatViews. A tap must come after
 * bindSeats, because the click handler walks the seats list.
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
 * Paints one of five colours in two shapes. The shape is bottom or top and is chosen only by seat
 * number. The same number test appears in refreshSeats, bindSeats and setSeatState, so a change to
 * the layout must be made in all of them.
 */
public class WagonFifteenSeatView extends SeatMapBase {

    /**
     * Set by bindSeats, which stores the caller's list reference. The click handler, refreshSeats
     * and setSeatState read it. All three walk it before any null check, so it has to be bound
     * before a tap or a repaint.
     */
    public List<Seat> seats;
    /**
     * Kept from bindSeats and handed to PaymentHelper.notifySeatSelected when an enabled status-3
     * seat with a non-zero price is tapped.
     */
    public OnSeatSeclected seatListener;

    public WagonFifteenSeatView(Context context) {
        super(context);
    }

    /**
     * Builds the map in three steps. It inflates the layout into this view, registers the 88 seat
     * TextViews, then resets each registered view's enabled flag to false and attaches one shared
     * click rule. Nothing is painted here; colours come later from bindSeats and refreshSeats.
     */
    @Override
    public void initViews() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this view. The returned view is
        // the root searched for the tv ids.
        View view = inflater.inflate(R.layout.view_wagon_fifteen, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // Each helper call in this chain gets the previous TextView, the seatViews map and the
        // root, along with the next id. Its result is cast to the next TextView. The chain runs
        // from tv1 to tv88, one step per seat number.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, view, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, view, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, view, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, view, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, view, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, view, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, view, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, view, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, view, R.id.tv10);
        TextView tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, view, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, view, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, view, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, view, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, view, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, view, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, view, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, view, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, view, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, view, R.id.tv20);
        TextView tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, view, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, view, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, view, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, view, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, view, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, view, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, view, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, view, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, view, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, view, R.id.tv30);
        TextView tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, view, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, view, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, view, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, view, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, view, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, view, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, view, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, view, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, view, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, view, R.id.tv40);
        TextView tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, view, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, view, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, view, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, view, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, view, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, view, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, view, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, view, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, view, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, view, R.id.tv50);
        TextView tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, view, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, view, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, view, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, view, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, view, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, view, R.id.tv56);
        TextView tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, view, R.id.tv57);
        TextView tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, view, R.id.tv58);
        TextView tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, view, R.id.tv59);
        TextView tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, view, R.id.tv60);
        TextView tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, view, R.id.tv61);
        TextView tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, view, R.id.tv62);
        TextView tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, view, R.id.tv63);
        TextView tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, view, R.id.tv64);
        TextView tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, view, R.id.tv65);
        TextView tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, view, R.id.tv66);
        TextView tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, view, R.id.tv67);
        TextView tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, view, R.id.tv68);
        TextView tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, view, R.id.tv69);
        TextView tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, view, R.id.tv70);
        TextView tv71 = (TextView) PaymentHelper.putViewAndFind(tv70, seatViews, tv70, view, R.id.tv71);
        TextView tv72 = (TextView) PaymentHelper.putViewAndFind(tv71, seatViews, tv71, view, R.id.tv72);
        TextView tv73 = (TextView) PaymentHelper.putViewAndFind(tv72, seatViews, tv72, view, R.id.tv73);
        TextView tv74 = (TextView) PaymentHelper.putViewAndFind(tv73, seatViews, tv73, view, R.id.tv74);
        TextView tv75 = (TextView) PaymentHelper.putViewAndFind(tv74, seatViews, tv74, view, R.id.tv75);
        TextView tv76 = (TextView) PaymentHelper.putViewAndFind(tv75, seatViews, tv75, view, R.id.tv76);
        TextView tv77 = (TextView) PaymentHelper.putViewAndFind(tv76, seatViews, tv76, view, R.id.tv77);
        TextView tv78 = (TextView) PaymentHelper.putViewAndFind(tv77, seatViews, tv77, view, R.id.tv78);
        TextView tv79 = (TextView) PaymentHelper.putViewAndFind(tv78, seatViews, tv78, view, R.id.tv79);
        TextView tv80 = (TextView) PaymentHelper.putViewAndFind(tv79, seatViews, tv79, view, R.id.tv80);
        TextView tv81 = (TextView) PaymentHelper.putViewAndFind(tv80, seatViews, tv80, view, R.id.tv81);
        TextView tv82 = (TextView) PaymentHelper.putViewAndFind(tv81, seatViews, tv81, view, R.id.tv82);
        TextView tv83 = (TextView) PaymentHelper.putViewAndFind(tv82, seatViews, tv82, view, R.id.tv83);
        TextView tv84 = (TextView) PaymentHelper.putViewAndFind(tv83, seatViews, tv83, view, R.id.tv84);
        TextView tv85 = (TextView) PaymentHelper.putViewAndFind(tv84, seatViews, tv84, view, R.id.tv85);
        TextView tv86 = (TextView) PaymentHelper.putViewAndFind(tv85, seatViews, tv85, view, R.id.tv86);
        TextView tv87 = (TextView) PaymentHelper.putViewAndFind(tv86, seatViews, tv86, view, R.id.tv87);
        TextView tv88 = (TextView) PaymentHelper.putViewAndFind(tv87, seatViews, tv87, view, R.id.tv88);
        // The last view, tv88, has no next id, so it goes through putViewByNumber with seatViews
        // instead of another putViewAndFind step.
        PaymentHelper.putViewByNumber(tv88, seatViews, tv88);
        // Walks whatever seatViews holds after the chain. Every view found there starts disabled
        // and gets the same click rule.
        for (TextView tv : seatViews.values()) {
            // Starting every seat at false means a seat bindSeats never touches stays disabled. A
            // tap on it ends in the first warning branch below.
            seatEnabled.put(PaymentHelper.getViewKey(tv), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView view = (TextView) v;
                    Seat mSeat = new Seat();
                    // There is no break, so when two seats share a number the last one wins. If no
                    // seat matches, mSeat stays a fresh Seat object.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(view)) {
                            mSeat = seat;
                        }
                    }
                    // A seat with no status that is enabled ignores the tap silently. With no
                    // status and not enabled, the check below short-circuits on the false flag
                    // before getStatus() is dereferenced. Control then reaches the not-enabled
                    // warning.
                    if (mSeat.getStatus() == null && (Boolean) PaymentHelper.getMappedViewValue(view, seatEnabled)) {
                        return;
                    }
                    // Only an enabled seat with status code 3 can be chosen. bindSeats marks every
                    // bound seat enabled, so the status code decides most taps.
                    if ((Boolean) PaymentHelper.getMappedViewValue(view, seatEnabled) && mSeat.getStatus().Status == 3) {
                        // A status-3 seat with a price of zero is refused with a warning, and no
                        // callback is made. Any non-zero price, including a negative one, passes
                        // on to selection.
                        if (mSeat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Passes the tapped view and the bound listener with true, then repaints
                        // every seat through refreshSeats. refreshSeats is where the green overlay
                        // for selectedTickets is drawn.
                        PaymentHelper.notifySeatSelected(view, seatListener, true, view);
                        refreshSeats();
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(view, seatEnabled) || mSeat.getStatus().Status == 1
                                                      || mSeat.getStatus().Status == 4) {
                        // Reached when the seat is not enabled, whatever its status, or when it is
                        // enabled with status code 1 or 4. For example, an enabled seat with
                        // status 4 falls through the status-3 test and lands here.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (mSeat.getStatus().Status == 2) {
                        // Enabled seat with status code 2. Codes other than 1 to 5 fall past every
                        // branch and the tap does nothing.
                        showWarning("Chỗ đang được giao dịch");
                    } else if (mSeat.getStatus().Status == 5) {
                        // Enabled seat with status code 5, which bindSeats and refreshSeats paint
                        // violet.
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every bound seat in two passes within the same loop step: first the colour for its
     * status, then green if its ticket id matches a selected ticket. Because green is applied
     * last, a selected seat shows green over its status colour. Unlike bindSeats, this method sets
     * seatEnabled only for status 3 and never back to false.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : this.seats) {
            // -1 is kept when Status is null. In that case no status branch runs, and the seat
            // keeps its current background unless the ticket pass turns it green.
            int status = -1;
            int chosoNum = seat.ChoSo;
            TextView tv = seatViews.get(chosoNum);
            // seatSold is reset to false for every bound seat. No branch in this file ever sets it
            // to true.
            seatSold.put(chosoNum, false);
            if (seat.Status != null) {
                status = seat.Status.Status;
                if (status == 1) {
                    // The shape depends on seat number alone. Bottom covers 1, 2, 5–22, 41–60, 81,
                    // 82, 85 and 86. Top covers 3, 4, 23–40, 61–80 and 83, 84, 87, 88. For
                    // example, seat 30 misses the two lists and 5–22 and is not above 40, so it
                    // reaches the last test and gets top. Seat 70 misses 41–60 and then matches
                    // 41–80, so it gets top. A number above 88 matches nothing and is left
                    // unpainted. The single | joins two comparisons without short-circuit, but the
                    // truth value equals ||.
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 87 | chosoNum == 84 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        // The order of these range tests matters. 41–60 must be checked before the
                        // wider 41–80 test so that 41–60 get bottom and only 61–80 get top. The
                        // final <=40 test catches 23–40 only because 1–22 were handled above.
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (status == 2) {
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (status == 3) {
                    // Only status 3 re-enables a seat here, keyed through parseViewIntValue on the
                    // view. Seats with other statuses keep whatever flag bindSeats or initViews
                    // left.
                    seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (status == 5) {
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
            // A seat turns green when its ticket id equals that of any ticket in selectedTickets.
            // It uses the same bottom and top number rule as the status colours. An empty list
            // leaves only the status colours.
            for (VimoTicket ticket : selectedTickets) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() == 1 || seat.getChoSo() == 2
                        || seat.getChoSo() == 81 || seat.getChoSo() == 82 | seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4
                        || seat.getChoSo() == 83 || seat.getChoSo() == 84 | seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else if (seat.getChoSo() <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    /**
     * Stores the listener and the seat list for later taps and repaints, then paints each seat by
     * status. It enables each bound seat, so the status code alone then decides what a tap does.
     * It draws no green overlay, so selections show only after refreshSeats or setSeatState.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat seat : seats) {
            int status = -1;
            int chosoNum = seat.ChoSo;
            // seatViews is keyed by seat number. initViews must therefore have registered a view
            // for each ChoSo in the list before this lookup.
            TextView tv = seatViews.get(chosoNum);
            // Every bound seat is enabled here regardless of status. A seat with status 1 is still
            // refused on tap, because the click rule also checks the code.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(chosoNum, false);
            // Status codes other than 1, 2, 3 and 5, and a null Status, leave the background as
            // the layout defined it.
            if (seat.Status != null) {
                status = seat.Status.Status;
                if (status == 1) {
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 87 | chosoNum == 84 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (status == 3) {
                    // Sets the flag a second time through putFlagByNumber, with the same true
                    // value already written at the top of the loop.
                    PaymentHelper.putFlagByNumber(tv, seatEnabled, true);
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (status == 2) {
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (status == 5) {
                    if (chosoNum == 1 || chosoNum == 2
                        || chosoNum == 81 || chosoNum == 82 | chosoNum == 85 || chosoNum == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum == 3 || chosoNum == 4
                        || chosoNum == 83 || chosoNum == 84 | chosoNum == 87 || chosoNum == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (chosoNum >= 5 && chosoNum <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum > 40 && chosoNum <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (chosoNum > 40 && chosoNum <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (chosoNum <= 40) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }

    /**
     * Repaints a single seat, by number, without looking at its status. It paints green if its
     * ticket is in selectedTickets, otherwise white. For example, seat 45 with no matching ticket
     * gets the bottom white shape, since 45 falls in 41–60.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView tv = seatViews.get(seatNumber);
        // As in the click handler, the last seat with this number wins. If none matches, a fresh
        // Seat is used and its ticket id is compared below.
        Seat mSeat = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNumber) {
                mSeat = seat;
            }
        }
        // A match paints green and returns at once. This keeps the white fallback below from
        // overwriting it.
        for (VimoTicket ticket : selectedTickets) {
            if (mSeat.getTicketId() == ticket.getTicketId()) {
                if (seatNumber == 1 || seatNumber == 2
                || seatNumber == 81 || seatNumber == 82 | seatNumber == 85 || seatNumber == 86) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatNumber == 3 || seatNumber == 4
                || seatNumber == 83 || seatNumber == 84 | seatNumber == 87 || seatNumber == 88) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else if (seatNumber >= 5 && seatNumber <= 22) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatNumber > 40 && seatNumber <= 60) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatNumber > 40 && seatNumber <= 80) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else if (seatNumber <= 40) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                return;
            }
        }
        // Reached when no selected ticket matches. The seat goes back to white even if bindSeats
        // had painted it another status colour.
        if (seatNumber == 1 || seatNumber == 2
            || seatNumber == 81 || seatNumber == 82 | seatNumber == 85 || seatNumber == 86) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatNumber == 3 || seatNumber == 4
            || seatNumber == 83 || seatNumber == 84 | seatNumber == 87 || seatNumber == 88) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else if (seatNumber >= 5 && seatNumber <= 22) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatNumber > 40 && seatNumber <= 60) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatNumber > 40 && seatNumber <= 80) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else if (seatNumber <= 40) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    /**
     * Only replaces the reference read by refreshSeats and setSeatState, and repaints nothing.
     * Call refreshSeats afterwards for the new selection to show.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        selectedTickets = selectList;
    }
}
