/*
 * Draws a thirty-seat wagon map and lets the user pick free seats from it. initViews registers
 * each seat TextView and attaches one click handler per seat. bindSeats then stores the seat list
 * and listener, enables and paints each bound seat by status, and later clicks refuse or pass on a
 * seat based on its enabled flag and status. refreshSeats and setSeatState repaint from the stored
 * list and selectedTickets, so bindSeats has to come first.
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

public class WagonSeat25View extends SeatMapBase {
    /**
     * Null until bindSeats runs; the click handler, refreshSeats and setSeatState all iterate it.
     */
    public List<Seat> seats;
    public OnSeatSeclected seatListener;

    public WagonSeat25View(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Attaches the layout to this view because this is given as the root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyfive, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // Each call gets seatViews, the previous TextView and the next id, and its returned
        // TextView is passed to the next call, from the first id through the thirtieth.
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
        // The last view is handed over on its own, without a further id lookup.
        PaymentHelper.putViewByNumber(tv30, seatViews, tv30);
        // Every registered seat begins disabled, so taps give the sold warning until bindSeats
        // enables it.
        for (final TextView tv : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(tv), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView selectedTv = (TextView) v;
                    Seat seat = new Seat();
                    // The last seat with the tapped number wins; if no seat matches, the new empty
                    // Seat above is checked instead.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(selectedTv)) {
                            seat = s;
                        }
                    }
                    // Status 3 = free, 1 and 4 = sold, 2 = in transaction, 5 = longer leg
                    if ((Boolean) PaymentHelper.getMappedViewValue(selectedTv, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A free seat priced at zero is refused with a warning.
                        if (seat.getGiaVe() == 0)
                            showWarning("Chỗ chưa bán");
                        else {
                            // Only an enabled, free, priced seat reaches the listener; the repaint
                            // that follows shows the current selectedTickets.
                            PaymentHelper.notifySeatSelected(selectedTv, seatListener, true, selectedTv);
                            refreshSeats();
                        }
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(selectedTv, seatEnabled) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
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
        // Paints each seat by status, then turns it green when its ticket id matches a selected
        // ticket. Unlike bindSeats, no enabled flag is changed here, and a null status or status 4
        // keeps the current background.
        for (Seat s : seats) {
            TextView tvSeat = seatViews.get(s.ChoSo);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // No break: any match turns the seat green, whatever its status colour.
            for (VimoTicket ticketSelected : selectedTickets) {
                if (s.getTicketId() == ticketSelected.getTicketId()) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        // For example, a status-2 seat is enabled and painted orange, and a tap on it then gives
        // the in-transaction warning.
        for (Seat s : seats) {
            TextView tvSeat = seatViews.get(s.ChoSo);
            // Sets the flag for every bound seat, so status, not this flag, decides which seats
            // can be picked.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tvSeat), true);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    // A second helper call for free seats, also given seatEnabled and true, after
                    // the flag was already set above.
                    PaymentHelper.putFlagByNumber(tvSeat, seatEnabled, true);
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNo) {
        // If seatNo has no view, tv is null and the background calls below fail.
        TextView tv = seatViews.get(seatNo);
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seatNo) {
                seat = s;
            }
        }
        // Selection outranks status: a selected seat turns green, and any other seat turns white
        // even if it is sold.
        for (VimoTicket ticketSelected : selectedTickets) {
            if (seat.getTicketId() == ticketSelected.getTicketId()) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                return;
            }
        }
        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // Stores the caller's list itself, so later edits to it are seen by refreshSeats and
        // setSeatState.
        selectedTickets = selectList;
    }

}
