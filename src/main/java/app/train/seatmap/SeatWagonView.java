/*
 * Draws a wagon map from 56 seat views and handles taps on it. initViews inflates the layout,
 * registers the views and gives each one a click handler. bindSeats then supplies the seats and
 * the selection listener, enables the listed seats and colours them by status. refreshSeats and
 * setSeatState repaint later, painting green the seats whose ticket is in the list from
 * setSelectList. Seat numbers above 28 use the top drawables and 1 to 28 the bottom ones.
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
 * Shared state lives in fields from SeatMapBase: seatViews keyed by seat number, the seatEnabled
 * and seatSold maps, and the selectedTickets list.
 */
public class SeatWagonView extends SeatMapBase {

    /**
     * Seats from the last bindSeats call; null until then, yet both refreshSeats and the click
     * handler iterate it.
     */
    public List<Seat> seats;
    /**
     * Receives seat selections from the click handler; set only by bindSeats.
     */
    public OnSeatSeclected seatListener;

    public SeatWagonView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentysix, this);
        // Collect the seat views tv1..tv56 into seatViews
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // Each call is given the previous view and the next id; tv56 has no successor, so
        // registerSeatView handles it alone.
        TextView tv2 = (TextView) PaymentHelper.registerAndFindView(tv1, this.seatViews, tv1, view, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.registerAndFindView(tv2, this.seatViews, tv2, view, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.registerAndFindView(tv3, this.seatViews, tv3, view, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.registerAndFindView(tv4, this.seatViews, tv4, view, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.registerAndFindView(tv5, this.seatViews, tv5, view, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.registerAndFindView(tv6, this.seatViews, tv6, view, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.registerAndFindView(tv7, this.seatViews, tv7, view, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.registerAndFindView(tv8, this.seatViews, tv8, view, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.registerAndFindView(tv9, this.seatViews, tv9, view, R.id.tv10);
        TextView tv11 = (TextView) PaymentHelper.registerAndFindView(tv10, this.seatViews, tv10, view, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.registerAndFindView(tv11, this.seatViews, tv11, view, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.registerAndFindView(tv12, this.seatViews, tv12, view, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.registerAndFindView(tv13, this.seatViews, tv13, view, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.registerAndFindView(tv14, this.seatViews, tv14, view, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.registerAndFindView(tv15, this.seatViews, tv15, view, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.registerAndFindView(tv16, this.seatViews, tv16, view, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.registerAndFindView(tv17, this.seatViews, tv17, view, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.registerAndFindView(tv18, this.seatViews, tv18, view, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.registerAndFindView(tv19, this.seatViews, tv19, view, R.id.tv20);
        TextView tv21 = (TextView) PaymentHelper.registerAndFindView(tv20, this.seatViews, tv20, view, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.registerAndFindView(tv21, this.seatViews, tv21, view, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.registerAndFindView(tv22, this.seatViews, tv22, view, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.registerAndFindView(tv23, this.seatViews, tv23, view, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.registerAndFindView(tv24, this.seatViews, tv24, view, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.registerAndFindView(tv25, this.seatViews, tv25, view, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.registerAndFindView(tv26, this.seatViews, tv26, view, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.registerAndFindView(tv27, this.seatViews, tv27, view, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.registerAndFindView(tv28, this.seatViews, tv28, view, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.registerAndFindView(tv29, this.seatViews, tv29, view, R.id.tv30);
        TextView tv31 = (TextView) PaymentHelper.registerAndFindView(tv30, this.seatViews, tv30, view, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.registerAndFindView(tv31, this.seatViews, tv31, view, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.registerAndFindView(tv32, this.seatViews, tv32, view, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.registerAndFindView(tv33, this.seatViews, tv33, view, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.registerAndFindView(tv34, this.seatViews, tv34, view, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.registerAndFindView(tv35, this.seatViews, tv35, view, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.registerAndFindView(tv36, this.seatViews, tv36, view, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.registerAndFindView(tv37, this.seatViews, tv37, view, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.registerAndFindView(tv38, this.seatViews, tv38, view, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.registerAndFindView(tv39, this.seatViews, tv39, view, R.id.tv40);
        TextView tv41 = (TextView) PaymentHelper.registerAndFindView(tv40, this.seatViews, tv40, view, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.registerAndFindView(tv41, this.seatViews, tv41, view, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.registerAndFindView(tv42, this.seatViews, tv42, view, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.registerAndFindView(tv43, this.seatViews, tv43, view, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.registerAndFindView(tv44, this.seatViews, tv44, view, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.registerAndFindView(tv45, this.seatViews, tv45, view, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.registerAndFindView(tv46, this.seatViews, tv46, view, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.registerAndFindView(tv47, this.seatViews, tv47, view, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.registerAndFindView(tv48, this.seatViews, tv48, view, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.registerAndFindView(tv49, this.seatViews, tv49, view, R.id.tv50);
        TextView tv51 = (TextView) PaymentHelper.registerAndFindView(tv50, this.seatViews, tv50, view, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.registerAndFindView(tv51, this.seatViews, tv51, view, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.registerAndFindView(tv52, this.seatViews, tv52, view, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.registerAndFindView(tv53, this.seatViews, tv53, view, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.registerAndFindView(tv54, this.seatViews, tv54, view, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.registerAndFindView(tv55, this.seatViews, tv55, view, R.id.tv56);
        PaymentHelper.registerSeatView(tv56, this.seatViews, tv56);

        // Every view starts disabled here, so a seat that bindSeats never lists keeps false and a
        // tap on it falls into the sold warning branch.
        for (TextView textView : this.seatViews.values()) {
            this.seatEnabled.put(PaymentHelper.parseViewInteger(textView), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView seatView = (TextView) view;
                    Seat selectSeat = new Seat();
                    // Takes the Seat whose ChoSo equals the view's number; if several match, the
                    // last wins, and with no match the freshly built Seat is used.
                    for (Seat item : SeatWagonView.this.seats) {
                        if (item.getChoSo() == PaymentHelper.parseViewInt(seatView)) {
                            selectSeat = item;
                        }
                    }
                    SeatStatus selectStatus = selectSeat.getStatus();
                    // A missing status counts as 0, which matches none of the branches below, so
                    // an enabled seat with no status ignores the tap.
                    int selectStatusCode = selectStatus == null ? 0 : selectStatus.Status;
                    // Only an enabled seat with status 3 can be picked; a zero fare gets a warning
                    // instead, otherwise the listener is told the seat was selected and the whole
                    // map is repainted.
                    if (((Boolean) PaymentHelper.getMappedViewValue(seatView, SeatWagonView.this.seatEnabled)).booleanValue() && selectStatusCode == 3) {
                        if (selectSeat.getGiaVe() == 0) {
                            SeatWagonView.this.showWarning("Chỗ chưa bán");
                        } else {
                            PaymentHelper.notifySeatSelected(seatView, SeatWagonView.this.seatListener, true, seatView);
                            SeatWagonView.this.refreshSeats();
                        }
                    } else if (!((Boolean) PaymentHelper.getMappedViewValue(seatView, SeatWagonView.this.seatEnabled)).booleanValue() || selectStatusCode == 1 || selectStatusCode == 4) {
                        SeatWagonView.this.showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (selectStatusCode == 2) {
                        SeatWagonView.this.showWarning("Chỗ đang được giao dịch");
                    } else if (selectStatusCode == 5) {
                        SeatWagonView.this.showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every bound seat from its status, then overlays green for seats holding a selected
     * ticket, resetting each seat's seatSold entry to false along the way.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : this.seats) {
            // seatViews must hold a view for every ChoSo in seats, as the view is used without a
            // null check.
            TextView seatView = this.seatViews.get(seat.ChoSo);
            this.seatSold.put(seat.ChoSo, false);
            SeatStatus status = seat.Status;
            // A null status, or status 4, leaves the background as it was; seat 29 with status 1
            // gets top_red, while seat 28 with status 1 gets bottom_red.
            if (status != null) {
                if (status.Status == 1) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (status.Status == 2) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (status.Status == 3) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (status.Status == 5) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // Runs after the status colour, so a matched ticket overrides it: seat 30 with status
            // 3 and a selected ticket ends as top_green.
            for (VimoTicket ticket : this.selectedTickets) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    seatView.setBackgroundResource(seat.getChoSo() > 28 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Must run after initViews, since it looks views up in seatViews; it replaces the seats and
     * the listener and recolours each listed seat.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        this.seatListener = listener;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView seatView = this.seatViews.get(seat.ChoSo);
            // Marks the listed seat enabled in seatEnabled; seats absent from the list keep the
            // false set in initViews.
            this.seatEnabled.put(PaymentHelper.parseViewIntValue(seatView), true);
            this.seatSold.put(seat.ChoSo, false);
            SeatStatus status = seat.Status;
            // Colours match refreshSeats except that no green overlay is applied here; status 3
            // also sets a flag through putFlagByNumber.
            if (status != null) {
                if (status.Status == 1) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (status.Status == 2) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (status.Status == 3) {
                    PaymentHelper.putFlagByNumber(seatView, this.seatEnabled, true);
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (status.Status == 5) {
                    seatView.setBackgroundResource(seat.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
        }
    }

    /**
     * Repaints one seat: green if the Seat numbered seatNo holds a selected ticket, otherwise
     * white whatever its status, so a red, orange or violet colour from bindSeats is not restored.
     */
    @Override
    public void setSeatState(int seatNo) {
        TextView seatView = this.seatViews.get(seatNo);
        // With no matching seat, the fresh Seat's ticket id is the one compared below.
        Seat selectSeat = new Seat();
        for (Seat item : this.seats) {
            if (item.getChoSo() == seatNo) {
                selectSeat = item;
            }
        }
        for (VimoTicket ticket : this.selectedTickets) {
            if (selectSeat.getTicketId() == ticket.getTicketId()) {
                seatView.setBackgroundResource(seatNo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                // Returning here keeps the white fallback below from overwriting the green.
                return;
            }
        }
        seatView.setBackgroundResource(seatNo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show in refreshSeats and setSeatState
     * without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectTickets) {
        this.selectedTickets = selectTickets;
    }
}
