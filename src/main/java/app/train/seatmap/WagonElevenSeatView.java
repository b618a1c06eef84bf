/*
 * Draws a wagon seat map and handles taps on it. initViews inflates the layout and chains through
 * the views tv1 to tv104. bindSeats stores the seat list and the listener, then paints each seat
 * by its Status code: 1 red, 2 orange, 3 white, 5 violet. refreshSeats repaints the same way and
 * draws green over seats whose ticket id is in selectedTickets. A tap looks up the Seat by the
 * number read from the tapped view and passes it to the listener only when the seat's enabled flag
 * is set, its status is 3 and its price is nonzero. initViews must run before bindSeats, and
 * bindSeats before any tap, refreshSeats or setSeatState, because those read the view map and the
 * seats list that the earlier steps fill.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.util.PaymentHelper;

/**
 * The maps seatViews, seatEnabled and seatSold and the list selectedTickets come from SeatMapBase.
 * Every method here shares them, so a flag or view written by one method is what the others read.
 */
public class WagonElevenSeatView extends SeatMapBase {

    /**
     * Holds the list handed to bindSeats and has no initializer, so it stays null until then; the
     * click handler, refreshSeats and setSeatState all iterate it.
     */
    public List<Seat> seats;
    /**
     * Set by bindSeats and handed to PaymentHelper.notifySeatSelected when a selectable seat is
     * tapped.
     */
    public OnSeatSeclected seatListener;


