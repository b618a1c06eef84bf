/*
 * Shows a wagon map whose seat views are the ids tv1, tv2, tv5, tv6, tv9, tv10 and tv13 through
 * tv30, and maps taps on them to seat selections. initViews collects those views, disables them
 * and attaches a click handler. bindSeats stores the seats and listener, enables the listed seats
 * and colours them by Status. refreshSeats and setSeatState recolour from the stored seats and the
 * ticket list from setSelectList. They share SeatMapBase's seatViews, seatEnabled, seatSold and
 * selectedTickets, so bindSeats must follow initViews and come before any tap.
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

public class WagonSeatView29 extends SeatMapBase {
    public OnSeatSeclected seatSelectListener;
    /**
     * Left null until bindSeats; the click handler and both repaint methods iterate it.
     */
    public List<Seat> seats;

    public WagonSeatView29(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentynine, this);
        View view = this;
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        // The chain skips tv3, tv4, tv7, tv8, tv11 and tv12, so 24 ids are looked up here and no
        // view is fetched for those six numbers.
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv2);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv5);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv6);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv9);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv10);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv13);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv14);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv15);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv16);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv17);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv18);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv19);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv20);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv21);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv22);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv23);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv24);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv25);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv26);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv27);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv28);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv29);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,view,R.id.tv30);
        // tv30, the last result, is handed over by itself since no id follows it.
        PaymentHelper.putViewByNumber(tv,seatViews,tv);
        for (TextView seatView : seatViews.values()) {
            // Each view starts disabled and stays so unless bindSeats lists its seat number.
            seatEnabled.put(PaymentHelper.parseViewInteger(seatView), false);
            seatView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    Seat selectedSeat = new Seat();
                    // Takes the last seat whose ChoSo equals the view's number; if none matches,
                    // the empty Seat made above is tested.
                    for (Seat seat : seats){
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(textView)){
                            selectedSeat = seat;
                        }
                    }
                    // Selection needs both the enabled flag and Status 3: an enabled Status 3 seat
                    // with GiaVe 0 only warns, while one with a nonzero price is passed to the
                    // listener and the map is repainted.
                    if ((Boolean) PaymentHelper.getMappedViewValue(textView,seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        if (selectedSeat.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        PaymentHelper.notifySeatSelected(textView,seatSelectListener,true,textView);
                        refreshSeats();
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(textView,seatEnabled) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {
                        if (selectedSeat.getStatus().Status == 2){
                            showWarning("Chỗ đang được giao dịch");
                        }else if (selectedSeat.getStatus().Status == 5){
                            showWarning("Chỗ chặng dài hơn");
                        }
                        return;
                    } else {
                        // Disabled views, Status 1 or 4, and seats with a null Status all get this
                        // warning.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }

    }

    @Override
    public void refreshSeats() {
        // bedsit_RED ban || bedsit_ORANGE giu || bedsit_WHITE chon
        for (Seat seat : seats) {
            // A seat number without a view yields null here and fails at the first background
            // call.
            TextView tv = seatViews.get(seat.ChoSo);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status!=null){
                // Only 1, 2, 3 and 5 change the colour; Status 4 keeps whatever background the
                // view had.
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);

                }else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // Checked after Status, so the green selection mark wins over the status colour.
            for (VimoTicket ticket : selectedTickets) {
                if (seat.getTicketId() == ticket.getTicketId()) {

                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }

        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.seatSelectListener = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats){
            TextView tv = seatViews.get(seat.ChoSo);
            // Every listed seat is enabled whatever its Status; the click handler then decides by
            // Status.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv),true);
            seatSold.put(seat.ChoSo, false);
            if (seat.Status!=null){
                if (seat.Status.Status == 1){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                }else if (seat.Status.Status == 2){
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                }else if (seat.Status.Status == 3){
                    // Status 3 also sets the flag through putFlagByNumber, keyed by the view.
                    PaymentHelper.putFlagByNumber(tv,seatEnabled,true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                }else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // Unlike refreshSeats this ignores Status: the seat becomes green if selected and white
        // otherwise, even if it was shown red or orange.
        TextView tv = seatViews.get(seatNumber);
        boolean isVeHay = false;
        Seat se = new Seat();
        for (Seat candidate : seats){
            if (candidate.getChoSo() == seatNumber){
                se = candidate;
            }
        }
        // Stops at the first ticket whose id matches the seat's ticket id.
        for(VimoTicket ticket : selectedTickets){
            if (se.getTicketId() == ticket.getTicketId()){
                isVeHay = true;
                break;
            }
        }
        if (isVeHay){
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        }else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> tickets) {
        // Keeps the caller's list itself, so later changes to it appear on the next repaint.
        this.selectedTickets = tickets;
    }

}
