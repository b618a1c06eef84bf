/*
 * Shows the 104 seats of one wagon as text views and lets the user pick seats that have a price.
 * initViews inflates the layout, collects the seat views into seatViews, keyed by seat number, and
 * marks every one of them disabled in seatEnabled. bindSeats then supplies the seat list and the
 * callback, enables the listed seats and paints them by status. A click looks up the clicked
 * number in that list and either reports a selection or shows a warning. seatViews, seatEnabled,
 * seatSold and selectedTickets are inherited from SeatMapBase; refreshSeats and setSeatState
 * repaint from seats and selectedTickets, and setSelectList replaces selectedTickets.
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
 * Seat map for one wagon with 104 seat views, tv1 to tv104, from the view_wagon_twelve layout.
 * bindSeats must run before refreshSeats, setSeatState or any seat click, because those read
 * seats, which stays null until bindSeats sets it.
 */
public class WagonTwelveView extends SeatMapBase {

    /**
     * Set only by bindSeats and handed to PaymentHelper.notifySeatSelected on each accepted click,
     * so it is null until bindSeats runs.
     */
    public OnSeatSeclected onSeatSelected;
    /**
     * This is the caller's list, not a copy, so later changes the caller makes to it are seen by
     * clicks and repaints. Every lookup scans it from start to end by ChoSo.
     */
    public List<Seat> seats;

    /**
     * No seat state is set here. The seat views and flags come from initViews.
     */
    public WagonTwelveView(Context context) {
        super(context);
    }

