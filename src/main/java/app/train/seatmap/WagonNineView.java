/*
 * Shows a wagon layout of 48 seat views, colours each seat by its booking status and handles taps
 * on them. initViews inflates the layout and gathers the seat TextViews into the inherited
 * seatViews map. bindSeats stores the seat list and listener and paints each seat. refreshSeats
 * repaints the seats, marks the bound ones in seatEnabled and turns seats holding a selected
 * ticket green. A tap looks up its Seat by number and either notifies the listener and refreshes,
 * or shows a warning chosen by status. initViews must run first, bindSeats before any tap,
 * refreshSeats or setSeatState, and setSelectList before code reads selectedTickets.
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
 * Keeps the bound seats and callback in public fields set by bindSeats, while seatViews,
 * seatEnabled, seatSold and selectedTickets come from SeatMapBase.
 */
public class WagonNineView extends SeatMapBase {

    public OnSeatSeclected listener;
    /**
     * Null until bindSeats runs, yet tap handling, refreshSeats and setSeatState all loop over it.
     */
    public List<Seat> seats;

    public WagonNineView(Context context) {
        super(context);
    }

    @Override
    public void initViews(){
        // Inflating with this view as root attaches the layout to it, and the returned view is
        // then searched for every seat id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_nine, this);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // Each PaymentHelper call takes the previous TextView along with seatViews and returns the
        // view for the next id, so the chain must stay in order from tv1 to tv48. tv48 is handed
        // to putViewByNumber at the end because no later call receives it.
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
        PaymentHelper.putViewByNumber(tv48, seatViews, tv48);

        // Every collected seat starts with a false seatEnabled entry. A tap made while its flag
        // reads false falls into the sold-seat warning below, until refreshSeats sets the flag to
        // true.
        for (TextView textView : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(textView), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // Starting from an empty Seat gives the checks below an object even when no
                    // bound seat has this number. The loop keeps the last match, not the first.
                    Seat seat = new Seat();
                    for (Seat s0: seats) {
                        if (s0.getChoSo() == PaymentHelper.parseViewInt(tv)) {
                            seat = s0;
                        }
                    }
                    // Only an enabled seat with status 3 can be selected. A price of 0 stops it
                    // with a not-on-sale warning. Otherwise the listener is told about the view
                    // and refreshSeats repaints every seat, so the new selection shows.
                    if ((boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        PaymentHelper.notifySeatSelected(tv, listener, true, tv);
                        refreshSeats();
                    } else if (!(boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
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

    @Override
    public void refreshSeats() {
        // Each bound seat gets a true seatEnabled entry and a false seatSold entry before
        // painting, whatever its status. Status 3 then sets its flag again through
        // putFlagByNumber.
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(seat.ChoSo, false);

            // Seats 1-3 of every group of six use the bottom drawables, the rest the top ones
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    PaymentHelper.putFlagByNumber(tv, seatEnabled, true);
                    if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }

            // This loop runs after the status colours, so a seat whose ticket id matches a
            // selected ticket ends up green whatever its status. For example, seat 8 gives 8 % 6 =
            // 2 and so takes the bottom green drawable.
            for (VimoTicket vimoTicket : selectedTickets) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    @Override
    public void bindSeats(List<Seat> seatList, final OnSeatSeclected onSeatSeclected) {
        // The listener stored here is the one that tap handling later notifies.
        listener = onSeatSeclected;
        seats = seatList;
        // Paints the same status colours as refreshSeats but leaves seatEnabled alone and ignores
        // selectedTickets, so taps still hit the disabled branch until a refresh. Seats with a
        // null status or status 4 keep whatever background they had.
        for (Seat seat : seatList) {
            TextView tv = seatViews.get(seat.ChoSo);
            seatSold.put(seat.ChoSo, false);

            if (seat.Status == null) continue;
            // Seat 12 gives 12 % 6 = 0 and seat 10 gives 4, so both take top drawables. Seat 13
            // gives 1 and takes a bottom one.
            if (seat.Status.Status == 1) {
                if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                }
            } else if (seat.Status.Status == 2) {
                if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                }
            } else if (seat.Status.Status == 3) {
                if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            } else if (seat.Status.Status == 5) {
                if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatId) {
        // Repaints one seat from the selection alone, ignoring its status. It turns green when its
        // ticket id matches a selected ticket, and white otherwise. When no bound seat has this
        // number, the fallback empty Seat is the one compared.
        TextView tv = seatViews.get(seatId);

        Seat seat = new Seat();
        for (Seat s0 : seats) {
            if (s0.getChoSo() == seatId) {
                seat = s0;
            }
        }
        for (VimoTicket ticket : selectedTickets) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                if (seatId % 6 == 1 || seatId % 6 == 2 || seatId % 6 == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                return;
            }
        }
        if (seatId % 6 == 1 || seatId % 6 == 2 || seatId % 6 == 3) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        // Keeps the caller's list object itself, so later changes to that list show up in the next
        // refreshSeats or setSeatState.
        this.selectedTickets = selectedTickets;
    }
}
