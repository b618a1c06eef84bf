/*
 * Builds a 44-seat train wagon map, turns taps on seat views into a selection or a warning, and
 * paints each seat's background from its status and from the selected ticket list. initViews fills
 * seatViews and attaches click handlers. bindSeats stores the seat list and listener and paints
 * the status colours. refreshSeats repaints every bound seat, adding a green image for selected
 * tickets. setSeatState repaints one seat as green or white. The click handler and the paint
 * methods share seatViews, seatEnabled, seatSold and selectedTickets from SeatMapBase, so a tap, a
 * bind and a repaint all act on the same per-seat state.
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
 * Seat-wagon map over 44 views. Each seat is drawn as a bottom or top image chosen by its number.
 * bindSeats must run before any click, refreshSeats or setSeatState, because seats is only
 * assigned there.
 */
public class WagonThreeSeatView extends SeatMapBase {
    /**
     * Listener passed to PaymentHelper.notifySeatSelected when an available seat is tapped; it is
     * null until bindSeats stores it.
     */
    public OnSeatSeclected selectListener;
    /**
     * Held by reference to the caller's list; the click handler, refreshSeats and setSeatState
     * search it by seat number at call time, so later changes to that list show on the next tap or
     * repaint.
     */
    public List<Seat> seats;

    /**
     * Only passes the context to SeatMapBase; nothing in this constructor calls initViews itself.
     */
    public WagonThreeSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews(){
        // With this view passed as root, the inflated layout is attached to this view and inflate
        // returns the root, so the lookups below search this view's own children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_three,this);

        // tv1 is fetched directly because the chain below needs a starting view to hand to the
        // first putViewAndFind call.
        TextView tv = (TextView)rootView.findViewById(R.id.tv1);
        // Each call gets the view returned by the previous step and returns the next one, so the
        // chain must stay in tv1 to tv44 order. The last view goes to putViewByNumber below
        // instead of another lookup.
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
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv27);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv28);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv29);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv30);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv31);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv32);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv33);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv34);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv35);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv36);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv37);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv38);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv39);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv40);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv41);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews,tv,rootView,R.id.tv42);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews, tv,rootView,R.id.tv43);
        tv = (TextView) PaymentHelper.putViewAndFind(tv,seatViews, tv,rootView,R.id.tv44);
        PaymentHelper.putViewByNumber(tv,seatViews,tv);

        // Listeners and flags go only to views that ended up in seatViews after the chain, so a
        // view that never reached the map gets no click handler and no enabled flag.
        for (final TextView x : seatViews.values()){
            // Every view starts with a false flag. Only bindSeats writes true, so a view with no
            // Seat in the list stays false.
            seatEnabled.put(PaymentHelper.parseViewInteger(x), Boolean.FALSE);
            // Each listener reads seats and seatEnabled when the tap happens rather than capturing
            // them, so a later bindSeats changes what taps see without re-registering listeners.
            x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView desView= (TextView) view;
                    Seat s = new Seat();

                    // There is no break, so if two seats share a number the last one wins. With no
                    // match, s stays a fresh Seat.
                    for (Seat st : seats){
                        // The match compares getChoSo with the integer PaymentHelper.parseViewInt
                        // returns for the tapped view.
                        if(st.getChoSo() == PaymentHelper.parseViewInt(desView)) s = st;
                    }

                    // Both branches test the enabled flag before Status. A disabled view
                    // short-circuits to the sold warning without calling s.getStatus(). Only
                    // status 3 with a non-zero price reaches the listener.
                    if ((Boolean) PaymentHelper.getMappedViewValue(desView, seatEnabled) && s.getStatus() != null && s.getStatus().Status == 3) {
                        // A zero price shows a warning and returns before the listener and
                        // refreshSeats run.
                        if (s.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }

                        // Reached only for an enabled seat whose Status is 3 and whose price is
                        // non-zero; the listener hears about the tap before the repaint below.
                        PaymentHelper.notifySeatSelected(desView, selectListener,true,desView);
                        // Repainting every bound seat after the listener returns lets the map show
                        // whatever selectedTickets holds at that point, green image included.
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
        // Repaints from the current Status and leaves seatEnabled alone. Status 4, a null Status
        // and other values keep whatever background the view already had.
        for (Seat seat: seats){
            // The view is looked up by the ChoSo field, so each seat in the list needs a matching
            // key in seatViews for its background to be set.
            TextView tv = seatViews.get(seat.ChoSo);
            // Every listed seat gets a false seatSold entry on each repaint; no code in this class
            // writes true.
            seatSold.put(seat.ChoSo, false);
            // Seats 1-4 of every block of 8 use the bottom image, the rest the top image
            if (seat.Status != null){
                // There are no braces here, so each inner else binds to the position test and each
                // outer else to the status test. Adding a statement to any branch needs braces, or
                // the chain regroups. Worked numbers: 9 % 8 = 1 gives bottom; 13 % 8 = 5 gives
                // top; 8 and 16 give 0, so top; 41 to 44 give 1 to 4, so bottom.
                if (seat.Status.Status == 1)
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                else if (seat.Status.Status == 2)
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                else if (seat.Status.Status == 3)
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                else if (seat.Status.Status == 5)
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
            }

            // Unlike the status colours, this runs even when Status is null. Because it runs last,
            // a selected seat shows green over its status colour.
            for (VimoTicket x : selectedTickets){
                // A seat turns green when any ticket in selectedTickets has the same ticket id;
                // the loop does not break, so a repeated id just sets the same image again.
                if (seat.getTicketId() == x.getTicketId()){
                    if ((seat.getChoSo() % 8) == 1 || (seat.getChoSo() % 8) == 2 || (seat.getChoSo() % 8) == 3 || (seat.getChoSo() % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        };
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected selectListener) {
        // The listener is replaced on every call, so the latest bindSeats decides who hears taps.
        this.selectListener = selectListener;
        this.seats  = seats;

        // Unlike refreshSeats, this loop never applies the green selected image, so seats already
        // in selectedTickets show their status colour until refreshSeats or setSeatState runs.
        for (Seat seat: seats){
            TextView tv = seatViews.get(seat.ChoSo);
            // Every listed seat gets true here whatever its Status. The Status checks in the click
            // handler then decide what a tap does.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            // seatSold is reset to false here exactly as in refreshSeats, so binding and
            // repainting leave the same sold entries.
            seatSold.put(seat.ChoSo, false);

            if (seat.Status != null){
                if (seat.Status.Status == 1) {
                    // The same 1 to 4 position test is repeated in bindSeats, refreshSeats and
                    // setSeatState. A change to the seat layout must update all three together.
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                } else if (seat.Status.Status == 2) {
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (seat.Status.Status == 3) {
                    // Status 3 is the only branch that also calls putFlagByNumber on seatEnabled,
                    // after the flag was already set to true above.
                    PaymentHelper.putFlagByNumber(tv,seatEnabled,true);
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (seat.Status.Status == 5) {
                    if ((seat.ChoSo % 8) == 1 || (seat.ChoSo % 8) == 2 || (seat.ChoSo % 8) == 3 || (seat.ChoSo % 8) == 4)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        };
    }

    @Override
    public void setSeatState(int ticketIndex){
        TextView selectedSeat = seatViews.get(ticketIndex);

        // Same last-match search as the click handler; with no matching seat, s stays a fresh
        // Seat, and its ticket id is what the loop below compares.
        Seat s = new Seat();
        for (Seat st : seats){
            if(st.getChoSo() == ticketIndex) s = st;
        }

        boolean isSelect = false;
        // Stops at the first ticket with the same id, since one match is enough to mark the seat
        // as selected.
        for  (VimoTicket vt: selectedTickets){
            if (s.getTicketId() == vt.getTicketId()){
                isSelect =  true;
                break;
            }
        }
        // Only this one view is repainted, while refreshSeats walks the whole list. Worked
        // numbers: ticketIndex 12 gives 12 % 8 = 4, so bottom image; 15 gives 7, so top image.
        if (isSelect){
            // The position test uses ticketIndex directly, so callers must pass the seat number
            // that keys seatViews, not a list position.
            if ((ticketIndex % 8) == 1 || (ticketIndex % 8) == 2 || (ticketIndex % 8) == 3 || (ticketIndex % 8) == 4)
                selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            else
                selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
        } else {
            // Deselection always restores the white image, whatever the seat's Status.
            if ((ticketIndex % 8) == 1 || (ticketIndex % 8) == 2 || (ticketIndex % 8) == 3 || (ticketIndex % 8) == 4)
                selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            else
                selectedSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> list){
        // The list is kept by reference, so later changes by the caller show on the next
        // refreshSeats or setSeatState.
        selectedTickets = list;
    }
}
