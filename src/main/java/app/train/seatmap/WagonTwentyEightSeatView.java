/*
 * Draws an 80-seat wagon map and turns taps into seat selections. initViews inflates
 * view_wagon_twentyeight, registers the seat views in seatViews, marks each one disabled in
 * seatEnabled and gives it a tap handler. bindSeats stores the Seat list and listener, enables
 * every listed seat and paints it by status. A tap on an enabled status 3 seat with a nonzero fare
 * notifies the listener and then calls refreshSeats. refreshSeats repaints by status and paints
 * green the seats whose ticket id is in the list setSelectList stored. setSeatState repaints one
 * seat only. seatViews, seatEnabled, seatSold and selectedTickets are inherited fields that all of
 * these methods share.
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
 * Seat map for one wagon layout with 80 seat views, tv1 to tv80. initViews must run before
 * bindSeats, because bindSeats and refreshSeats look up seat views that initViews registers.
 */
public class WagonTwentyEightSeatView extends SeatMapBase  {
    /**
     * This constructor sets none of seats, seatListener or the seat views; initViews and bindSeats
     * fill those in.
     */
    public WagonTwentyEightSeatView(Context context) {
        super(context);
    }

    /**
     * Assigned only in bindSeats. It stays null until then, and the click handler and refreshSeats
     * both iterate it.
     */
    public List<Seat> seats;
    /**
     * Set by bindSeats and replaced on every later call. The tap handler passes it to
     * PaymentHelper.notifySeatSelected only when an enabled status 3 seat with a nonzero fare is
     * tapped.
     */
    public OnSeatSeclected seatListener;

