/*
 * Builds a tappable seat map for a 32-position wagon layout and colours each position from a list
 * of Seat records. initViews inflates the layout, passes tv1 to tv32 with seatViews to
 * PaymentHelper, then marks every view in seatViews disabled and gives each one the same kind of
 * click handler. bindSeats stores the seats and the listener, enables each listed seat and paints
 * it by status. The click handler, refreshSeats and setSeatState all read that stored list, so
 * bindSeats has to run before any of them. setSelectList supplies the tickets whose seats are
 * repainted green over the status colour; seatViews, seatEnabled, seatSold and selectedTickets are
 * inherited state.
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

public class WagonFiveSeatView extends SeatMapBase {
    /**
     * Bound seat records, null until bindSeats runs; the click handler, refreshSeats and
     * setSeatState all iterate it.
     */
    public List<Seat> seats;
    /**
     * Set by bindSeats and passed to PaymentHelper.notifySeatSelected only when an enabled
     * status-3 seat with a nonzero price is tapped.
     */
    public OnSeatSeclected seatSelectedListener;

    public WagonFiveSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this view, so layout is the container searched for every tvN id.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_five, this);
        // register each seat view and look up the next one
        TextView tv1 = layout.findViewById(R.id.tv1);
        // Each call takes the previous position and the next id and returns a View cast to
        // TextView, so every line depends on the variable from the line above and the chain must
        // stay in numeric order.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, layout, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, layout, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, layout, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, layout, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, layout, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, layout, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, layout, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, layout, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, layout, R.id.tv10);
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

        // tv32 is the last link and has no successor to look up, so it goes through
        // putViewByNumber alone.
        PaymentHelper.putViewByNumber(tv32, seatViews, tv32);

        // Every view starts disabled here, and only bindSeats turns flags on; a view whose number
        // has no bound Seat keeps false, and any tap on it ends in the final warning.
        for (TextView view : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(view), false);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    Seat seat = new Seat();
                    // Linear scan with no break, so when two seats share the tapped number the
                    // last one wins; with no match the default-constructed Seat is tested instead.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(textView)) {
                            seat = s;
                        }
                    }
                    // Only an enabled seat with status 3 can be picked. Example: seat 12 with
                    // status 3 and a price of 0 shows a warning and returns; with a nonzero price
                    // the listener is notified and every bound seat is repainted.
                    if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        PaymentHelper.notifySeatSelected(textView, seatSelectedListener, true, textView);
                        // Repaints from selectedTickets, so the tapped seat turns green only if
                        // the listener has put its ticket into that list.
                        refreshSeats();
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(textView, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for disabled views, a missing status and statuses 1 and 4.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Paints each bound seat by status, then green if its ticket id matches any selected ticket,
     * so the selection overrides the status colour; status 4 or a null status leaves the current
     * background.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : seats) {
            TextView seatView = seatViews.get(seat.ChoSo);
            // Each pass resets the sold flag to false for every bound seat; nothing in this class
            // sets it true.
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                        break;
                    case 2: //thanh toán, đang chon
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3: //chưa đặt
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                        break;
                    case 5: //chặng dài hơn
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
            }
            // No break, but every match sets the same drawable, so duplicate tickets change
            // nothing.
            for (VimoTicket selectedTicket : selectedTickets) {
                if (seat.getTicketId() == selectedTicket.getTicketId())
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
            }
        }
    }

    /**
     * Each seat's ChoSo must have a view in seatViews; otherwise seatView is null and its first
     * use here fails.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatSeclected) {
        this.seatSelectedListener = seatSeclected;
        // Keeps the caller's list itself, so later changes to it show up in clicks and repaints.
        this.seats = seats;
        for (Seat seat : seats) {
            TextView seatView = seatViews.get(seat.ChoSo);
            // Enables each listed seat regardless of status; the status-3 case below sets the flag
            // again.
            seatEnabled.put(PaymentHelper.parseViewIntValue(seatView), true);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red); //red
                        break;
                    case 2://thanh toán
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange); //orange
                        break;
                    case 3:
                        PaymentHelper.putFlagByNumber(seatView, seatEnabled, true);
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white); //white
                        break;
                    case 5: //chặng dài hơn
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
            }
        }
    }

    /**
     * Paints one position white, or green when its seat's ticket id is among the selected tickets;
     * status is ignored, so a red or violet seat passed here turns white unless selected.
     */
    @Override
    public void setSeatState(int numberSeat) {
        TextView seatView = seatViews.get(numberSeat);

        // With no bound seat matching numberSeat, the default-constructed Seat's ticket id is what
        // gets compared.
        Seat s = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == numberSeat)
                s = seat;
        }
        int selected = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket selectedTicket : selectedTickets) {
            if (s.getTicketId() == selectedTicket.getTicketId())
                selected = R.drawable.src_assets_images_ic_train_bed_green;
        }
        seatView.setBackgroundResource(selected);
    }

    /**
     * Stores the reference only and repaints nothing, so refreshSeats or setSeatState must follow
     * for colours to change.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        selectedTickets = selectList;
    }
}