    /**
     * bindSeats looks up its views in seatViews, which this method fills, and it overwrites the
     * false flags written here, so this method must run before bindSeats.
     */
    @Override
    public void initViews() {
        // Inflating with this as the root attaches the layout to this view, so findViewById on the
        // result finds the seat views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twelve,this);
        // tv1 is found directly because there is no earlier view to chain from. It starts the
        // chain below.
        TextView tv1  = (TextView) view.findViewById(R.id.tv1);
        // Each call gets the view found on the line before and the id of the next seat, and
        // returns that next view. This chains tv1 through tv104, so the calls must stay in seat
        // order.
        TextView tv2  = (TextView) PaymentHelper.putViewAndFind(tv1,seatViews,tv1,view,R.id.tv2);
        TextView tv3  = (TextView) PaymentHelper.putViewAndFind(tv2,seatViews,tv2,view,R.id.tv3);
        TextView tv4  = (TextView) PaymentHelper.putViewAndFind(tv3,seatViews,tv3,view,R.id.tv4);
        TextView tv5  = (TextView) PaymentHelper.putViewAndFind(tv4,seatViews,tv4,view,R.id.tv5);
        TextView tv6  = (TextView) PaymentHelper.putViewAndFind(tv5,seatViews,tv5,view,R.id.tv6);
        TextView tv7  = (TextView) PaymentHelper.putViewAndFind(tv6,seatViews,tv6,view,R.id.tv7);
        TextView tv8  = (TextView) PaymentHelper.putViewAndFind(tv7,seatViews,tv7,view,R.id.tv8);
        TextView tv9  = (TextView) PaymentHelper.putViewAndFind(tv8,seatViews,tv8,view,R.id.tv9);
        TextView tv10  = (TextView) PaymentHelper.putViewAndFind(tv9,seatViews,tv9,view,R.id.tv10);
        TextView tv11  = (TextView) PaymentHelper.putViewAndFind(tv10,seatViews,tv10,view,R.id.tv11);
        TextView tv12  = (TextView) PaymentHelper.putViewAndFind(tv11,seatViews,tv11,view,R.id.tv12);
        TextView tv13  = (TextView) PaymentHelper.putViewAndFind(tv12,seatViews,tv12,view,R.id.tv13);
        TextView tv14  = (TextView) PaymentHelper.putViewAndFind(tv13,seatViews,tv13,view,R.id.tv14);
        TextView tv15  = (TextView) PaymentHelper.putViewAndFind(tv14,seatViews,tv14,view,R.id.tv15);
        TextView tv16  = (TextView) PaymentHelper.putViewAndFind(tv15,seatViews,tv15,view,R.id.tv16);
        TextView tv17  = (TextView) PaymentHelper.putViewAndFind(tv16,seatViews,tv16,view,R.id.tv17);
        TextView tv18  = (TextView) PaymentHelper.putViewAndFind(tv17,seatViews,tv17,view,R.id.tv18);
        TextView tv19  = (TextView) PaymentHelper.putViewAndFind(tv18,seatViews,tv18,view,R.id.tv19);
        TextView tv20  = (TextView) PaymentHelper.putViewAndFind(tv19,seatViews,tv19,view,R.id.tv20);
        TextView tv21  = (TextView) PaymentHelper.putViewAndFind(tv20,seatViews,tv20,view,R.id.tv21);
        TextView tv22  = (TextView) PaymentHelper.putViewAndFind(tv21,seatViews,tv21,view,R.id.tv22);
        TextView tv23  = (TextView) PaymentHelper.putViewAndFind(tv22,seatViews,tv22,view,R.id.tv23);
        TextView tv24  = (TextView) PaymentHelper.putViewAndFind(tv23,seatViews,tv23,view,R.id.tv24);
        TextView tv25  = (TextView) PaymentHelper.putViewAndFind(tv24,seatViews,tv24,view,R.id.tv25);
        TextView tv26  = (TextView) PaymentHelper.putViewAndFind(tv25,seatViews,tv25,view,R.id.tv26);
        TextView tv27  = (TextView) PaymentHelper.putViewAndFind(tv26,seatViews,tv26,view,R.id.tv27);
        TextView tv28  = (TextView) PaymentHelper.putViewAndFind(tv27,seatViews,tv27,view,R.id.tv28);
        TextView tv29  = (TextView) PaymentHelper.putViewAndFind(tv28,seatViews,tv28,view,R.id.tv29);
        TextView tv30  = (TextView) PaymentHelper.putViewAndFind(tv29,seatViews,tv29,view,R.id.tv30);
        TextView tv31  = (TextView) PaymentHelper.putViewAndFind(tv30,seatViews,tv30,view,R.id.tv31);
        TextView tv32  = (TextView) PaymentHelper.putViewAndFind(tv31,seatViews,tv31,view,R.id.tv32);
        TextView tv33  = (TextView) PaymentHelper.putViewAndFind(tv32,seatViews,tv32,view,R.id.tv33);
        TextView tv34  = (TextView) PaymentHelper.putViewAndFind(tv33,seatViews,tv33,view,R.id.tv34);
        TextView tv35  = (TextView) PaymentHelper.putViewAndFind(tv34,seatViews,tv34,view,R.id.tv35);
        TextView tv36  = (TextView) PaymentHelper.putViewAndFind(tv35,seatViews,tv35,view,R.id.tv36);
        TextView tv37  = (TextView) PaymentHelper.putViewAndFind(tv36,seatViews,tv36,view,R.id.tv37);
        TextView tv38  = (TextView) PaymentHelper.putViewAndFind(tv37,seatViews,tv37,view,R.id.tv38);
        TextView tv39  = (TextView) PaymentHelper.putViewAndFind(tv38,seatViews,tv38,view,R.id.tv39);
        TextView tv40  = (TextView) PaymentHelper.putViewAndFind(tv39,seatViews,tv39,view,R.id.tv40);
        TextView tv41  = (TextView) PaymentHelper.putViewAndFind(tv40,seatViews,tv40,view,R.id.tv41);
        TextView tv42  = (TextView) PaymentHelper.putViewAndFind(tv41,seatViews,tv41,view,R.id.tv42);
        TextView tv43  = (TextView) PaymentHelper.putViewAndFind(tv42,seatViews,tv42,view,R.id.tv43);
        TextView tv44  = (TextView) PaymentHelper.putViewAndFind(tv43,seatViews,tv43,view,R.id.tv44);
        TextView tv45  = (TextView) PaymentHelper.putViewAndFind(tv44,seatViews,tv44,view,R.id.tv45);
        TextView tv46  = (TextView) PaymentHelper.putViewAndFind(tv45,seatViews,tv45,view,R.id.tv46);
        TextView tv47  = (TextView) PaymentHelper.putViewAndFind(tv46,seatViews,tv46,view,R.id.tv47);
        TextView tv48  = (TextView) PaymentHelper.putViewAndFind(tv47,seatViews,tv47,view,R.id.tv48);
        TextView tv49  = (TextView) PaymentHelper.putViewAndFind(tv48,seatViews,tv48,view,R.id.tv49);
        TextView tv50  = (TextView) PaymentHelper.putViewAndFind(tv49,seatViews,tv49,view,R.id.tv50);
        TextView tv51  = (TextView) PaymentHelper.putViewAndFind(tv50,seatViews,tv50,view,R.id.tv51);
        TextView tv52  = (TextView) PaymentHelper.putViewAndFind(tv51,seatViews,tv51,view,R.id.tv52);
        TextView tv53  = (TextView) PaymentHelper.putViewAndFind(tv52,seatViews,tv52,view,R.id.tv53);
        TextView tv54  = (TextView) PaymentHelper.putViewAndFind(tv53,seatViews,tv53,view,R.id.tv54);
        TextView tv55  = (TextView) PaymentHelper.putViewAndFind(tv54,seatViews,tv54,view,R.id.tv55);
        TextView tv56  = (TextView) PaymentHelper.putViewAndFind(tv55,seatViews,tv55,view,R.id.tv56);
        TextView tv57  = (TextView) PaymentHelper.putViewAndFind(tv56,seatViews,tv56,view,R.id.tv57);
        TextView tv58  = (TextView) PaymentHelper.putViewAndFind(tv57,seatViews,tv57,view,R.id.tv58);
        TextView tv59  = (TextView) PaymentHelper.putViewAndFind(tv58,seatViews,tv58,view,R.id.tv59);
        TextView tv60  = (TextView) PaymentHelper.putViewAndFind(tv59,seatViews,tv59,view,R.id.tv60);
        TextView tv61  = (TextView) PaymentHelper.putViewAndFind(tv60,seatViews,tv60,view,R.id.tv61);
        TextView tv62  = (TextView) PaymentHelper.putViewAndFind(tv61,seatViews,tv61,view,R.id.tv62);
        TextView tv63  = (TextView) PaymentHelper.putViewAndFind(tv62,seatViews,tv62,view,R.id.tv63);
        TextView tv64  = (TextView) PaymentHelper.putViewAndFind(tv63,seatViews,tv63,view,R.id.tv64);
        TextView tv65  = (TextView) PaymentHelper.putViewAndFind(tv64,seatViews,tv64,view,R.id.tv65);
        TextView tv66  = (TextView) PaymentHelper.putViewAndFind(tv65,seatViews,tv65,view,R.id.tv66);
        TextView tv67  = (TextView) PaymentHelper.putViewAndFind(tv66,seatViews,tv66,view,R.id.tv67);
        TextView tv68  = (TextView) PaymentHelper.putViewAndFind(tv67,seatViews,tv67,view,R.id.tv68);
        TextView tv69  = (TextView) PaymentHelper.putViewAndFind(tv68,seatViews,tv68,view,R.id.tv69);
        TextView tv70  = (TextView) PaymentHelper.putViewAndFind(tv69,seatViews,tv69,view,R.id.tv70);
        TextView tv71  = (TextView) PaymentHelper.putViewAndFind(tv70,seatViews,tv70,view,R.id.tv71);
        TextView tv72  = (TextView) PaymentHelper.putViewAndFind(tv71,seatViews,tv71,view,R.id.tv72);
        TextView tv73  = (TextView) PaymentHelper.putViewAndFind(tv72,seatViews,tv72,view,R.id.tv73);
        TextView tv74  = (TextView) PaymentHelper.putViewAndFind(tv73,seatViews,tv73,view,R.id.tv74);
        TextView tv75  = (TextView) PaymentHelper.putViewAndFind(tv74,seatViews,tv74,view,R.id.tv75);
        TextView tv76  = (TextView) PaymentHelper.putViewAndFind(tv75,seatViews,tv75,view,R.id.tv76);
        TextView tv77  = (TextView) PaymentHelper.putViewAndFind(tv76,seatViews,tv76,view,R.id.tv77);
        TextView tv78  = (TextView) PaymentHelper.putViewAndFind(tv77,seatViews,tv77,view,R.id.tv78);
        TextView tv79  = (TextView) PaymentHelper.putViewAndFind(tv78,seatViews,tv78,view,R.id.tv79);
        TextView tv80  = (TextView) PaymentHelper.putViewAndFind(tv79,seatViews,tv79,view,R.id.tv80);
        TextView tv81  = (TextView) PaymentHelper.putViewAndFind(tv80,seatViews,tv80,view,R.id.tv81);
        TextView tv82  = (TextView) PaymentHelper.putViewAndFind(tv81,seatViews,tv81,view,R.id.tv82);
        TextView tv83  = (TextView) PaymentHelper.putViewAndFind(tv82,seatViews,tv82,view,R.id.tv83);
        TextView tv84  = (TextView) PaymentHelper.putViewAndFind(tv83,seatViews,tv83,view,R.id.tv84);
        TextView tv85  = (TextView) PaymentHelper.putViewAndFind(tv84,seatViews,tv84,view,R.id.tv85);
        TextView tv86  = (TextView) PaymentHelper.putViewAndFind(tv85,seatViews,tv85,view,R.id.tv86);
        TextView tv87  = (TextView) PaymentHelper.putViewAndFind(tv86,seatViews,tv86,view,R.id.tv87);
        TextView tv88  = (TextView) PaymentHelper.putViewAndFind(tv87,seatViews,tv87,view,R.id.tv88);
        TextView tv89  = (TextView) PaymentHelper.putViewAndFind(tv88,seatViews,tv88,view,R.id.tv89);
        TextView tv90  = (TextView) PaymentHelper.putViewAndFind(tv89,seatViews,tv89,view,R.id.tv90);
        TextView tv91  = (TextView) PaymentHelper.putViewAndFind(tv90,seatViews,tv90,view,R.id.tv91);
        TextView tv92  = (TextView) PaymentHelper.putViewAndFind(tv91,seatViews,tv91,view,R.id.tv92);
        TextView tv93  = (TextView) PaymentHelper.putViewAndFind(tv92,seatViews,tv92,view,R.id.tv93);
        TextView tv94  = (TextView) PaymentHelper.putViewAndFind(tv93,seatViews,tv93,view,R.id.tv94);
        TextView tv95  = (TextView) PaymentHelper.putViewAndFind(tv94,seatViews,tv94,view,R.id.tv95);
        TextView tv96  = (TextView) PaymentHelper.putViewAndFind(tv95,seatViews,tv95,view,R.id.tv96);
        TextView tv97  = (TextView) PaymentHelper.putViewAndFind(tv96,seatViews,tv96,view,R.id.tv97);
        TextView tv98  = (TextView) PaymentHelper.putViewAndFind(tv97,seatViews,tv97,view,R.id.tv98);
        TextView tv99  = (TextView) PaymentHelper.putViewAndFind(tv98,seatViews,tv98,view,R.id.tv99);
        TextView tv100  = (TextView) PaymentHelper.putViewAndFind(tv99,seatViews,tv99,view,R.id.tv100);
        TextView tv101  = (TextView) PaymentHelper.putViewAndFind(tv100,seatViews,tv100,view,R.id.tv101);
        TextView tv102  = (TextView) PaymentHelper.putViewAndFind(tv101,seatViews,tv101,view,R.id.tv102);
        TextView tv103  = (TextView) PaymentHelper.putViewAndFind(tv102,seatViews,tv102,view,R.id.tv103);
        // This is the last chained call. A layout with more seats would need the chain extended,
        // with the final putViewByNumber call moved to the new last view.
        TextView tv104  = (TextView) PaymentHelper.putViewAndFind(tv103,seatViews,tv103,view,R.id.tv104);
        // tv104 has no next id, so it goes through putViewByNumber instead of the chained call.
        PaymentHelper.putViewByNumber(tv104,seatViews,tv104);



        // Every seat view starts disabled. Only seats later passed to bindSeats are set to true,
        // so a view with no matching seat falls to the final "sold" warning when clicked.
        for (TextView seatView : seatViews.values())
        {
            // The key comes from parseViewInteger on the view, while bindSeats enables seats
            // through parseViewIntValue on the same views. Both must give the same seat number, or
            // the true flag lands under a different key and the seat stays unclickable.
            seatEnabled.put(PaymentHelper.parseViewInteger(seatView),false);
            // There is one listener per seat view. It reads seats and seatEnabled when the click
            // happens, not when the listener is set, so a later bindSeats call takes effect
            // without setting the listeners again.
            seatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This shadows the loop variable of the same name. It is the clicked view,
                    // taken from the listener argument.
                    final TextView seatView = (TextView) view;
                    // This fallback is used when no listed seat matches. If its status is null,
                    // the click ends in the last branch below.
                    Seat s = new Seat();
                    // Finds the seat whose ChoSo equals the clicked view's number. If several
                    // seats share a number, the last one wins. If none matches, s stays a fresh
                    // Seat.
                    for (Seat seat: seats) {
                        // For example, clicking the view numbered 30 picks the list entry with
                        // ChoSo 30. The loop never stops early, so every click scans the whole
                        // list.
                        if (seat.getChoSo() == PaymentHelper.parseViewInt(seatView)) s = seat;
                    }

                    // The branch order matters. An enabled seat with status 3 and a nonzero GiaVe
                    // is the only case that selects a seat. A status 3 seat with GiaVe of 0 only
                    // shows a warning.
                    if ((Boolean) PaymentHelper.getMappedViewValue(seatView, seatEnabled) && s.getStatus() != null && s.getStatus().Status == 3){
                        // For example, a status 3 seat with GiaVe 0 shows the warning and is not
                        // selected, while the same seat with GiaVe 350000 goes to the callback and
                        // the map is repainted.
                        if (s.getGiaVe() == 0) showWarning("Chỗ chưa bán");
                        else{
                            // refreshSeats runs after the callback, so any change the callback
                            // makes to the selected ticket list is drawn at once.
                            PaymentHelper.notifySeatSelected(seatView, onSeatSelected, true, seatView);
                            refreshSeats();
                        }
                    }  else  if ((Boolean) PaymentHelper.getMappedViewValue(seatView, seatEnabled) && s.getStatus() != null && s.getStatus().Status != 1 && s.getStatus().Status != 4){
                        // Any other status, for example 0 or 6, reaches the bare return, and the
                        // click does nothing and shows no warning.
                        if (s.getStatus().Status == 2) showWarning("Chỗ đang được giao dịch");
                        else if (s.getStatus().Status == 5) showWarning("Chỗ chặng dài hơn");
                        else return;
                    }
                    else {
                        // Reached for a disabled seat, and for an enabled seat with status 1, 4 or null.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });

        }
    }

    /**
     * Repaints every bound seat from its status: 1 is red, 2 is orange, 3 is white and 5 is
     * violet. Any other status, or a null Status, leaves the background as it was. A seat whose
     * ticket is selected is then painted green. seatSold is reset to false for each seat.
     */
    @Override
    public void refreshSeats() {
        // Throws if seats is still null, so bindSeats must have run first. Seat views whose
        // numbers are missing from the list keep their current background.
        for (Seat s: seats) {
            // A ChoSo with no view in seatViews gives null here, and any later
            // setBackgroundResource call on it then throws.
            TextView seatView =  seatViews.get(s.ChoSo);
            // Every listed seat is reset to not sold on each repaint, and nothing in this class
            // ever sets the flag to true.
            seatSold.put(s.ChoSo, false);
            // seats 1-26 and 47-68 use the "bottom" drawables, the rest the "top" ones
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    // For example, ChoSo 20 and 50 take the bottom drawables, while 30 and 70 take
                    // the top ones.
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68))
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                } else if (s.Status.Status == 2) {
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68))
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (s.Status.Status == 3) {
                    // Status 3 is the only status the click handler treats as selectable. White is
                    // also the colour setSeatState falls back to.
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68))
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (s.Status.Status == 5) {
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68))
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }

            // This runs after the status colour, so green always wins for a seat whose ticket id
            // matches a selected ticket.
            for (VimoTicket v : selectedTickets){
                // selectedTickets must be non-null here or the loop throws, and setSelectList is
                // the only place in this class that sets it. If the list is empty, no seat turns
                // green.
                if (s.getTicketId() == v.getTicketId()){
                seatView.setBackgroundResource(s.getChoSo() <= 26 || (s.getChoSo() > 46 && s.getChoSo() <= 68) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }

    /**
     * Stores the callback and the seat list by reference, enables each listed seat, resets its
     * sold flag and paints its status colour. Each ChoSo is expected to be a key in seatViews.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        // A second bindSeats call replaces the callback, so all later clicks go to the new
        // listener.
        onSeatSelected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats){
            // This is the same lookup as in refreshSeats. A ChoSo with no view gives a null tv,
            // which the calls below then use.
            TextView tv = seatViews.get(seat.ChoSo);
            // This is the only place a seat becomes clickable. The flags set to false in initViews
            // stay false for numbers missing from the list.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
            // This is the same reset as in refreshSeats, so a freshly bound seat always starts as
            // not sold.
            seatSold.put(seat.ChoSo, false);
            // A null Status leaves the seat enabled but unpainted. Every click branch except the
            // last needs a non-null status, so a click on that seat shows the sold warning.
            if (seat.Status != null){
                // Status 1 seats are enabled here as well, yet the click handler still rejects
                // them with the sold warning, because only status 3 can be selected.
                if (seat.Status.Status == 1){
                    // The same split as refreshSeats: seat 26 uses bottom and 27 uses top, 46 uses
                    // top and 47 uses bottom, 68 uses bottom and 69 uses top.
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68))
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                }
                else if (seat.Status.Status == 2){
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68))
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                }
                else if (seat.Status.Status == 3){
                    PaymentHelper.putFlagByNumber(tv,seatEnabled,true);
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68))
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
                else if (seat.Status.Status == 5){
                    // Status 4 has no branch here or in refreshSeats, so a status 4 seat keeps the
                    // background it already had.
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68))
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }

    /**
     * Paints one seat green if its ticket is in the selected list, otherwise white, whatever its
     * status. If no seat has this number, a fresh Seat is used for the ticket comparison.
     */
    @Override
    public void setSeatState(int seatnum) {
        // Throws when setBackgroundResource is called if seatnum has no view, and in the loop
        // below if bindSeats has not run.
        TextView tv = seatViews.get(seatnum);
        Seat seat = new  Seat();
        for (Seat s : seats) {
            // The last match wins, as in the click handler.
            if (s.getChoSo() == seatnum) seat = s;
        }
        // The return keeps the white fallback below from overwriting the green.
        for (VimoTicket  v : selectedTickets) {
            // For example, seat 12 turns green if its ticket id matches any selected ticket.
            // Otherwise it falls through to white, even when its status is 1, and stays white
            // until the next refreshSeats.
            if (seat.getTicketId() == v.getTicketId()){
                tv.setBackgroundResource(seatnum <= 26 || (seatnum > 46 && seatnum <= 68) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green);
                return;
            }
        }
        // The bottom or top drawable is chosen from seatnum rather than from the matched seat's
        // ChoSo, so the split follows the view even when no seat was found.
        tv.setBackgroundResource(seatnum <= 26 || (seatnum > 46 && seatnum <= 68) ? R.drawable.src_assets_images_ic_train_seat_bottom_white : R.drawable.src_assets_images_ic_train_seat_top_white);
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes the caller makes to it show up on
     * the next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> listTicket){
        // Nothing is repainted here, so call refreshSeats or setSeatState to show the new
        // selection. Passing null makes later repaints throw when they loop over selectedTickets.
        selectedTickets = listTicket;
    }


}