    /**
     * Only forwards the context to SeatMapBase; this class adds no setup of its own here.
     */
    public WagonElevenSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Inflating with this view as parent attaches the layout to it, so root is this view and
        // the lookups below search the whole inflated tree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_elevent, this);
        TextView tv1 = root.findViewById(R.id.tv1);
        // Each call takes the previous seat view, the seatViews map and the next id, and its
        // result becomes the next view. The chain must stay in this order: tv2 comes from tv1, tv3
        // from tv2, and so on up to tv104.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, root, R.id.tv2);
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, root, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, root, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, root, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, root, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, root, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, root, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, root, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, root, R.id.tv10);
        TextView tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, root, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, root, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, root, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, root, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, root, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, root, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, root, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, root, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, root, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, root, R.id.tv20);
        TextView tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, root, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, root, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, root, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, root, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, root, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, root, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, root, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, root, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, root, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, root, R.id.tv30);
        TextView tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, root, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, root, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, root, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, root, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, root, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, root, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, root, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, root, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, root, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, root, R.id.tv40);
        TextView tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, root, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, root, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, root, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, root, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, root, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, root, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, root, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, root, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, root, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, root, R.id.tv50);
        TextView tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, root, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, root, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, root, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, root, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, root, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, root, R.id.tv56);
        TextView tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, root, R.id.tv57);
        TextView tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, root, R.id.tv58);
        TextView tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, root, R.id.tv59);
        TextView tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, root, R.id.tv60);
        TextView tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, root, R.id.tv61);
        TextView tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, root, R.id.tv62);
        TextView tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, root, R.id.tv63);
        TextView tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, root, R.id.tv64);
        TextView tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, root, R.id.tv65);
        TextView tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, root, R.id.tv66);
        TextView tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, root, R.id.tv67);
        TextView tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, root, R.id.tv68);
        TextView tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, root, R.id.tv69);
        TextView tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, root, R.id.tv70);
        TextView tv71 = (TextView) PaymentHelper.putViewAndFind(tv70, seatViews, tv70, root, R.id.tv71);
        TextView tv72 = (TextView) PaymentHelper.putViewAndFind(tv71, seatViews, tv71, root, R.id.tv72);
        TextView tv73 = (TextView) PaymentHelper.putViewAndFind(tv72, seatViews, tv72, root, R.id.tv73);
        TextView tv74 = (TextView) PaymentHelper.putViewAndFind(tv73, seatViews, tv73, root, R.id.tv74);
        TextView tv75 = (TextView) PaymentHelper.putViewAndFind(tv74, seatViews, tv74, root, R.id.tv75);
        TextView tv76 = (TextView) PaymentHelper.putViewAndFind(tv75, seatViews, tv75, root, R.id.tv76);
        TextView tv77 = (TextView) PaymentHelper.putViewAndFind(tv76, seatViews, tv76, root, R.id.tv77);
        TextView tv78 = (TextView) PaymentHelper.putViewAndFind(tv77, seatViews, tv77, root, R.id.tv78);
        TextView tv79 = (TextView) PaymentHelper.putViewAndFind(tv78, seatViews, tv78, root, R.id.tv79);
        TextView tv80 = (TextView) PaymentHelper.putViewAndFind(tv79, seatViews, tv79, root, R.id.tv80);
        TextView tv81 = (TextView) PaymentHelper.putViewAndFind(tv80, seatViews, tv80, root, R.id.tv81);
        TextView tv82 = (TextView) PaymentHelper.putViewAndFind(tv81, seatViews, tv81, root, R.id.tv82);
        TextView tv83 = (TextView) PaymentHelper.putViewAndFind(tv82, seatViews, tv82, root, R.id.tv83);
        TextView tv84 = (TextView) PaymentHelper.putViewAndFind(tv83, seatViews, tv83, root, R.id.tv84);
        TextView tv85 = (TextView) PaymentHelper.putViewAndFind(tv84, seatViews, tv84, root, R.id.tv85);
        TextView tv86 = (TextView) PaymentHelper.putViewAndFind(tv85, seatViews, tv85, root, R.id.tv86);
        TextView tv87 = (TextView) PaymentHelper.putViewAndFind(tv86, seatViews, tv86, root, R.id.tv87);
        TextView tv88 = (TextView) PaymentHelper.putViewAndFind(tv87, seatViews, tv87, root, R.id.tv88);
        TextView tv89 = (TextView) PaymentHelper.putViewAndFind(tv88, seatViews, tv88, root, R.id.tv89);
        TextView tv90 = (TextView) PaymentHelper.putViewAndFind(tv89, seatViews, tv89, root, R.id.tv90);
        TextView tv91 = (TextView) PaymentHelper.putViewAndFind(tv90, seatViews, tv90, root, R.id.tv91);
        TextView tv92 = (TextView) PaymentHelper.putViewAndFind(tv91, seatViews, tv91, root, R.id.tv92);
        TextView tv93 = (TextView) PaymentHelper.putViewAndFind(tv92, seatViews, tv92, root, R.id.tv93);
        TextView tv94 = (TextView) PaymentHelper.putViewAndFind(tv93, seatViews, tv93, root, R.id.tv94);
        TextView tv95 = (TextView) PaymentHelper.putViewAndFind(tv94, seatViews, tv94, root, R.id.tv95);
        TextView tv96 = (TextView) PaymentHelper.putViewAndFind(tv95, seatViews, tv95, root, R.id.tv96);
        TextView tv97 = (TextView) PaymentHelper.putViewAndFind(tv96, seatViews, tv96, root, R.id.tv97);
        TextView tv98 = (TextView) PaymentHelper.putViewAndFind(tv97, seatViews, tv97, root, R.id.tv98);
        TextView tv99 = (TextView) PaymentHelper.putViewAndFind(tv98, seatViews, tv98, root, R.id.tv99);
        TextView tv100 = (TextView) PaymentHelper.putViewAndFind(tv99, seatViews, tv99, root, R.id.tv100);
        TextView tv101 = (TextView) PaymentHelper.putViewAndFind(tv100, seatViews, tv100, root, R.id.tv101);
        TextView tv102 = (TextView) PaymentHelper.putViewAndFind(tv101, seatViews, tv101, root, R.id.tv102);
        TextView tv103 = (TextView) PaymentHelper.putViewAndFind(tv102, seatViews, tv102, root, R.id.tv103);
        TextView tv104 = (TextView) PaymentHelper.putViewAndFind(tv103, seatViews, tv103, root, R.id.tv104);
        // tv104 has no successor id to look up, so it goes through putViewByNumber instead of the
        // chained helper.
        PaymentHelper.putViewByNumber(tv104, seatViews, tv104);

        // Every view in seatViews starts with its enabled flag false; only bindSeats and status 3
        // in refreshSeats later set it to true. The click handler is attached once per view and
        // reads seats and seatEnabled at tap time, not now.
        for (final TextView view : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(view), false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // Starts from a blank Seat so the checks below always have an object; the null
                    // tests on getStatus guard the case where no listed seat matches the tapped
                    // number.
                    Seat seat = new Seat();
                    for (Seat s : seats) {
                        // There is no break, so if several listed seats share a number, the last
                        // one in the list is used.
                        if (s.getChoSo() == PaymentHelper.parseViewInt(tv)) {
                            seat = s;
                        }
                    }
                    // Only an enabled seat with status 3 can be picked. A price of zero still
                    // blocks the pick and shows a warning instead of notifying the listener.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            WagonElevenSeatView.this.showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is told about the tapped view first; refreshSeats then
                            // repaints the whole map from seats and selectedTickets.
                            PaymentHelper.notifySeatSelected(tv, seatListener, true, tv);
                            refreshSeats();
                        }
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) || (seat.getStatus() != null && (seat.getStatus().Status == 1 || seat.getStatus().Status == 4))) {
                        WagonElevenSeatView.this.showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus() != null && seat.getStatus().Status == 2) {
                        WagonElevenSeatView.this.showWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus() != null && seat.getStatus().Status == 5) {
                        WagonElevenSeatView.this.showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every bound seat from its status. Unlike bindSeats, it never sets a flag back to
     * false, so a seat enabled earlier stays enabled.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);
            // Every bound seat is marked unsold on each pass; nothing in this class ever sets this
            // flag to true.
            seatSold.put(seat.ChoSo, false);
            if (seat.Status != null) {

                // Seats 1-26 and 47-68 use the bottom drawables, the others the top ones.
                switch (seat.Status.Status) {
                    // Status 4 has no case, so such a seat keeps its previous background, while
                    // the click handler treats 4 the same as 1.
                    case 1:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                        break;
                    case 2:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                        break;
                    case 3:
                        // Status 3 is the only case that turns the enabled flag on. The key comes
                        // from PaymentHelper.parseViewIntValue on the view, the same helper
                        // bindSeats uses.
                        int choso = seat.ChoSo;
                        seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
                        if (choso <= 26 || (choso > 46 && choso <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                        break;
                    case 5:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                        break;
                }
            }
            // Runs after the status switch, so a matching ticket's green overrides whatever status
            // colour was just drawn. Seats with a null status can still turn green here.
            for (VimoTicket vimoTicket : selectedTickets) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    /**
     * Keeps the list and listener, marks each listed seat enabled whatever its status, and paints
     * it by status. It draws no green for selected tickets; that only happens in refreshSeats and
     * setSeatState. Needs initViews to have run, so that seatViews already holds the views looked
     * up here.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);

            // Set for every listed seat, so for a bound seat the click handler's status checks
            // decide the outcome. The flag mainly separates bound seats from views that initViews
            // left false.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(seat.ChoSo, false);
            // A null status skips painting, so the view keeps its layout background, though its
            // enabled flag was still set above.
            if (seat.Status != null) {

                switch (seat.Status.Status) {
                    case 1:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                        break;
                    case 2:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                        break;
                    case 3:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                        break;
                    case 5:
                        if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Repaints one seat: green if its ticket id matches a selected ticket, otherwise white,
     * whatever its status. Example: seat 30, not selected, falls in 27 to 46 and gets top_white;
     * seat 50, selected, falls in 47 to 68 and gets bottom_green.
     */
    @Override
    public void setSeatState(int choso) {
        TextView tv = seatViews.get(choso);
        // If no listed seat has this number, s stays a blank Seat, and its ticket id is still
        // compared against the selected tickets.
        Seat s = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == choso) {
                s = seat;
            }
        }
        for (VimoTicket vimoTicket : selectedTickets) {
            if (s.getTicketId() == vimoTicket.getTicketId()) {
                if (choso <= 26 || (choso > 46 && choso <= 68)) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returns right away, so the white fallback below cannot overwrite the green just
                // drawn.
                return;
            }
        }
        if (choso <= 26 || (choso > 46 && choso <= 68)) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedItems) {
        // Stores the caller's list reference, not a copy. Later changes to that list show up in
        // refreshSeats and setSeatState without calling this again.
        selectedTickets = selectedItems;
    }
}
