/*
 * Builds a tappable seat map for a 70-position wagon layout and colours each position from a list
 * of Seat records, using the seat_bottom drawables. initViews inflates the layout, passes tv1 to
 * tv70 with seatViews to PaymentHelper, then disables every view found in seatViews and attaches a
 * click handler to each. bindSeats stores the seat list and listener, enables each listed seat and
 * paints it by status; the click handler, refreshSeats and setSeatState read the stored list, so
 * bindSeats must come first. setSelectList provides the tickets whose seats are later repainted
 * green. seatViews, seatEnabled, seatSold and selectedTickets are inherited state shared by all of
 * these methods.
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

public class WagonFourteenthSeatView extends SeatMapBase{
    /**
     * Null until bindSeats stores the list; the click handler, refreshSeats and setSeatState all
     * loop over it.
     */
    public List<Seat> seats;
    /**
     * Assigned in bindSeats and handed to PaymentHelper.notifySeatSelected only for an enabled
     * status-3 seat whose price is not 0.
     */
    public OnSeatSeclected seatSelectedListener;

    public WagonFourteenthSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // inflate with a non-null root attaches the layout's children to this view and returns
        // this view, so layout is where every tvN id is searched.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_fourteenth, this);

        // register each seat view and look up the next one
        TextView tv1 = layout.findViewById(R.id.tv1);
        // The call takes the previous TextView and the next id and returns a View cast to
        // TextView; since every line uses the variable made by the line above, reordering or
        // dropping a line breaks the chain.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, layout, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, layout, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, layout, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, layout, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, layout, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, layout, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, layout, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, layout, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, layout, R.id.tv10);

        // Blank lines split the chain into groups of ten, but it stays one unbroken chain: tv11
        // still comes from tv10.
        TextView tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, layout, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, layout, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, layout, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, layout, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, layout, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, layout, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, layout, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, layout, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, layout, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, layout, R.id.tv20);

        TextView tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, layout, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, layout, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, layout, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, layout, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, layout, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, layout, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, layout, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, layout, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, layout, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, layout, R.id.tv30);

        TextView tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, layout, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, layout, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, layout, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, layout, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, layout, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, layout, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, layout, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, layout, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, layout, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, layout, R.id.tv40);

        TextView tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, layout, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, layout, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, layout, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, layout, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, layout, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, layout, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, layout, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, layout, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, layout, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, layout, R.id.tv50);

        TextView tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, layout, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, layout, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, layout, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, layout, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, layout, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, layout, R.id.tv56);
        TextView tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, layout, R.id.tv57);
        TextView tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, layout, R.id.tv58);
        TextView tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, layout, R.id.tv59);
        TextView tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, layout, R.id.tv60);

        TextView tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, layout, R.id.tv61);
        TextView tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, layout, R.id.tv62);
        TextView tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, layout, R.id.tv63);
        TextView tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, layout, R.id.tv64);
        TextView tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, layout, R.id.tv65);
        TextView tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, layout, R.id.tv66);
        TextView tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, layout, R.id.tv67);
        TextView tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, layout, R.id.tv68);
        TextView tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, layout, R.id.tv69);
        TextView tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, layout, R.id.tv70);

        // tv70 ends the chain with no next id to find, so it is handled by putViewByNumber on its
        // own.
        PaymentHelper.putViewByNumber(tv70, seatViews, tv70);

        for (TextView view : seatViews.values()) {
            // All views begin disabled; bindSeats enables only those with a bound Seat, so an
            // unbound position always falls to the last warning when tapped.
            seatEnabled.put(PaymentHelper.parseViewInteger(view), false);

            // Each view gets its own handler instance, but each one reads the current seats field
            // when tapped, not a copy taken here.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    Seat seat = new Seat();
                    // Scans the whole list without breaking, so the last seat with the tapped
                    // number is used; if none matches, the default-constructed Seat is checked.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(textView)) {
                            seat = s;
                        }
                    }
                    // Selection needs an enabled flag and status 3. Example: seat 40 with status 3
                    // and price 0 only warns and returns; with price 150000 the listener is
                    // notified and refreshSeats repaints all bound seats.
                    if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        PaymentHelper.notifySeatSelected(textView, seatSelectedListener, true, textView);
                        // Repaints every bound seat from selectedTickets; the tapped seat turns
                        // green only if the listener has added its ticket there.
                        refreshSeats();
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers disabled views, a missing status and statuses 1 and 4 alike.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * For each bound seat, sets the status colour and then green when its ticket id matches any
     * selected ticket, so selection beats status; status 4 or a null status keeps the old
     * background.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : seats) {
            TextView seatView = seatViews.get(seat.ChoSo);
            // Sold flags are reset to false for every bound seat on each repaint; no code in this
            // class sets one true.
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 4 has no case here, so such a seat keeps whatever background it had,
                // unless it is selected.
                switch (seat.Status.Status) {
                    case 1:
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2: //thanh toán, đang chon
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3: //chưa đặt
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5: //chặng dài hơn
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
            // Duplicates in selectedTickets set the same green drawable again, so the missing
            // break changes nothing.
            for (VimoTicket selectedTicket : selectedTickets) {
                if (seat.getTicketId() == selectedTicket.getTicketId())
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            }
        }
    }

    /**
     * Every seat's ChoSo must match a view in seatViews; if it does not, seatView is null and the
     * first use of it fails.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatSeclected) {
        this.seatSelectedListener = seatSeclected;
        // Keeps the caller's list reference, so edits the caller makes later are seen by clicks
        // and repaints.
        this.seats = seats;
        for (Seat seat : seats) {
            TextView seatView = seatViews.get(seat.ChoSo);
            // Enables every listed seat whatever its status, so a tap on a red or orange seat is
            // decided by its status in the click handler, not by this flag.
            seatEnabled.put(PaymentHelper.parseViewIntValue(seatView), true);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); //red
                        break;
                    case 2://thanh toán
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); //orange
                        break;
                    case 3:
                        // Sets the enabled flag a second time for status 3, after the
                        // unconditional enable above.
                        PaymentHelper.putFlagByNumber(seatView, seatEnabled, true);
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); //white
                        break;
                    case 5: //chặng dài hơn
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
        }
    }

    /**
     * Paints one position white, or green when its seat's ticket id is among the selected tickets;
     * the status colour is not restored, so a violet seat passed here turns white unless selected.
     */
    @Override
    public void setSeatState(int numberSeat) {
        TextView seatView = seatViews.get(numberSeat);

        // When no bound seat has numberSeat, the ticket id of this default-constructed Seat is
        // compared instead.
        Seat s = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == numberSeat)
                s = seat;
        }
        int selected = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        for (VimoTicket selectedTicket : selectedTickets) {
            if (s.getTicketId() == selectedTicket.getTicketId())
                selected = R.drawable.src_assets_images_ic_train_seat_bottom_green;
        }
        seatView.setBackgroundResource(selected);
    }

    /**
     * Stores only the reference and does not repaint, so colours change only on the next
     * refreshSeats or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        selectedTickets = selectList;
    }
}
