/*
 * Draws a 48-view train wagon seat map from the view_wagon_seven layout and decides what a tap on
 * each seat does. initViews inflates the layout, chains lookups from tv1 to tv48 into the
 * inherited seatViews map, sets every seatEnabled flag to false and attaches the tap rules.
 * bindSeats must then store the seat list and listener and paint each seat by status. refreshSeats
 * repaints the same way after an accepted tap and adds green for seats whose ticket id is in
 * selectedTickets, the list setSelectList hands in. setSeatState repaints a single seat as either
 * green or white.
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
 * Each seat uses one bed drawable per colour, so unlike the seventeen wagon no top or bottom
 * orientation is worked out from the seat's number.
 */
public class WagonSevenSeatView extends SeatMapBase {
    /**
     * Stays null until bindSeats stores the caller's list. The click handler, refreshSeats and
     * setSeatState all iterate it, so any of them run before bindSeats throws.
     */
    public List<Seat> seats;
    /**
     * Told about a tap only when the seat's flag is true, its status is 3 and getGiaVe() is
     * non-zero.
     */
    public OnSeatSeclected listener;

    public WagonSevenSeatView(final Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Passing this as the root attaches the layout to this view and returns this view, so v is
        // the wagon itself and the lookups below search the inflated tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seven, this);

        // The chain starts from this direct lookup. If tv1 is missing from the layout, v1 is null
        // and is handed to the first helper call as it is.
        TextView v1 = (TextView) v.findViewById(R.id.tv1);
        // Each call takes the view found just before and looks up the next id, so the chain must
        // stay in tv1 to tv48 order.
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
        // The last view has no next id, so it goes through putViewByNumber instead.
        PaymentHelper.putViewByNumber(v48, seatViews, v48);


        // Every registered view starts disabled and gets the same click handler. bindSeats and
        // refreshSeats only ever set flags to true, never back to false.
        for (final TextView seatView: seatViews.values()){
            // The key is read from the view by parseViewInteger, while bindSeats and refreshSeats
            // write through parseViewIntValue and putFlagByNumber. All of them must give the same
            // key for one seat, or a tap reads a flag that no bind or refresh has set.
            seatEnabled.put(PaymentHelper.parseViewInteger(seatView),false);

            // The handler is built once per view but reads seats, listener and seatEnabled only
            // when tapped, so a later bindSeats still takes effect.
            seatView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView clicked = (TextView) v;
                    Seat s = new Seat();
                    // This reads the list stored by bindSeats, so bindSeats must run before any
                    // click. If several seats share the number, the last match wins. If none
                    // match, the fresh Seat decides the branch.
                    for (Seat item : seats) {
                        // Compares getChoSo with the number parseViewInt reads from the tapped
                        // view, using ==.
                        if (item.getChoSo() == PaymentHelper.parseViewInt(clicked)) {
                            s = item;
                        }
                    }

                    // Status 3 is the only state that can be picked, and only if its flag was set
                    // to true. A price of 0 shows a warning instead of notifying the listener.
                    if ((Boolean) PaymentHelper.getMappedViewValue(clicked, seatEnabled) && s.getStatus() != null && s.getStatus().Status == 3) {
                        // Example: a status-3 seat with a true flag and getGiaVe() of 0 stops
                        // here, so the listener is not told and nothing is repainted.
                        if(s.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                        }
                        else {
                            // The listener runs before the repaint, so any ticket it adds to the
                            // shared selectedTickets list is drawn green by refreshSeats.
                            PaymentHelper.notifySeatSelected(clicked, listener, true, clicked);
                            refreshSeats();
                        }
                    }
                    else if ((Boolean) PaymentHelper.getMappedViewValue(clicked, seatEnabled) && s.getStatus() != null && s.getStatus().Status != 1 && s.getStatus().Status != 4) {
                        if(s.getStatus().Status == 2)
                            showWarning("Chỗ đang được giao dịch");
                        else if(s.getStatus().Status == 5)
                            showWarning("Chỗ chặng dài hơn");
                    }
                    else
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                }
            });
        }
    }

    @Override
    public void refreshSeats () {
        // Repaints only seats in the bound list. Views that no seat names keep their current
        // background and flag.
        for (Seat s : seats) {
            // Every seat's ChoSo must be a key in seatViews, or the background calls below throw.
            TextView seatView = seatViews.get(s.ChoSo);
            // Each listed seat's seatSold entry is reset to false on every refresh.
            seatSold.put(s.ChoSo, false);
            // A null status skips the colour step, but the green pass below still runs for this
            // seat.
            if(s.Status != null) {
                // Status 4 and any value other than 1, 2, 3 and 5 match no branch and keep the
                // previous background.
                if (s.Status.Status == 1) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    // No branch here clears a flag, so a seat that leaves status 3 stays enabled
                    // until initViews runs again, and its tap is then judged by status alone.
                    seatEnabled.put(PaymentHelper.parseViewIntValue(seatView), true);
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // This runs after the status colour, so a seat whose ticket id matches a selected
            // ticket is always shown green.
            for(VimoTicket ticket : selectedTickets){
                // Matching is by ticket id, not by getChoSo. The loop does not stop, so duplicate
                // ids just paint the same green again.
                if(s.getTicketId() == ticket.getTicketId()){
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        // Replaces the stored listener and list. A second call changes what the click handler
        // searches but clears no flag or colour for seats left out of the new list.
        this.listener = listener;
        this.seats = seats;
        for (Seat s: seats) {
            TextView seatView = seatViews.get(s.ChoSo);

            // Every listed seat is flagged enabled here whatever its status, even null. Only the
            // status tests in the click handler then refuse a bound status-1 or status-4 seat.
            // Status 3 gets a second true through putFlagByNumber below.
            seatEnabled.put(PaymentHelper.parseViewIntValue(seatView), true);
            seatSold.put(s.ChoSo, false);
            // A null status leaves the background as it was. No green is drawn in bindSeats, so
            // selected tickets show only after the next refreshSeats or setSeatState.
            if(s.Status != null) {
                if (s.Status.Status == 1) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    PaymentHelper.putFlagByNumber(seatView, seatEnabled, true);
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber){
        // setBackgroundResource at the end uses this view with no null check, so seatNumber needs
        // a registered view.
        TextView seatView = seatViews.get(seatNumber);
        int icon = R.drawable.src_assets_images_ic_train_bed_white;
        // If no bound seat has this getChoSo, the placeholder's ticket id is compared. With
        // duplicate numbers the last match wins.
        Seat s = new Seat();
        for (Seat item: seats){
            if (item.getChoSo() == seatNumber){
                s = item;
            }
        }
        boolean isSelected = false;
        // The seat ends green if any selected ticket shares its ticket id and white otherwise. Its
        // status colour is never used, so an unselected status-1 seat turns white here.
        for(VimoTicket ticket : selectedTickets){
            if(s.getTicketId() == ticket.getTicketId()){
                icon = R.drawable.src_assets_images_ic_train_bed_green;
                isSelected = true;
            }
        }
        if(!isSelected){
            icon = R.drawable.src_assets_images_ic_train_bed_white;
        }
        seatView.setBackgroundResource(icon);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> list){
        // Kept by reference rather than copied, so changes the caller makes to the list later show
        // on the next refreshSeats or setSeatState without another call.
        selectedTickets = list;
    }
}
