/*
 * Draws a 60-seat train wagon layout and turns taps on seat views into selection callbacks or
 * warning messages. initViews inflates the layout, collects the seat TextViews into the inherited
 * seatViews map and starts every view disabled in seatEnabled. bindSeats then stores the seat list
 * and listener, enables the listed seats and colours them by status code. A tap looks up the Seat
 * by number, and only an enabled status-3 seat with a nonzero price reaches the listener, after
 * which refreshSeats recolours the whole map. setSelectList supplies the tickets that refreshSeats
 * and setSeatState paint green, so it and bindSeats must run before any tap or refresh, because
 * those loops read seats and selectedTickets without a null check.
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
 * Seat map for one wagon layout; seatViews, seatEnabled, seatSold and selectedTickets are not
 * declared here and come from SeatMapBase.
 */
public class TrainWagonView extends SeatMapBase {
    /**
     * Set by bindSeats; taps on a selectable seat are forwarded to it through
     * PaymentHelper.notifySeatSelected.
     */
    public OnSeatSeclected seatSelectListener;
    /**
     * The click handler, refreshSeats and setSeatState all search this list by seat number, so it
     * must be set before any of them run.
     */
    public List<Seat> seats;

    /**
     * Only forwards the context; the seat views are built in initViews.
     */
    public TrainWagonView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Inflates the wagon layout into this view itself, so the seat TextViews become its
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_nineteenth, this);

        // Only the first seat view is looked up directly; each later seat view comes from a call
        // that is given the one before it.
        TextView tvSeat1 = (TextView) view.findViewById(R.id.tv1);

        // Each call gets the previous view, seatViews and the next id, so every line depends on
        // the result of the one before and the chain must stay in order from tv1 to tv60.
        TextView tvSeat2 = (TextView) PaymentHelper.putViewAndFind(tvSeat1, this.seatViews, tvSeat1, view, R.id.tv2);
        TextView tvSeat3 = (TextView) PaymentHelper.putViewAndFind(tvSeat2, this.seatViews, tvSeat2, view, R.id.tv3);
        TextView tvSeat4 = (TextView) PaymentHelper.putViewAndFind(tvSeat3, this.seatViews, tvSeat3, view, R.id.tv4);
        TextView tvSeat5 = (TextView) PaymentHelper.putViewAndFind(tvSeat4, this.seatViews, tvSeat4, view, R.id.tv5);
        TextView tvSeat6 = (TextView) PaymentHelper.putViewAndFind(tvSeat5, this.seatViews, tvSeat5, view, R.id.tv6);
        TextView tvSeat7 = (TextView) PaymentHelper.putViewAndFind(tvSeat6, this.seatViews, tvSeat6, view, R.id.tv7);
        TextView tvSeat8 = (TextView) PaymentHelper.putViewAndFind(tvSeat7, this.seatViews, tvSeat7, view, R.id.tv8);
        TextView tvSeat9 = (TextView) PaymentHelper.putViewAndFind(tvSeat8, this.seatViews, tvSeat8, view, R.id.tv9);
        TextView tvSeat10 = (TextView) PaymentHelper.putViewAndFind(tvSeat9, this.seatViews, tvSeat9, view, R.id.tv10);
        TextView tvSeat11 = (TextView) PaymentHelper.putViewAndFind(tvSeat10, this.seatViews, tvSeat10, view, R.id.tv11);
        TextView tvSeat12 = (TextView) PaymentHelper.putViewAndFind(tvSeat11, this.seatViews, tvSeat11, view, R.id.tv12);
        TextView tvSeat13 = (TextView) PaymentHelper.putViewAndFind(tvSeat12, this.seatViews, tvSeat12, view, R.id.tv13);
        TextView tvSeat14 = (TextView) PaymentHelper.putViewAndFind(tvSeat13, this.seatViews, tvSeat13, view, R.id.tv14);
        TextView tvSeat15 = (TextView) PaymentHelper.putViewAndFind(tvSeat14, this.seatViews, tvSeat14, view, R.id.tv15);
        TextView tvSeat16 = (TextView) PaymentHelper.putViewAndFind(tvSeat15, this.seatViews, tvSeat15, view, R.id.tv16);
        TextView tvSeat17 = (TextView) PaymentHelper.putViewAndFind(tvSeat16, this.seatViews, tvSeat16, view, R.id.tv17);
        TextView tvSeat18 = (TextView) PaymentHelper.putViewAndFind(tvSeat17, this.seatViews, tvSeat17, view, R.id.tv18);
        TextView tvSeat19 = (TextView) PaymentHelper.putViewAndFind(tvSeat18, this.seatViews, tvSeat18, view, R.id.tv19);
        TextView tvSeat20 = (TextView) PaymentHelper.putViewAndFind(tvSeat19, this.seatViews, tvSeat19, view, R.id.tv20);
        TextView tvSeat21 = (TextView) PaymentHelper.putViewAndFind(tvSeat20, this.seatViews, tvSeat20, view, R.id.tv21);
        TextView tvSeat22 = (TextView) PaymentHelper.putViewAndFind(tvSeat21, this.seatViews, tvSeat21, view, R.id.tv22);
        TextView tvSeat23 = (TextView) PaymentHelper.putViewAndFind(tvSeat22, this.seatViews, tvSeat22, view, R.id.tv23);
        TextView tvSeat24 = (TextView) PaymentHelper.putViewAndFind(tvSeat23, this.seatViews, tvSeat23, view, R.id.tv24);
        TextView tvSeat25 = (TextView) PaymentHelper.putViewAndFind(tvSeat24, this.seatViews, tvSeat24, view, R.id.tv25);
        TextView tvSeat26 = (TextView) PaymentHelper.putViewAndFind(tvSeat25, this.seatViews, tvSeat25, view, R.id.tv26);
        TextView tvSeat27 = (TextView) PaymentHelper.putViewAndFind(tvSeat26, this.seatViews, tvSeat26, view, R.id.tv27);
        TextView tvSeat28 = (TextView) PaymentHelper.putViewAndFind(tvSeat27, this.seatViews, tvSeat27, view, R.id.tv28);
        TextView tvSeat29 = (TextView) PaymentHelper.putViewAndFind(tvSeat28, this.seatViews, tvSeat28, view, R.id.tv29);
        TextView tvSeat30 = (TextView) PaymentHelper.putViewAndFind(tvSeat29, this.seatViews, tvSeat29, view, R.id.tv30);
        TextView tvSeat31 = (TextView) PaymentHelper.putViewAndFind(tvSeat30, this.seatViews, tvSeat30, view, R.id.tv31);
        TextView tvSeat32 = (TextView) PaymentHelper.putViewAndFind(tvSeat31, this.seatViews, tvSeat31, view, R.id.tv32);
        TextView tvSeat33 = (TextView) PaymentHelper.putViewAndFind(tvSeat32, this.seatViews, tvSeat32, view, R.id.tv33);
        TextView tvSeat34 = (TextView) PaymentHelper.putViewAndFind(tvSeat33, this.seatViews, tvSeat33, view, R.id.tv34);
        TextView tvSeat35 = (TextView) PaymentHelper.putViewAndFind(tvSeat34, this.seatViews, tvSeat34, view, R.id.tv35);
        TextView tvSeat36 = (TextView) PaymentHelper.putViewAndFind(tvSeat35, this.seatViews, tvSeat35, view, R.id.tv36);
        TextView tvSeat37 = (TextView) PaymentHelper.putViewAndFind(tvSeat36, this.seatViews, tvSeat36, view, R.id.tv37);
        TextView tvSeat38 = (TextView) PaymentHelper.putViewAndFind(tvSeat37, this.seatViews, tvSeat37, view, R.id.tv38);
        TextView tvSeat39 = (TextView) PaymentHelper.putViewAndFind(tvSeat38, this.seatViews, tvSeat38, view, R.id.tv39);
        TextView tvSeat40 = (TextView) PaymentHelper.putViewAndFind(tvSeat39, this.seatViews, tvSeat39, view, R.id.tv40);
        TextView tvSeat41 = (TextView) PaymentHelper.putViewAndFind(tvSeat40, this.seatViews, tvSeat40, view, R.id.tv41);
        TextView tvSeat42 = (TextView) PaymentHelper.putViewAndFind(tvSeat41, this.seatViews, tvSeat41, view, R.id.tv42);
        TextView tvSeat43 = (TextView) PaymentHelper.putViewAndFind(tvSeat42, this.seatViews, tvSeat42, view, R.id.tv43);
        TextView tvSeat44 = (TextView) PaymentHelper.putViewAndFind(tvSeat43, this.seatViews, tvSeat43, view, R.id.tv44);
        TextView tvSeat45 = (TextView) PaymentHelper.putViewAndFind(tvSeat44, this.seatViews, tvSeat44, view, R.id.tv45);
        TextView tvSeat46 = (TextView) PaymentHelper.putViewAndFind(tvSeat45, this.seatViews, tvSeat45, view, R.id.tv46);
        TextView tvSeat47 = (TextView) PaymentHelper.putViewAndFind(tvSeat46, this.seatViews, tvSeat46, view, R.id.tv47);
        TextView tvSeat48 = (TextView) PaymentHelper.putViewAndFind(tvSeat47, this.seatViews, tvSeat47, view, R.id.tv48);
        TextView tvSeat49 = (TextView) PaymentHelper.putViewAndFind(tvSeat48, this.seatViews, tvSeat48, view, R.id.tv49);
        TextView tvSeat50 = (TextView) PaymentHelper.putViewAndFind(tvSeat49, this.seatViews, tvSeat49, view, R.id.tv50);
        TextView tvSeat51 = (TextView) PaymentHelper.putViewAndFind(tvSeat50, this.seatViews, tvSeat50, view, R.id.tv51);
        TextView tvSeat52 = (TextView) PaymentHelper.putViewAndFind(tvSeat51, this.seatViews, tvSeat51, view, R.id.tv52);
        TextView tvSeat53 = (TextView) PaymentHelper.putViewAndFind(tvSeat52, this.seatViews, tvSeat52, view, R.id.tv53);
        TextView tvSeat54 = (TextView) PaymentHelper.putViewAndFind(tvSeat53, this.seatViews, tvSeat53, view, R.id.tv54);
        TextView tvSeat55 = (TextView) PaymentHelper.putViewAndFind(tvSeat54, this.seatViews, tvSeat54, view, R.id.tv55);
        TextView tvSeat56 = (TextView) PaymentHelper.putViewAndFind(tvSeat55, this.seatViews, tvSeat55, view, R.id.tv56);
        TextView tvSeat57 = (TextView) PaymentHelper.putViewAndFind(tvSeat56, this.seatViews, tvSeat56, view, R.id.tv57);
        TextView tvSeat58 = (TextView) PaymentHelper.putViewAndFind(tvSeat57, this.seatViews, tvSeat57, view, R.id.tv58);
        TextView tvSeat59 = (TextView) PaymentHelper.putViewAndFind(tvSeat58, this.seatViews, tvSeat58, view, R.id.tv59);
        TextView tvSeat60 = (TextView) PaymentHelper.putViewAndFind(tvSeat59, this.seatViews, tvSeat59, view, R.id.tv60);

        // tvSeat60 has no next id to look up, so a separate call hands it to seatViews to close
        // the chain.
        PaymentHelper.putViewByNumber(tvSeat60, this.seatViews, tvSeat60);

        // Every view now in seatViews starts disabled and gets the same click handler; bindSeats
        // later enables the seats that are actually listed.
        for (TextView tv : this.seatViews.values()) {
            this.seatEnabled.put(PaymentHelper.parseViewInteger(tv), false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // Used when no listed seat has this number; the branches below then test this
                    // empty Seat's status.
                    Seat chosoed = new Seat();
                    // There is no break, so if two seats share a number the last one in the list
                    // wins.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(tv)) {
                            chosoed = s;
                        }
                    }

                    // A seat is selectable only when its view is enabled and its status code is 3.
                    // For example, an enabled status-3 seat priced 0 shows the not-on-sale warning
                    // instead of being selected.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && chosoed.getStatus() != null && chosoed.getStatus().Status == 3) {
                        // A zero price means the seat is not on sale.
                        if (chosoed.getGiaVe() == 0)
                            showWarning("Chỗ chưa bán");
                        else {
                            // Forwards the tap to the listener, then refreshSeats repaints every
                            // seat so the new selection colour shows.
                            PaymentHelper.notifySeatSelected(tv, seatSelectListener, true, tv);
                            refreshSeats();
                        }
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) || chosoed.getStatus() == null || chosoed.getStatus().Status == 1 || chosoed.getStatus().Status == 4) {
                        // Shown for a disabled view, a null status, or status 1 or 4. An enabled
                        // seat with a code outside 1 to 5 ends with no message at all.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");

                    } else if (chosoed.getStatus().Status == 2)
                        showWarning("Chỗ đang được giao dịch");
                    else if (chosoed.getStatus().Status == 5)
                        showWarning("Chỗ chặng dài hơn");
                }
            });
        }
    }

    @Override
    public void refreshSeats() {
        // Repaints from the stored list; selectedTickets must already be set, because it is
        // iterated for every seat.
        for (Seat s : seats = this.seats) {
            // Every seat number in the list needs a view in seatViews, otherwise tv is null when
            // its background is set.
            TextView tv = seatViews.get(s.ChoSo);
            // Each refresh resets the sold flag of every listed seat to false.
            seatSold.put(s.ChoSo, false);
            // Status 1 is painted red, 2 orange, 3 white and 5 violet; a null status or code 4
            // leaves the current background unchanged.
            if (s.Status != null) {
                if (s.Status.Status == 1)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                else if (s.Status.Status == 2)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                else if (s.Status.Status == 3)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                else if (s.Status.Status == 5)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
            }

            // Runs after the status colour, so any seat whose ticket id matches a selected ticket
            // ends up green.
            for (VimoTicket v : selectedTickets) {
                if (s.getTicketId() == v.getTicketId())
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            }
        }
    }

    /**
     * Must run after initViews, because it looks up views in seatViews, and before any tap,
     * because the handler reads seats.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatSelectListener) {
        this.seatSelectListener = seatSelectListener;

        // Stores the list in the field while iterating it, so later taps and refreshes use the
        // same list.
        for (Seat s : this.seats = seats) {
            TextView tv = seatViews.get(s.ChoSo);
            // Enables this seat's view for taps. Views for seats missing from the list keep the
            // false flag from initViews, and tapping them shows the sold warning.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(s.ChoSo, false);

            if (s.Status != null) {
                if (s.Status.Status == 1)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                else if (s.Status.Status == 2)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                else if (s.Status.Status == 3) {
                    // Status-3 seats also get their enabled flag set through putFlagByNumber. This
                    // method never paints green, so selected tickets only show after refreshSeats
                    // or setSeatState.
                    PaymentHelper.putFlagByNumber(tv, seatEnabled, true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (s.Status.Status == 5)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
            }
        }
    }

    /**
     * Repaints one seat: white by default, or green if its ticket id matches a selected ticket.
     * The status colour is not applied here.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView tv = seatViews.get(seatNumber);

        // If seatNumber is not in seats, this empty Seat's ticket id is the one compared against
        // the selection.
        Seat chosoed = new Seat();

        // This linear scan has no break, so the last seat with that number is used.
        for (Seat s : seats) {
            if (s.getChoSo() == seatNumber)
                chosoed = s;
        }

        int resource = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        // Stops at the first matching ticket, since one match is enough to choose green.
        for (VimoTicket v : selectedTickets) {
            if (chosoed.getTicketId() == v.getTicketId()) {
                resource = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                break;
            }
        }

        // tv is null when seatNumber has no view in seatViews, so callers must pass a number from
        // the layout.
        tv.setBackgroundResource(resource);
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes to that list show on the
     * next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        this.selectedTickets = selectedTickets;
    }
}
