/*
 * Draws a wagon's seat map from numbered TextViews and turns taps on it into seat selections.
 * initViews inflates the layout, passes views tv1 through tv104 and the shared seatViews map to
 * PaymentHelper, marks every view disabled in seatEnabled and gives each a click handler.
 * bindSeats then stores the seat list and listener, enables every listed seat and paints it by
 * status. setSelectList stores the chosen tickets that refreshSeats and setSeatState read to paint
 * chosen seats green. A tap on a free seat with a non-zero fare notifies seatListener and repaints
 * through refreshSeats; other states only show a warning.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields and helpers used here but not declared here (seatViews, seatEnabled, seatSold,
 * selectedTickets, showWarning) come from SeatMapBase. The seat number ChoSo is the key that links
 * a Seat to its view in seatViews.
 */
public class WagonSeatMapView extends SeatMapBase {

    /**
     * Set by bindSeats and passed to PaymentHelper.notifySeatSelected when a free seat with a fare
     * is tapped. It stays null until bindSeats runs or a caller assigns it.
     */
    public OnSeatSeclected seatListener;

    public WagonSeatMapView(Context context) {
        super(context);
    }

    /**
     * Holds the very list passed to bindSeats. The click handler, refreshSeats and setSeatState
     * all search it by seat number, so it must be set before any of them runs.
     */
    public List<Seat> seats;
    /**
     * This method hands seatViews to every PaymentHelper call and then reads its values. It is
     * expected to run before bindSeats, whose lookups by seat number need those views.
     */
    @Override
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout to this view, so rootView is this view
        // itself and every id is found inside it.
        View rootView = inflater.inflate(R.layout.view_wagon_eightteen, this);
        TextView tv1 = rootView.findViewById(R.id.tv1);
        // Each call takes the previous view and the id of the next one, and its result, cast to
        // TextView, feeds the following line. The chain therefore runs in order from tv1 to tv104,
        // and adding or removing a seat means editing this sequence.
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
        // There is no tv105 to look up, so only tv104 goes through putViewByNumber.
        PaymentHelper.putViewByNumber(tv104, seatViews, tv104);

