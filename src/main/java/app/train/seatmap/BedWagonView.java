/*
 * Draws a bed-carriage seat map of 26 numbered text views, colours each one by its seat's status
 * code, and turns taps into selection callbacks or warnings. initViews collects the views into the
 * inherited seatViews map and attaches click handlers. bindSeats then supplies the seat list and
 * listener, enables views and paints the first state. refreshSeats and setSeatState repaint,
 * marking in green any seat whose ticket id appears in selectedTickets, which setSelectList
 * replaces. The click handler and refreshSeats loop over the seats field, so bindSeats must run
 * before any tap or refresh.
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

public class BedWagonView extends SeatMapBase {
    /**
     * Receives tap notifications; assigned by bindSeats.
     */
    public OnSeatSeclected selectListener;
    /**
     * Seats from the last bindSeats call; while null, every loop over it throws.
     */
    public List<Seat> seats;

    public BedWagonView(Context context) {
        super(context);
    }

    @Override
    public void initViews(){
        // With this view passed as the non-null root, the layout is attached to it and inflate
        // returns this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_thirdteen,this);

        TextView tv = (TextView)rootView.findViewById(R.id.tv1);
        // Each step passes the view found so far together with the next id, so the chain walks tv1
        // through tv26, and the last view is handed over separately below.
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv2);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv3);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv4);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv5);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv6);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv7);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv8);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv9);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv10);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv11);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv12);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv13);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv14);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv15);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv16);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv17);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv18);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv19);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv20);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv21);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv22);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv23);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv24);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv25);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv26);
        PaymentHelper.putViewByNumber(tv,seatViews,tv);

        // Every view starts disabled here; bindSeats later enables the views of the seats it
        // receives.
        for (final TextView x : seatViews.values()){
            seatEnabled.put(PaymentHelper.parseViewInteger(x), Boolean.FALSE);
            x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView desView= (TextView) view;

                    // An empty Seat is the fallback when no seat number matches the tapped view;
                    // if several seats share a number, the last one wins.
                    Seat s = new Seat();
                    for (Seat st : seats){
                        if(st.getChoSo() == PaymentHelper.parseViewInt(desView)) s = st;
                    }

                    // Selection needs an enabled view and status 3. For example, an enabled
                    // status-3 seat with price 0 only shows a warning and returns without any
                    // callback.
                    if ((Boolean) PaymentHelper.getMappedViewValue(desView, seatEnabled) && s.getStatus() != null && s.getStatus().Status == 3) {
                        if (s.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }

                        // refreshSeats then repaints from selectedTickets, so any change the
                        // listener side made to that list becomes visible.
                        PaymentHelper.notifySeatSelected(desView, selectListener,true,desView);
                        refreshSeats();
                    } else if (!((Boolean) PaymentHelper.getMappedViewValue(desView, seatEnabled)) || s.getStatus() == null || s.getStatus().Status == 1 || s.getStatus().Status == 4) {
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (s.getStatus().Status == 2) {
                        showWarning("Chỗ đang được giao dịch");
                    } else if (s.getStatus().Status == 5){
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void refreshSeats() {
        for (Seat seat: seats){
            // A seat number with no matching view gives a null tv, which throws when painted.
            TextView tv = seatViews.get(seat.ChoSo);
            seatSold.put(seat.ChoSo, false);

            // Status 4 keeps whatever background the view already had. Seats with a null status
            // are skipped entirely, including the green check.
            if (seat.Status != null){
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                }
                else if (seat.Status.Status == 2){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                }
                else if (seat.Status.Status == 3){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                }
                else if (seat.Status.Status == 5){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
                // Runs after the status colour, so a seat whose ticket is selected ends up green
                // whatever its status.
                for (VimoTicket x : selectedTickets){
                    if (seat.getTicketId() == x.getTicketId())
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        };
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected selectListener) {
        this.selectListener = selectListener;
        this.seats  = seats;

        for (Seat seat: seats){
            TextView tv = seatViews.get(seat.ChoSo);
            // Every bound seat is enabled here, not only status 3; the click handler still
            // requires status 3 before selecting.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            seatSold.put(seat.ChoSo, false);

            if (seat.Status != null){
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3){
                    PaymentHelper.putFlagByNumber(tv,seatEnabled,true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        };
    }

    @Override
    public void setSeatState(int ticketIndex){
        // ticketIndex is used as a seat number, both as the seatViews key and for matching
        // getChoSo.
        TextView selectedSeat = seatViews.get(ticketIndex);

        // Without a matching seat, the empty Seat's ticket id is compared instead.
        Seat s = new Seat();
        for (Seat st : seats){
            if(st.getChoSo() == ticketIndex) s = st;
        }

        boolean isSelect = false;
        for  (VimoTicket vt: selectedTickets){
            if (s.getTicketId() == vt.getTicketId()){
                isSelect =  true;
                break;
            }
        }
        // Only green or white are set here, so a refreshSeats call is needed to restore other
        // status colours.
        if (isSelect){
            selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        } else {
            selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> list){
        // Keeps the caller's list itself rather than a copy, so later changes to it show on the
        // next repaint.
        selectedTickets = list;
    }
}
