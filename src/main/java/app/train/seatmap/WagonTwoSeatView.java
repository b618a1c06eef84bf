/*
 * Draws an 84-seat wagon map from view_wagon_two and turns taps into seat selections. initViews
 * registers tv1 to tv84 in seatViews, marks each one disabled in seatEnabled and attaches a tap
 * handler. bindSeats stores the Seat list and listener, enables every listed seat and paints it by
 * status. A tap on an enabled status 3 seat with a nonzero fare notifies the listener and calls
 * refreshSeats. refreshSeats repaints by status, enables status 3 seats and paints green the seats
 * whose ticket id is in the list setSelectList stored. setSeatState repaints one seat green or
 * white. Which side style a seat gets depends only on its number, by the same split everywhere.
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
 * A layout that represents the layout and states of a specific train wagon
 */
public class WagonTwoSeatView extends SeatMapBase {

    /**
     * Receives taps on selectable seats. It is set by bindSeats and is null until then.
     */
    public OnSeatSeclected seatListener;

    /**
     * Seats last passed to bindSeats. The tap handler, refreshSeats and setSeatState all iterate
     * it, so they need bindSeats to have run first.
     */
    public List<Seat> seats;

    /**
     * This constructor assigns none of seats, seatListener or the seat views; initViews and
     * bindSeats fill those in.
     */
    public WagonTwoSeatView(Context context) {
        super(context);
    }