        // Every view starts disabled here, and only bindSeats or refreshSeats switch a seat on. A
        // seat that is missing from the bound list therefore stays disabled, and a tap on it
        // reaches the already-sold warning.
        for (final TextView textView : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(textView), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView view = (TextView) v;
                    // If no Seat in seats has this view's number, the blank new Seat() is what the
                    // checks below see. When several entries match, the last one wins because the
                    // loop does not break.
                    Seat seat = new Seat();
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(view)) {
                            seat = s;
                        }
                    }
                    // Only free seats (status 3) can be picked; other states show why not
                    if ((boolean) PaymentHelper.getMappedViewValue(view, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A free seat whose fare (getGiaVe) is 0 is refused with a warning instead
                        // of being selected.
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is told of the pick before refreshSeats repaints the
                            // whole map. The seat turns green only if selectedTickets holds its
                            // ticket when that refresh runs.
                            PaymentHelper.notifySeatSelected(view, seatListener, true, view);
                            refreshSeats();
                        }
                    } else if (!(boolean) PaymentHelper.getMappedViewValue(view, seatEnabled) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        showWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus().Status == 5) {
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every listed seat from its current status and then overlays green for selected
     * tickets. It never stores false in seatEnabled, so a seat enabled earlier stays enabled after
     * its status changes, and taps then depend on the status checks alone.
     */
    @Override
    public void refreshSeats() {
        Seat seat;
        TextView chairTextView;
        // Only seats in the list are touched; a view with no Seat keeps its last background and
        // enabled flag.
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);
            // The result is used without a null check, so every seat number in seats needs a view
            // from initViews.
            chairTextView = seatViews.get(seat.ChoSo);
            // seatSold is reset to false for every listed seat on each refresh.
            seatSold.put(seat.ChoSo, false);
            // Seats 5..88 choose top/bottom drawables by last digit, the rest by position in groups of eight
            if (seat.Status != null) {
                // Status 1 is painted red, 2 orange and 5 violet. Any other status, 4 included,
                // keeps the background the view already had until the green overlay below.
                if (seat.Status.Status == 3) {
                    // Status 3 is the only case in this method that switches a seat on.
                    seatEnabled.put(PaymentHelper.parseViewIntValue(chairTextView), true);
                    // Seat 27 gives 27 % 10 = 7, so it gets a top drawable; seat 32 gives 2, so it
                    // gets a bottom one.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        // Reached for seats 1 to 4 and 89 upward. Seat 3 gives 3 % 8 = 3 and a
                        // bottom drawable, seat 93 gives 93 % 8 = 5 and a top one, and seat 96
                        // gives 0, also a top one.
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    }
                } else if (seat.Status.Status == 1) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                    }
                }
            }

            // Seats already in the selected tickets are shown green
            for (VimoTicket ticket : selectedTickets) {
                // Green is set after the status colour, so it wins for a selected seat whatever
                // its status. selectedTickets is iterated directly here and must not be null.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() > 4 && seat.getChoSo() < 89) {
                        if (seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7 || seat.getChoSo() % 10 == 8 || seat.getChoSo() % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the listener and the list for later taps and refreshes, then paints each seat by
     * status with the same drawable rules as refreshSeats. It adds no green overlay, so chosen
     * seats show only after refreshSeats or setSeatState runs.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        this.seatListener = listener;
        // Stores the caller's list reference, not a copy, so later edits to that list are seen by
        // taps and refreshes.
        this.seats = seats;
        Seat seat;
        TextView chairTextView;
        for (int i = 0; i < seats.size(); i++) {
            seat = seats.get(i);
            chairTextView = seatViews.get(seat.ChoSo);
            // Unlike refreshSeats, this enables every listed seat whatever its status. A seat with
            // status 4 or no status is enabled too and gets no new background, yet a tap on it
            // still gives the sold warning because of its status.
            seatEnabled.put(PaymentHelper.parseViewIntValue(chairTextView), true);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 3) {
                    // Seat 40 gives 40 % 10 = 0 and a bottom drawable. Seat 89 falls outside 5..88
                    // and uses 89 % 8 = 1, which is also bottom.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    }
                } else if (seat.Status.Status == 1) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat green when its ticket is among selectedTickets, otherwise white, whatever
     * its status. seatEnabled and seatSold are left unchanged. The argument is a seat number, the
     * same key seatViews uses.
     */
    @Override
    public void setSeatState(int seat) {
        TextView chairTextView = seatViews.get(seat);
        // When no Seat has this number, the blank new Seat() supplies the ticket id compared
        // below. The search keeps the last match.
        Seat seat2 = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seat) {
                seat2 = s;
            }
        }
        boolean isIn = false;
        for (VimoTicket ticket : selectedTickets) {
            if (seat2.getTicketId() == ticket.getTicketId()) {
                isIn = true;
                if (seat > 4 && seat < 89) {
                    if (seat % 10 == 5 || seat % 10 == 6 || seat % 10 == 7 || seat % 10 == 8 || seat % 10 == 9) {
                        chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                } else {
                    if (seat % 8 == 1 || seat % 8 == 2 || seat % 8 == 3 || seat % 8 == 4) {
                        chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
                // One matching ticket is enough to paint the seat green, so the loop stops at the
                // first one.
                break;
            }
        }

        // A seat that is not selected gets the white free look even if it is sold or held. Its red
        // or orange colour is replaced until the next refreshSeats.
        if (!isIn) {
            // Seat 8 gives 8 % 10 = 8 and a top white drawable. Seat 4 lies outside 5..88 and
            // gives 4 % 8 = 4, a bottom white one.
            if (seat > 4 && seat < 89) {
                if (seat % 10 == 5 || seat % 10 == 6 || seat % 10 == 7 || seat % 10 == 8 || seat % 10 == 9) {
                    chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else {
                    chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                }
            } else {
                if (seat % 8 == 1 || seat % 8 == 2 || seat % 8 == 3 || seat % 8 == 4) {
                    chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else {
                    chairTextView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            }

        }
    }

    /**
     * Only stores the list reference that refreshSeats and setSeatState read. Nothing is repainted
     * until one of them runs.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketList) {
        selectedTickets = ticketList;
    }
}
