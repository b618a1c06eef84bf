/*
 * Shows a 64-seat wagon map, colours each seat by its status, and turns taps into seat selections.
 * initViews must run first so the seat views exist and each one gets a click handler. bindSeats
 * then stores the seat list and listener, marks the bound seats enabled and paints their first
 * colours. A tap looks up the seat by number and either shows a warning or reports the selection
 * to the listener and repaints through refreshSeats. setSelectList supplies the chosen tickets,
 * which refreshSeats and setSeatState paint green over the status colour; seat numbers above 32
 * use the top drawables, the rest the bottom ones.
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

public class WagonFourSeatView extends SeatMapBase {
    /**
     * Seat data assigned by bindSeats. The click handler, refreshSeats and setSeatState all loop
     * over it, so they need bindSeats to have run first.
     */
    public List<Seat> seats;
    /**
     * Receives the selection from a tap; it is assigned in bindSeats.
     */
    public OnSeatSeclected listener;


    public WagonFourSeatView(Context context) {
        super(context);
    }

    /**
     * seatViews is passed to each helper call below, and it is the map that the later loop and
     * bindSeats read the views from.
     */
    @Override
    public void initViews() {
        // Inflates into this view itself, then walks the ids tv1 to tv64. Each helper call gets
        // the view found one step earlier plus the next id, and its result is cast to TextView, so
        // every one of these ids must be a TextView in the layout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_four, this);
        TextView v1 = v.findViewById(R.id.tv1);
        TextView v2 = (TextView) PaymentHelper.putViewAndFind(v1, seatViews, v1, v, R.id.tv2);
        TextView v3 = (TextView) PaymentHelper.putViewAndFind(v2, seatViews, v2, v, R.id.tv3);
        TextView v4 = (TextView) PaymentHelper.putViewAndFind(v3, seatViews, v3, v, R.id.tv4);
        TextView v5 = (TextView) PaymentHelper.putViewAndFind(v4, seatViews, v4, v, R.id.tv5);
        TextView v6 = (TextView) PaymentHelper.putViewAndFind(v5, seatViews, v5, v, R.id.tv6);
        TextView v7 = (TextView) PaymentHelper.putViewAndFind(v6, seatViews, v6, v, R.id.tv7);
        TextView v8 = (TextView) PaymentHelper.putViewAndFind(v7, seatViews, v7, v, R.id.tv8);
        TextView v9 = (TextView) PaymentHelper.putViewAndFind(v8, seatViews, v8, v, R.id.tv9);
        TextView v10 = (TextView) PaymentHelper.putViewAndFind(v9, seatViews, v9, v, R.id.tv10);
        TextView v11 = (TextView) PaymentHelper.putViewAndFind(v10, seatViews, v10, v, R.id.tv11);
        TextView v12 = (TextView) PaymentHelper.putViewAndFind(v11, seatViews, v11, v, R.id.tv12);
        TextView v13 = (TextView) PaymentHelper.putViewAndFind(v12, seatViews, v12, v, R.id.tv13);
        TextView v14 = (TextView) PaymentHelper.putViewAndFind(v13, seatViews, v13, v, R.id.tv14);
        TextView v15 = (TextView) PaymentHelper.putViewAndFind(v14, seatViews, v14, v, R.id.tv15);
        TextView v16 = (TextView) PaymentHelper.putViewAndFind(v15, seatViews, v15, v, R.id.tv16);
        TextView v17 = (TextView) PaymentHelper.putViewAndFind(v16, seatViews, v16, v, R.id.tv17);
        TextView v18 = (TextView) PaymentHelper.putViewAndFind(v17, seatViews, v17, v, R.id.tv18);
        TextView v19 = (TextView) PaymentHelper.putViewAndFind(v18, seatViews, v18, v, R.id.tv19);
        TextView v20 = (TextView) PaymentHelper.putViewAndFind(v19, seatViews, v19, v, R.id.tv20);
        TextView v21 = (TextView) PaymentHelper.putViewAndFind(v20, seatViews, v20, v, R.id.tv21);
        TextView v22 = (TextView) PaymentHelper.putViewAndFind(v21, seatViews, v21, v, R.id.tv22);
        TextView v23 = (TextView) PaymentHelper.putViewAndFind(v22, seatViews, v22, v, R.id.tv23);
        TextView v24 = (TextView) PaymentHelper.putViewAndFind(v23, seatViews, v23, v, R.id.tv24);
        TextView v25 = (TextView) PaymentHelper.putViewAndFind(v24, seatViews, v24, v, R.id.tv25);
        TextView v26 = (TextView) PaymentHelper.putViewAndFind(v25, seatViews, v25, v, R.id.tv26);
        TextView v27 = (TextView) PaymentHelper.putViewAndFind(v26, seatViews, v26, v, R.id.tv27);
        TextView v28 = (TextView) PaymentHelper.putViewAndFind(v27, seatViews, v27, v, R.id.tv28);
        TextView v29 = (TextView) PaymentHelper.putViewAndFind(v28, seatViews, v28, v, R.id.tv29);
        TextView v30 = (TextView) PaymentHelper.putViewAndFind(v29, seatViews, v29, v, R.id.tv30);
        TextView v31 = (TextView) PaymentHelper.putViewAndFind(v30, seatViews, v30, v, R.id.tv31);
        TextView v32 = (TextView) PaymentHelper.putViewAndFind(v31, seatViews, v31, v, R.id.tv32);
        TextView v33 = (TextView) PaymentHelper.putViewAndFind(v32, seatViews, v32, v, R.id.tv33);
        TextView v34 = (TextView) PaymentHelper.putViewAndFind(v33, seatViews, v33, v, R.id.tv34);
        TextView v35 = (TextView) PaymentHelper.putViewAndFind(v34, seatViews, v34, v, R.id.tv35);
        TextView v36 = (TextView) PaymentHelper.putViewAndFind(v35, seatViews, v35, v, R.id.tv36);
        TextView v37 = (TextView) PaymentHelper.putViewAndFind(v36, seatViews, v36, v, R.id.tv37);
        TextView v38 = (TextView) PaymentHelper.putViewAndFind(v37, seatViews, v37, v, R.id.tv38);
        TextView v39 = (TextView) PaymentHelper.putViewAndFind(v38, seatViews, v38, v, R.id.tv39);
        TextView v40 = (TextView) PaymentHelper.putViewAndFind(v39, seatViews, v39, v, R.id.tv40);
        TextView v41 = (TextView) PaymentHelper.putViewAndFind(v40, seatViews, v40, v, R.id.tv41);
        TextView v42 = (TextView) PaymentHelper.putViewAndFind(v41, seatViews, v41, v, R.id.tv42);
        TextView v43 = (TextView) PaymentHelper.putViewAndFind(v42, seatViews, v42, v, R.id.tv43);
        TextView v44 = (TextView) PaymentHelper.putViewAndFind(v43, seatViews, v43, v, R.id.tv44);
        TextView v45 = (TextView) PaymentHelper.putViewAndFind(v44, seatViews, v44, v, R.id.tv45);
        TextView v46 = (TextView) PaymentHelper.putViewAndFind(v45, seatViews, v45, v, R.id.tv46);
        TextView v47 = (TextView) PaymentHelper.putViewAndFind(v46, seatViews, v46, v, R.id.tv47);
        TextView v48 = (TextView) PaymentHelper.putViewAndFind(v47, seatViews, v47, v, R.id.tv48);
        TextView v49 = (TextView) PaymentHelper.putViewAndFind(v48, seatViews, v48, v, R.id.tv49);
        TextView v50 = (TextView) PaymentHelper.putViewAndFind(v49, seatViews, v49, v, R.id.tv50);
        TextView v51 = (TextView) PaymentHelper.putViewAndFind(v50, seatViews, v50, v, R.id.tv51);
        TextView v52 = (TextView) PaymentHelper.putViewAndFind(v51, seatViews, v51, v, R.id.tv52);
        TextView v53 = (TextView) PaymentHelper.putViewAndFind(v52, seatViews, v52, v, R.id.tv53);
        TextView v54 = (TextView) PaymentHelper.putViewAndFind(v53, seatViews, v53, v, R.id.tv54);
        TextView v55 = (TextView) PaymentHelper.putViewAndFind(v54, seatViews, v54, v, R.id.tv55);
        TextView v56 = (TextView) PaymentHelper.putViewAndFind(v55, seatViews, v55, v, R.id.tv56);
        TextView v57 = (TextView) PaymentHelper.putViewAndFind(v56, seatViews, v56, v, R.id.tv57);
        TextView v58 = (TextView) PaymentHelper.putViewAndFind(v57, seatViews, v57, v, R.id.tv58);
        TextView v59 = (TextView) PaymentHelper.putViewAndFind(v58, seatViews, v58, v, R.id.tv59);
        TextView v60 = (TextView) PaymentHelper.putViewAndFind(v59, seatViews, v59, v, R.id.tv60);
        TextView v61 = (TextView) PaymentHelper.putViewAndFind(v60, seatViews, v60, v, R.id.tv61);
        TextView v62 = (TextView) PaymentHelper.putViewAndFind(v61, seatViews, v61, v, R.id.tv62);
        TextView v63 = (TextView) PaymentHelper.putViewAndFind(v62, seatViews, v62, v, R.id.tv63);
        TextView v64 = (TextView) PaymentHelper.putViewAndFind(v63, seatViews, v63, v, R.id.tv64);
        // The last view goes through a separate call because there is no next id to look up.
        PaymentHelper.putViewByNumber(v64, seatViews, v64);

        // Every registered view starts with its enabled flag false. bindSeats later writes true
        // for the seats it receives, and a view whose flag stays false gets the sold message when
        // tapped.
        for (TextView vv : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(vv), false);
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView v = (TextView) view;
                    // Starts from an empty Seat so a number with no matching entry still has an
                    // object. When several entries share a number, the last one wins because the
                    // loop never stops early.
                    Seat s1 = new Seat();
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(v)) {
                            s1 = s;
                        }
                    }
                    // A seat is selectable only when its flag is enabled and its status is 3, and
                    // a zero fare still blocks it. Enabled seats with status 2 or 5 get their own
                    // message, and other enabled statuses besides 1 and 4 show nothing. Status 1,
                    // status 4, a missing status and disabled seats all get the sold message.
                    if ((Boolean) PaymentHelper.getMappedViewValue(v, seatEnabled) && s1.getStatus() != null && s1.getStatus().Status == 3) {
                        if (s1.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // Reports the seat, then repaints every bound seat from its status and
                            // the current selectedTickets.
                            PaymentHelper.notifySeatSelected(v, listener, true, v);
                            refreshSeats();
                        }
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(v, seatEnabled) && s1.getStatus() != null && s1.getStatus().Status != 1 && s1.getStatus().Status != 4) {
                        if (s1.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (s1.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                }
            });
        }
    }

    @Override
    public void refreshSeats() {
        // For each bound seat, the sold flag is reset to false and the view gets its status
        // colour: 1 red, 2 orange, 3 white, 5 violet. Status 4, any other value and a null status
        // leave the current background in place.
        for (Seat s : seats) {
            TextView v = seatViews.get(s.ChoSo);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                switch (s.Status.Status) {
                    case 1:
                        // Example: seat 33 with status 1 takes the top red drawable, and seat 32
                        // with status 1 takes the bottom red one.
                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:
                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:
                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5:
                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
            // Runs after the status switch, so a seat whose ticket id matches a selected ticket
            // ends up green whatever its status. This loop only sets green and never clears it, so
            // a seat with status 4 or no status keeps its previous background after its ticket
            // leaves the list.
            for (VimoTicket vt : selectedTickets) {
                if (s.getTicketId() == vt.getTicketId()) {
                    v.setBackgroundResource(s.getChoSo() > 32 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }

        }
    }

    @Override
    public void bindSeats(List<Seat> seats1, OnSeatSeclected listener) {
        // Both are kept by reference, so taps and repaints later read this same list object.
        this.listener = listener;
        seats = seats1;
        for (Seat s : seats1) {
            TextView v = seatViews.get(s.ChoSo);

            // Every bound seat's flag is set true here regardless of status. The click handler
            // checks the status itself, so seats with status 1 or 4 still end with the sold
            // message.
            seatEnabled.put(PaymentHelper.parseViewIntValue(v), true);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                // Uses the same colour scheme as refreshSeats but adds no green overlay, so
                // selected tickets only show once refreshSeats or setSeatState runs.
                switch (s.Status.Status) {
                    case 1:
                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:

                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:

                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);

                        // For status-3 seats, writes a true flag again through a second helper.
                        // The flag was already written true above through parseViewIntValue.
                        PaymentHelper.putFlagByNumber(v, seatEnabled, true);

                        break;
                    case 5:

                        v.setBackgroundResource(s.ChoSo > 32 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }

        }
    }

    @Override
    public void setSeatState(int number) {
        // Resets one seat to green if its ticket is among selectedTickets, otherwise to white,
        // ignoring its status colour. Example: seat 10 with a selected ticket takes the bottom
        // green drawable, while seat 40 without one becomes top white.
        TextView tv = seatViews.get(number);
        // If no bound seat has this number, the empty Seat's ticket id is the one compared below.
        Seat selectedSeat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == number) {
                selectedSeat = s;
            }
        }
        for (VimoTicket vt : selectedTickets) {
            if (selectedSeat.getTicketId() == vt.getTicketId()) {
                tv.setBackgroundResource(number > 32 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                // Returning here stops the white default below from overwriting the green.
                return;
            }
        }
        tv.setBackgroundResource(number > 32 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets1) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes are seen
        // by refreshSeats and setSeatState. Nothing is repainted until one of those methods runs.
        selectedTickets = selectedTickets1;
    }
}