    /**
     * Builds the seat views from view_wagon_two and gives each one a click handler. Every view
     * starts disabled, and bindSeats or refreshSeats enables the seats that may be tapped.
     */
    @Override
    public void initViews() {
        // With this as the root, the layout is attached to this view and the returned view is this
        // view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_two, this);
        // Each call is handed the view found by the call before it together with the next id, so
        // the chain has to stay in order from tv1 to tv84.
        TextView tv1 = view.findViewById(R.id.tv1),
                tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, view, R.id.tv2),
                tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, view, R.id.tv3),
                tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, view, R.id.tv4),
                tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, view, R.id.tv5),
                tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, view, R.id.tv6),
                tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, view, R.id.tv7),
                tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, view, R.id.tv8),
                tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, view, R.id.tv9),
                tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, view, R.id.tv10),
                tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, view, R.id.tv11),
                tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, view, R.id.tv12),
                tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, view, R.id.tv13),
                tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, view, R.id.tv14),
                tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, view, R.id.tv15),
                tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, view, R.id.tv16),
                tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, view, R.id.tv17),
                tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, view, R.id.tv18),
                tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, view, R.id.tv19),
                tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, view, R.id.tv20),
                tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, view, R.id.tv21),
                tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, view, R.id.tv22),
                tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, view, R.id.tv23),
                tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, view, R.id.tv24),
                tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, view, R.id.tv25),
                tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, view, R.id.tv26),
                tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, view, R.id.tv27),
                tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, view, R.id.tv28),
                tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, view, R.id.tv29),
                tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, view, R.id.tv30),
                tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, view, R.id.tv31),
                tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, view, R.id.tv32),
                tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, view, R.id.tv33),
                tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, view, R.id.tv34),
                tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, view, R.id.tv35),
                tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, view, R.id.tv36),
                tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, view, R.id.tv37),
                tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, view, R.id.tv38),
                tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, view, R.id.tv39),
                tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, view, R.id.tv40),
                tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, view, R.id.tv41),
                tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, view, R.id.tv42),
                tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, view, R.id.tv43),
                tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, view, R.id.tv44),
                tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, view, R.id.tv45),
                tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, view, R.id.tv46),
                tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, view, R.id.tv47),
                tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, view, R.id.tv48),
                tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, view, R.id.tv49),
                tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, view, R.id.tv50),
                tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, view, R.id.tv51),
                tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, view, R.id.tv52),
                tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, view, R.id.tv53),
                tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, view, R.id.tv54),
                tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, view, R.id.tv55),
                tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, view, R.id.tv56),
                tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, view, R.id.tv57),
                tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, view, R.id.tv58),
                tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, view, R.id.tv59),
                tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, view, R.id.tv60),
                tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, view, R.id.tv61),
                tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, view, R.id.tv62),
                tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, view, R.id.tv63),
                tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, view, R.id.tv64),
                tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, view, R.id.tv65),
                tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, view, R.id.tv66),
                tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, view, R.id.tv67),
                tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, view, R.id.tv68),
                tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, view, R.id.tv69),
                tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, view, R.id.tv70),
                tv71 = (TextView) PaymentHelper.putViewAndFind(tv70, seatViews, tv70, view, R.id.tv71),
                tv72 = (TextView) PaymentHelper.putViewAndFind(tv71, seatViews, tv71, view, R.id.tv72),
                tv73 = (TextView) PaymentHelper.putViewAndFind(tv72, seatViews, tv72, view, R.id.tv73),
                tv74 = (TextView) PaymentHelper.putViewAndFind(tv73, seatViews, tv73, view, R.id.tv74),
                tv75 = (TextView) PaymentHelper.putViewAndFind(tv74, seatViews, tv74, view, R.id.tv75),
                tv76 = (TextView) PaymentHelper.putViewAndFind(tv75, seatViews, tv75, view, R.id.tv76),
                tv77 = (TextView) PaymentHelper.putViewAndFind(tv76, seatViews, tv76, view, R.id.tv77),
                tv78 = (TextView) PaymentHelper.putViewAndFind(tv77, seatViews, tv77, view, R.id.tv78),
                tv79 = (TextView) PaymentHelper.putViewAndFind(tv78, seatViews, tv78, view, R.id.tv79),
                tv80 = (TextView) PaymentHelper.putViewAndFind(tv79, seatViews, tv79, view, R.id.tv80),
                tv81 = (TextView) PaymentHelper.putViewAndFind(tv80, seatViews, tv80, view, R.id.tv81),
                tv82 = (TextView) PaymentHelper.putViewAndFind(tv81, seatViews, tv81, view, R.id.tv82),
                tv83 = (TextView) PaymentHelper.putViewAndFind(tv82, seatViews, tv82, view, R.id.tv83),
                tv84 = (TextView) PaymentHelper.putViewAndFind(tv83, seatViews, tv83, view, R.id.tv84);
        // tv84 has no next id, so it goes through putViewByNumber on its own after the chain.
        PaymentHelper.putViewByNumber(tv84, seatViews, tv84);

        // Only views that are in seatViews get a handler. Each starts disabled, so before
        // bindSeats runs a tap only shows the sold warning.
        for (TextView t : seatViews.values()) {
            // This key comes from parseViewInteger. bindSeats and refreshSeats write through
            // parseViewIntValue, and the tap reads through getMappedViewValue, so all three must
            // agree for a seat to count as enabled.
            seatEnabled.put(PaymentHelper.parseViewInteger(t), false);
            // One anonymous listener per view. It reads seats, seatEnabled and selectedTickets
            // when the tap happens, so later bindSeats or refreshSeats calls change its behaviour
            // without attaching listeners again.
            t.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because the handler is only attached to views read from
                    // seatViews as TextView.
                    TextView tv = (TextView) v;
                    // This is the fallback when no bound seat carries the tapped number. The blank
                    // Seat then goes through the same status checks as a real one.
                    Seat seat = new Seat();
                    // The seat is matched by the number parsed from the view. There is no break,
                    // so the last seat with that number wins.
                    for (Seat s : seats) {
                        // parseViewInt runs once per listed seat on every tap, so a full 84-seat
                        // list means 84 calls.
                        if (s.getChoSo() == PaymentHelper.parseViewInt(tv)) {
                            seat = s;
                        }
                    }
                    // seatEnabled is true only for seats that bindSeats received or that
                    // refreshSeats found in status 3, and starts false for every view, so any
                    // other view shows the sold warning here whatever its status.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled)) {
                        // Only status 3 with a nonzero fare can be selected. Status 4 shares the
                        // sold message with status 1, and a status with no branch does nothing on
                        // tap.
                        if (seat.getStatus() == null) {
                            // A seat with no status does nothing on tap.
                        } else if (seat.getStatus().Status == 3) {
                            // A status 3 seat with a zero fare gets a warning instead of being
                            // selected.
                            if (seat.getGiaVe() == 0) {
                                // Example: a status 3 seat with GiaVe 0 shows this warning. The
                                // listener is never told, and the seat stays white because nothing
                                // repaints it.
                                showWarning("Chỗ chưa bán");
                            } else {
                                // The listener runs before refreshSeats, so the repaint shows any
                                // change it made to selectedTickets.
                                PaymentHelper.notifySeatSelected(tv, seatListener, true, tv);
                                // Repainting the whole map also enables any status 3 seats, which
                                // covers seats whose status changed in the shared list since
                                // bindSeats.
                                refreshSeats();
                            }
                        } else if (seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                            // Status 1 and 4 give the same text as a disabled view. Nothing is
                            // selected and nothing is repainted.
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        } else if (seat.getStatus().Status == 2) {
                            // An enabled status 2 seat gets this warning; nothing is selected and
                            // there is no repaint.
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            // Status 5 has its own message. An enabled seat with any other code,
                            // such as 0 or 6, matches no branch and the tap does nothing.
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for every view that is not enabled: views whose number no bound
                        // Seat carries, and every view before bindSeats has run.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Repaints every bound seat from its status, then paints the seats whose ticket is in
     * selectedTickets green on top. Unlike bindSeats it enables only status 3 seats and never
     * disables a seat.
     */
    @Override
    public void refreshSeats() {

        // Only listed seats are repainted. Views whose number is in no Seat keep both their
        // background and their flags.
        for (Seat s : seats
        ) {
            // Every seat number is expected to map to a view in seatViews; a number with none
            // gives null here, and its branch then calls a method on it. seatSold is reset to
            // false on every pass, and nothing in this class sets it true.
            TextView tv = seatViews.get(s.ChoSo);;
            //Initial state
            seatSold.put(s.ChoSo, false);
            // A seat with null Status keeps its previous background, and so does status 4 or any
            // code without a case.
            if (s.Status != null) {
                // Status 4 and any code without a case leave the switch with the background
                // unchanged. The green pass below can still paint such a seat if its ticket is
                // selected.
                switch (s.Status.Status) {
                    case 1: {
                        // Background side by seat number, the same in every branch of this file:
                        // 1, 2, 81, 82 and 5 to 22 get the bottom style; 3, 4, 83, 84 the top
                        // style; then 23 to 40 top, 41 to 60 bottom, 61 to 80 top. So seat 30 is
                        // top, 50 bottom and 70 top. Numbers below 1 fall through to the top
                        // style.
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else {
                            // Reached for 23 to 40 and for everything above 40 except 81 to 84.
                            // Example: seat 40 is not over 40, so it goes to the top branch; seat
                            // 41 goes on.
                            if (s.ChoSo > 40) {
                                // Seats 41 to 60 stop here and go to the bottom branch; seat 61 is
                                // over 60 and goes one level deeper.
                                if (s.ChoSo > 60) {
                                    // Above 80 only 81 to 84 have a style and they were handled
                                    // above, so seat 85 and higher get no background here and keep
                                    // whatever they had.
                                    if (s.ChoSo > 80) {

                                    } else {
                                        // Seats 61 to 80 land here. Example: seat 75 is over 60
                                        // and not over 80, so it gets top red.
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                                    }
                                } else {
                                    // Seats 41 to 60 get bottom red here. Example: seat 60 is over
                                    // 40 but not over 60.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                                }
                            } else {
                                // Seats 23 to 40 get top red here. Example: seat 23 fails the 5 to
                                // 22 test and is not over 40.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                        // Without this break, status 1 would run on into case 2 and end up orange.
                        break;
                    }
                    // Status 2 uses the orange style with the same number-to-side layout.
                    case 2: {
                        // Example: seat 81 passes the first test and gets bottom orange, while
                        // seat 83 passes the second and gets top orange.
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else {
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                                    }
                                } else {
                                    // Example: seat 55 in status 2 gets bottom orange.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                                }
                            } else {
                                // Example: seat 33 in status 2 gets top orange.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                        // This break keeps status 2 from running case 3, which would enable the
                        // seat and paint it white.
                        break;
                    }
                    // Status 3 is the only case that enables a seat here. seatEnabled is keyed by
                    // the number parsed from the view, while seatSold above is keyed by ChoSo.
                    case 3: {
                        //Tickets for sale, but not yet been sold
                        seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
                        // Example: seat 3 in status 3 passes the second test and gets top white;
                        // seat 5 passes the third and gets bottom white.
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else {
                            // A status 3 seat numbered above 84 is still enabled by the put above,
                            // even though no branch here paints it.
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        // Example: seat 80 in status 3 gets top white.
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                                    }
                                } else {
                                    // Example: seat 41 in status 3 gets bottom white.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                                }
                            } else {
                                // Example: seat 40 in status 3 gets top white.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                        // Without this break, case 5 would run too and repaint the enabled seat
                        // violet.
                        break;
                    }
                    // Status 5 uses the violet style with the same number-to-side layout.
                    case 5: {
                        // Example: seat 22 in status 5 passes the third test and gets bottom
                        // violet; seat 23 falls to the else and gets top violet.
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else {
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                                    }
                                } else {
                                    // Example: seat 45 in status 5 gets bottom violet.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                                }
                            } else {
                                // Example: seat 24 in status 5 gets top violet.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                        break;
                    }
                }
            }

            // Runs after the status switch so that green overrides the status colour. Tickets are
            // matched by ticket id rather than seat number; several matches just repaint the same
            // green.
            for (VimoTicket t : selectedTickets) {
                // The match uses ticket id only, not status. A seat whose status has changed to 1
                // still shows green while its ticket stays in selectedTickets.
                if (s.getTicketId() == t.getTicketId()) {
                    // This uses the same side split as the status colours. Example: seat 2 gets
                    // bottom green and seat 84 gets top green.
                    if (s.getChoSo() == 1
                            || s.getChoSo() == 2
                            || s.getChoSo() == 81
                            || s.getChoSo() == 82) //tầng 1
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    else if (s.getChoSo() == 3
                            || s.getChoSo() == 4
                            || s.getChoSo() == 83
                            || s.getChoSo() == 84) //tầng 2
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    else if (s.getChoSo() >= 5
                            && s.getChoSo() <= 22)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    else {
                        if (s.getChoSo() > 40) {
                            if (s.getChoSo() > 60) {
                                // As in the status cases, a selected seat numbered above 84 gets
                                // no green.
                                if (s.getChoSo() > 80) {

                                } else {
                                    // Example: seat 70 with a selected ticket gets top green.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                                }
                            } else {
                                // Example: seat 50 with a selected ticket gets bottom green.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            }
                        } else {
                            // Example: seat 30 with a selected ticket gets top green.
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the seats and listener and paints each seat from its status. Every bound seat is
     * enabled first, so for a bound seat the status check in the tap handler decides what a tap
     * does, not seatEnabled. Views whose number is in no seat stay disabled. Selected tickets are
     * not painted green here; refreshSeats or setSeatState does that.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        // Replaces any listener stored by an earlier bindSeats call.
        this.seatListener = seatListener;
        // The list is kept by reference, and the tap handler, refreshSeats and setSeatState read
        // it on every call.
        this.seats = seats;

        // Views whose number no Seat carries are skipped, so they keep the disabled flag that
        // initViews set.
        for (Seat s : seats) {
            // Same precondition as in refreshSeats: every bound seat number must map to a view.
            TextView tv = seatViews.get(s.ChoSo);
            //Initial state
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            // seatSold is keyed by ChoSo, while the enabled flag one line up is keyed by the
            // number parsed from the view. For a bound seat both describe the same seat.
            seatSold.put(s.ChoSo, false);
            // A seat with null Status stays enabled with the layout's background, and a tap on it
            // does nothing.
            if (s.Status != null) {
                // Status 4 has no case. The seat stays enabled with its old background, and the
                // tap handler shows the sold warning for it.
                switch (s.Status.Status) {
                    // Example: seat 84 in status 1 passes the second test and gets top red; seat
                    // 82 passes the first and gets bottom red.
                    case 1: {
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else {
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        // Example: seat 61 in status 1 gets top red.
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                                    }
                                } else {
                                    // Example: seat 42 in status 1 gets bottom red.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                                }
                            } else {
                                // Example: seat 39 in status 1 gets top red.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                        // Without this break, status 1 would continue into case 2 and be repainted
                        // orange.
                        break;
                    }
                    // Status 2 paints orange. The seat stays enabled, so a tap gives the status 2
                    // warning.
                    case 2: {
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else {
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                                    }
                                } else {
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                                }
                            } else {
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                        // This break stops status 2 from running the status 3 painting below,
                        // which would turn the seat white.
                        break;
                    }
                    // Unlike refreshSeats, this case leaves seatEnabled alone because every bound
                    // seat was already enabled above.
                    case 3: {
                        //Tickets for sale, but not yet been sold
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else {
                            // Example: seat 41 in status 3 reaches here and gets bottom white;
                            // seat 61 goes one level deeper and gets top white.
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                                    }
                                } else {
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                                }
                            } else {
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                        // Without this break, a status 3 seat would go on into case 5 and be
                        // painted violet.
                        break;
                    }
                    // Status 5 paints violet and leaves the seat enabled, so a tap shows the
                    // status 5 warning instead of selecting it.
                    case 5: {
                        if (s.ChoSo == 1
                                || s.ChoSo == 2
                                || s.ChoSo == 81
                                || s.ChoSo == 82) //tầng 1
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else if (s.ChoSo == 3
                                || s.ChoSo == 4
                                || s.ChoSo == 83
                                || s.ChoSo == 84) //tầng 2
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else if (s.ChoSo >= 5
                                && s.ChoSo <= 22)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else {
                            if (s.ChoSo > 40) {
                                if (s.ChoSo > 60) {
                                    if (s.ChoSo > 80) {

                                    } else {
                                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                                    }
                                } else {
                                    // Example: seat 58 in status 5 gets bottom violet.
                                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                                }
                            } else {
                                // Example: seat 36 in status 5 gets top violet.
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Repaints one seat green when its ticket is in selectedTickets and white otherwise. The white
     * fallback ignores the seat's Status, so a seat that is not selected gets the for-sale style
     * whatever its status.
     */
    @Override
    public void setSeatState(int seatNo) {
        // seatNo needs a view in seatViews; otherwise tv is null and neither the green nor the
        // white call can run.
        TextView tv = seatViews.get(seatNo);
        // Tracks whether the green style was applied, so the white fallback after the loop is
        // skipped.
        boolean selected = false;
        // If no listed seat has this number, this blank Seat's ticket id is the one compared with
        // the selected tickets.
        Seat s = new Seat();
        // No break: if seat numbers repeat, the last match wins.
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNo) {
                s = seat;
            }
        }

        // Stops at the first matching ticket. selected records that a green style was applied, so
        // the white style below is skipped.
        for (VimoTicket t : selectedTickets) {
            // The seat is matched by ticket id, while the style below is chosen by seatNo rather
            // than by the matched seat's ChoSo.
            if (s.getTicketId() == t.getTicketId()) {
                selected = true;
                if (seatNo == 1
                        || seatNo == 2
                        || seatNo == 81
                        || seatNo == 82) //tầng 1
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                else if (seatNo == 3
                        || seatNo == 4
                        || seatNo == 83
                        || seatNo == 84) //tầng 2
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                else if (seatNo >= 5
                        && seatNo <= 22)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                else {
                    if (seatNo > 40) {
                        if (seatNo > 60) {
                            // Numbers above 84 match no branch and keep their current background.
                            if (seatNo > 80) {

                            } else {
                                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            }
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
                // Leaving at the first match means duplicate ticket ids in the list do not repaint
                // the seat again.
                break;
            }
        }

        // Example: an unselected seat 50 becomes bottom white even if its status is 1, and stays
        // white until refreshSeats paints it red again.
        if (!selected) {
            if (seatNo == 1
                    || seatNo == 2
                    || seatNo == 81
                    || seatNo == 82) //tầng 1
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            else if (seatNo == 3
                    || seatNo == 4
                    || seatNo == 83
                    || seatNo == 84) //tầng 2
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            else if (seatNo >= 5
                    && seatNo <= 22)
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            else {
                if (seatNo > 40) {
                    if (seatNo > 60) {
                        // As in the green branch, numbers above 84 get no white and keep their
                        // background.
                        if (seatNo > 80) {

                        } else {
                            // Example: unselected seat 66 gets top white.
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    } else {
                        // Example: unselected seat 47 gets bottom white.
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                } else {
                    // Example: unselected seat 27 gets top white.
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * the next refreshSeats or setSeatState call.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        // Nothing is repainted here. Call refreshSeats to apply the new list to the whole map, or
        // setSeatState for one seat.
        this.selectedTickets = selectedTickets;
    }
}