    @Override
    public void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // The layout's ids run tv1 to tv80 in order. A seat whose ChoSo has no matching id gets no
        // view, so its lookup later returns null.
        View rootView = layoutInflater.inflate(R.layout.view_wagon_twentyeight, this);
        // tv1 is found directly and starts the chain; it is the first view handed to
        // putViewAndFind together with seatViews.
        TextView tv = rootView.findViewById(R.id.tv1);
        // Each call takes the view found so far plus the next id. The chain ends with tv80 held in
        // tv.
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv2);
        // Keep these lines in ascending id order. Each line passes the view returned by the line
        // before together with the next id, so dropping or swapping one changes which view travels
        // with which id.
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv3);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv4);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv5);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv6);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv7);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv8);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv9);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv10);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv11);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv12);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv13);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv14);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv15);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv16);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv17);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv18);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv19);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv20);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv21);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv22);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv23);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv24);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv25);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv26);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv27);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv28);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv29);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv30);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv31);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv32);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv33);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv34);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv35);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv36);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv37);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv38);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv39);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv40);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv41);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv42);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv43);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv44);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv45);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv46);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv47);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv48);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv49);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv50);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv51);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv52);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv53);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv54);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv55);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv56);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv57);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv58);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv59);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv60);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv61);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv62);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv63);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv64);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv65);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv66);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv67);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv68);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv69);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv70);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv71);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv72);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv73);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv74);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv75);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv76);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv77);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv78);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv79);
        tv = (TextView) PaymentHelper.putViewAndFind(tv, seatViews, tv, rootView, R.id.tv80);

        // tv80 is the last view of the chain and is handed over once more after it.
        PaymentHelper.putViewByNumber(tv, seatViews, tv);

        // Every seat view starts disabled. bindSeats enables only the seats it receives, so views
        // with no Seat stay disabled.
        for (TextView view : seatViews.values()) {
            // This key comes from parseViewInteger. bindSeats writes through parseViewIntValue and
            // the tap reads through getMappedViewValue, so all three must agree on the key for a
            // bound seat to count as enabled.
            seatEnabled.put(PaymentHelper.parseViewInteger(view), false);
            // A disabled view short-circuits both conditions below before any status is read. It
            // always gets the already-sold warning.
            view.setOnClickListener(new View.OnClickListener() {
                // The listener reads seats, seatEnabled and selectedTickets only when the tap
                // happens, so later bindSeats or refreshSeats calls change what a tap does without
                // attaching listeners again.
                @Override
                public void onClick(View view) {
                    // The cast holds because listeners are attached only to the TextView values of
                    // seatViews.
                    TextView tv = (TextView) view;
                    Boolean sold = (Boolean) PaymentHelper.getMappedViewValue(tv, seatSold);
                    Seat targetSeat = new Seat();
                    // There is no break, so if two seats share a ChoSo the last one wins. With no
                    // match, targetSeat stays a blank Seat.
                    for (Seat seat : seats) {
                        // parseViewInt runs again for every seat in the list, so one tap on a full
                        // list makes up to 80 calls.
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(tv))
                            targetSeat = seat;
                    }
                    // This check must come before the next one, because the next one reads
                    // getStatus().Status for every enabled view, and that read needs a non-null
                    // status.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && targetSeat.getStatus() == null)
                        return;
                    // Only status 3 on an enabled view can be selected. A price of 0 stops here
                    // with a warning, and the listener is never notified.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && targetSeat.getStatus().Status == 3) {
                        if(targetSeat.getGiaVe()==0)
                        {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // The listener is told before refreshSeats runs, so the repaint shows any
                        // change the listener made to selectedTickets.
                        PaymentHelper.notifySeatSelected(tv, seatListener, true, tv);
                        // After a selection, the whole map is recoloured so that the selected
                        // green is drawn.
                        refreshSeats();
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) || targetSeat.getStatus().Status == 1 || targetSeat.getStatus().Status == 4) {
                        // Example: a view that no bound Seat enables lands here even if its seat
                        // is status 3. An enabled seat in status 1 or 4 lands here too.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");

                    }
                    else if (targetSeat.getStatus().Status == 2) {
                        // An enabled seat in status 2 gets this warning and selects nothing; there
                        // is no repaint.
                        showWarning("Chỗ đang được giao dịch");
                    }
                    else if (targetSeat.getStatus().Status == 5) {
                        // Status 5 has its own warning. Any other code on an enabled view, such as
                        // 0 or 6, matches no branch, so the tap is ignored with no message.
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
            }

    }

    /**
     * Recolours every bound seat from its status, then paints selected tickets green. Because
     * green is applied last, a selection overrides the status colour.
     */
    @Override
    public void refreshSeats() {
        // Only seats in the list are repainted. Unlike bindSeats, this method never writes
        // seatEnabled, so each seat keeps the flag bindSeats gave it.
        for(Seat seat : seats) {
            // Every ChoSo in seats needs a view in seatViews; otherwise tv is null here.
            TextView tv = seatViews.get(seat.ChoSo);
            // Every listed seat's sold flag is reset to false here. Nothing in this method sets it
            // true.
            seatSold.put(seat.ChoSo,false);
            // seats 1-28 and 45-62 use the bottom-row drawables, the rest the top-row ones
            if(seat.Status!=null){
                // Colours by status are 1 red, 2 orange, 3 white and 5 violet. Status 4 and other
                // codes keep the previous background. Example: seat 30 is neither 28 or below nor
                // in 45 to 62, so it gets top; seat 50 gets bottom.
                if(seat.Status.Status == 1) {
                    tv.setBackgroundResource((seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62)) ? R.drawable.src_assets_images_ic_train_seat_bottom_red : R.drawable.src_assets_images_ic_train_seat_top_red);
                }
                else if(seat.Status.Status == 2) {
                    tv.setBackgroundResource((seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62)) ? R.drawable.src_assets_images_ic_train_seat_bottom_orange : R.drawable.src_assets_images_ic_train_seat_top_orange);
                }
                else if(seat.Status.Status == 3) {
                    tv.setBackgroundResource((seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62)) ? R.drawable.src_assets_images_ic_train_seat_bottom_white : R.drawable.src_assets_images_ic_train_seat_top_white);
                }
                else if(seat.Status.Status == 5) {
                    tv.setBackgroundResource((seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62)) ? R.drawable.src_assets_images_ic_train_seat_bottom_violet : R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }

            // A seat counts as selected when its ticket id equals a selected ticket's id. The list
            // is whatever setSelectList last stored.
            for(VimoTicket ticket : selectedTickets) {
                // A match paints over the status colour, so a selected seat in status 1 still
                // shows green. Several matching tickets only repaint the same green.
                if(seat.getTicketId() == ticket.getTicketId())
                    tv.setBackgroundResource(seat.getChoSo()<=28 || (seat.getChoSo()>44 && seat.getChoSo()<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green );
            }

        }
    }
    /**
     * Stores the listener and the list, then draws the initial colours. No green is applied here;
     * only refreshSeats and setSeatState draw the selected state.
     */
    @Override
    public void bindSeats(List<Seat> seats,OnSeatSeclected listener) {
        // Replaces any listener stored by an earlier bindSeats call.
        this.seatListener = listener;
        // The list is kept by reference, and refreshSeats, setSeatState and every tap read this
        // same list.
        this.seats = seats;
        // Views whose number is in no Seat are never touched here, so they keep the disabled flag
        // that initViews set.
        for(Seat seat : seats) {
            // As in refreshSeats, each bound ChoSo needs a view in seatViews, or tv is null.
            TextView tv = seatViews.get(seat.ChoSo);
            // Every listed seat is enabled whatever its status. The click handler then decides by
            // status.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv),true);
            // seatSold is keyed by ChoSo, while the enabled flag above is keyed by the number
            // parsed from the view.
            seatSold.put(seat.ChoSo,false);
            // A seat with null Status is still enabled but keeps the layout's background, and a
            // tap on it returns without a message.
            if(seat.Status!=null) {
                // Example: seat 45 in status 1 is above 44 and at most 62, so it gets bottom red;
                // seat 44 gets top red.
                if(seat.Status.Status == 1) {
                    tv.setBackgroundResource(seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_red : R.drawable.src_assets_images_ic_train_seat_top_red );
                }
                else if(seat.Status.Status == 2) {
                    tv.setBackgroundResource(seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_orange : R.drawable.src_assets_images_ic_train_seat_top_orange );
                }
                else if(seat.Status.Status == 3) {
                    // This sets the same enabled flag a second time, for status 3 seats.
                    PaymentHelper.putFlagByNumber(tv,seatEnabled,true);
                    tv.setBackgroundResource(seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_white : R.drawable.src_assets_images_ic_train_seat_top_white);
                }
                else if(seat.Status.Status == 5) {
                    // Status 4 has no branch. The seat stays enabled with its old background, and
                    // a tap on it shows the sold warning.
                    tv.setBackgroundResource(seat.ChoSo<=28 || (seat.ChoSo>44 && seat.ChoSo<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_violet : R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }

    /**
     * Sets one seat to green if its ticket is selected, otherwise to white, whatever its status. A
     * seatNumber not found in seats is compared using a blank Seat.
     */
    @Override
    public void setSeatState(int seatNumber)
    {
        // seatNumber needs a view in seatViews, or tv is null and the background calls below
        // cannot run.
        TextView tv = seatViews.get(seatNumber);
        Seat targetSeat = new Seat();
        // This uses the same search as the tap handler: the last seat with this number wins.
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNumber)
                targetSeat = seat;
        }
        // The loop stops at the first matching ticket, because the green branch returns.
        for(VimoTicket ticket : selectedTickets) {
            if(targetSeat.getTicketId() == ticket.getTicketId()) {
                tv.setBackgroundResource(seatNumber<=28 || (seatNumber>44 && seatNumber<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green);
                // Returns early so that the white background below does not overwrite the green.
                return;
            }
        }
        // Example: an unselected seat 63 becomes top white even if its status is 1, and stays
        // white until the next refreshSeats paints it red.
        tv.setBackgroundResource(seatNumber<=28 || (seatNumber>44 && seatNumber<=62) ? R.drawable.src_assets_images_ic_train_seat_bottom_white : R.drawable.src_assets_images_ic_train_seat_top_white);

    }
    /**
     * This method only stores the list. Nothing is repainted until refreshSeats or setSeatState
     * runs.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedList) {
        // The reference is kept, not copied, so later changes to the caller's list show up on the
        // next refresh.
        this.selectedTickets = selectedList;
    }
}
