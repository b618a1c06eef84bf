/*
 * Shows a 124-view train wagon seat map from the view_wagon_seventeen layout. Each seat's icon
 * gets a top or bottom orientation worked out from its number and a colour from its status.
 * initViews fills the inherited seatViews map by chaining lookups from tv1 to tv124, clears every
 * seatEnabled flag and attaches the tap rules. bindSeats then stores the seat list and listener
 * and paints status colours. refreshSeats, run after each accepted tap, repaints them and overlays
 * green for selected tickets. setSeatState repaints a single seat green or white, and
 * setSelectList supplies the selectedTickets list that both read.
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
 * Seat map for the view_wagon_seventeen layout, holding seat views numbered 1 to 124. Each seat is
 * drawn with a top or bottom icon in a colour for its status, or green when its ticket is
 * selected.
 */
public class WagonSeventeenSeatView extends SeatMapBase {
    /**
     * Set by bindSeats; notified when a free seat with a non-zero price is tapped.
     */
    public OnSeatSeclected seatListener;
    /**
     * Set by bindSeats and searched by seat number on every click and refresh.
     */
    public List<Seat> seats;

    /**
     * Builds nothing itself. This class fills seatViews only in initViews, and bindSeats,
     * refreshSeats and setSeatState all look views up there, so initViews must run before any of
     * them.
     */
    public WagonSeventeenSeatView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout, registers the 124 seat views, clears their flags and attaches one tap
     * handler each. Running it again would inflate a second copy of the layout into this view.
     */
    @Override
    public void initViews() {
        // The two-argument inflate attaches the layout to this view and returns this view, so view
        // is the wagon itself and lookups search the inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seventeen, this);
        // This direct lookup starts the chain. findViewById is generic here, so no cast is
        // written. A missing tv1 id leaves tv1 null, and it is passed to the first helper call as
        // it is.
        TextView tv1 = view.findViewById(R.id.tv1);
        // Each call takes the view found on the line before and the seatViews map, and the result
        // is cast to TextView. The lines depend on each other in order. The layout must contain
        // every id from tv1 to tv124, or the chain stops with a failed lookup or cast.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, view, R.id.tv2);
        // Each tvN is used only as input to the line after it, so removing or renumbering a line
        // breaks the chain from that point on.
        TextView tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, view, R.id.tv3);
        TextView tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, view, R.id.tv4);
        TextView tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, view, R.id.tv5);
        TextView tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, view, R.id.tv6);
        TextView tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, view, R.id.tv7);
        TextView tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, view, R.id.tv8);
        TextView tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, view, R.id.tv9);
        TextView tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, view, R.id.tv10);
        TextView tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, view, R.id.tv11);
        TextView tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, view, R.id.tv12);
        TextView tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, view, R.id.tv13);
        TextView tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, view, R.id.tv14);
        TextView tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, view, R.id.tv15);
        TextView tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, view, R.id.tv16);
        TextView tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, view, R.id.tv17);
        TextView tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, view, R.id.tv18);
        TextView tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, view, R.id.tv19);
        TextView tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, view, R.id.tv20);
        TextView tv21 = (TextView) PaymentHelper.putViewAndFind(tv20, seatViews, tv20, view, R.id.tv21);
        TextView tv22 = (TextView) PaymentHelper.putViewAndFind(tv21, seatViews, tv21, view, R.id.tv22);
        TextView tv23 = (TextView) PaymentHelper.putViewAndFind(tv22, seatViews, tv22, view, R.id.tv23);
        TextView tv24 = (TextView) PaymentHelper.putViewAndFind(tv23, seatViews, tv23, view, R.id.tv24);
        TextView tv25 = (TextView) PaymentHelper.putViewAndFind(tv24, seatViews, tv24, view, R.id.tv25);
        TextView tv26 = (TextView) PaymentHelper.putViewAndFind(tv25, seatViews, tv25, view, R.id.tv26);
        TextView tv27 = (TextView) PaymentHelper.putViewAndFind(tv26, seatViews, tv26, view, R.id.tv27);
        TextView tv28 = (TextView) PaymentHelper.putViewAndFind(tv27, seatViews, tv27, view, R.id.tv28);
        TextView tv29 = (TextView) PaymentHelper.putViewAndFind(tv28, seatViews, tv28, view, R.id.tv29);
        TextView tv30 = (TextView) PaymentHelper.putViewAndFind(tv29, seatViews, tv29, view, R.id.tv30);
        TextView tv31 = (TextView) PaymentHelper.putViewAndFind(tv30, seatViews, tv30, view, R.id.tv31);
        TextView tv32 = (TextView) PaymentHelper.putViewAndFind(tv31, seatViews, tv31, view, R.id.tv32);
        TextView tv33 = (TextView) PaymentHelper.putViewAndFind(tv32, seatViews, tv32, view, R.id.tv33);
        TextView tv34 = (TextView) PaymentHelper.putViewAndFind(tv33, seatViews, tv33, view, R.id.tv34);
        TextView tv35 = (TextView) PaymentHelper.putViewAndFind(tv34, seatViews, tv34, view, R.id.tv35);
        TextView tv36 = (TextView) PaymentHelper.putViewAndFind(tv35, seatViews, tv35, view, R.id.tv36);
        TextView tv37 = (TextView) PaymentHelper.putViewAndFind(tv36, seatViews, tv36, view, R.id.tv37);
        TextView tv38 = (TextView) PaymentHelper.putViewAndFind(tv37, seatViews, tv37, view, R.id.tv38);
        TextView tv39 = (TextView) PaymentHelper.putViewAndFind(tv38, seatViews, tv38, view, R.id.tv39);
        TextView tv40 = (TextView) PaymentHelper.putViewAndFind(tv39, seatViews, tv39, view, R.id.tv40);
        TextView tv41 = (TextView) PaymentHelper.putViewAndFind(tv40, seatViews, tv40, view, R.id.tv41);
        TextView tv42 = (TextView) PaymentHelper.putViewAndFind(tv41, seatViews, tv41, view, R.id.tv42);
        TextView tv43 = (TextView) PaymentHelper.putViewAndFind(tv42, seatViews, tv42, view, R.id.tv43);
        TextView tv44 = (TextView) PaymentHelper.putViewAndFind(tv43, seatViews, tv43, view, R.id.tv44);
        TextView tv45 = (TextView) PaymentHelper.putViewAndFind(tv44, seatViews, tv44, view, R.id.tv45);
        TextView tv46 = (TextView) PaymentHelper.putViewAndFind(tv45, seatViews, tv45, view, R.id.tv46);
        TextView tv47 = (TextView) PaymentHelper.putViewAndFind(tv46, seatViews, tv46, view, R.id.tv47);
        TextView tv48 = (TextView) PaymentHelper.putViewAndFind(tv47, seatViews, tv47, view, R.id.tv48);
        TextView tv49 = (TextView) PaymentHelper.putViewAndFind(tv48, seatViews, tv48, view, R.id.tv49);
        TextView tv50 = (TextView) PaymentHelper.putViewAndFind(tv49, seatViews, tv49, view, R.id.tv50);
        TextView tv51 = (TextView) PaymentHelper.putViewAndFind(tv50, seatViews, tv50, view, R.id.tv51);
        TextView tv52 = (TextView) PaymentHelper.putViewAndFind(tv51, seatViews, tv51, view, R.id.tv52);
        TextView tv53 = (TextView) PaymentHelper.putViewAndFind(tv52, seatViews, tv52, view, R.id.tv53);
        TextView tv54 = (TextView) PaymentHelper.putViewAndFind(tv53, seatViews, tv53, view, R.id.tv54);
        TextView tv55 = (TextView) PaymentHelper.putViewAndFind(tv54, seatViews, tv54, view, R.id.tv55);
        TextView tv56 = (TextView) PaymentHelper.putViewAndFind(tv55, seatViews, tv55, view, R.id.tv56);
        TextView tv57 = (TextView) PaymentHelper.putViewAndFind(tv56, seatViews, tv56, view, R.id.tv57);
        TextView tv58 = (TextView) PaymentHelper.putViewAndFind(tv57, seatViews, tv57, view, R.id.tv58);
        TextView tv59 = (TextView) PaymentHelper.putViewAndFind(tv58, seatViews, tv58, view, R.id.tv59);
        TextView tv60 = (TextView) PaymentHelper.putViewAndFind(tv59, seatViews, tv59, view, R.id.tv60);
        TextView tv61 = (TextView) PaymentHelper.putViewAndFind(tv60, seatViews, tv60, view, R.id.tv61);
        TextView tv62 = (TextView) PaymentHelper.putViewAndFind(tv61, seatViews, tv61, view, R.id.tv62);
        TextView tv63 = (TextView) PaymentHelper.putViewAndFind(tv62, seatViews, tv62, view, R.id.tv63);
        TextView tv64 = (TextView) PaymentHelper.putViewAndFind(tv63, seatViews, tv63, view, R.id.tv64);
        TextView tv65 = (TextView) PaymentHelper.putViewAndFind(tv64, seatViews, tv64, view, R.id.tv65);
        TextView tv66 = (TextView) PaymentHelper.putViewAndFind(tv65, seatViews, tv65, view, R.id.tv66);
        TextView tv67 = (TextView) PaymentHelper.putViewAndFind(tv66, seatViews, tv66, view, R.id.tv67);
        TextView tv68 = (TextView) PaymentHelper.putViewAndFind(tv67, seatViews, tv67, view, R.id.tv68);
        TextView tv69 = (TextView) PaymentHelper.putViewAndFind(tv68, seatViews, tv68, view, R.id.tv69);
        TextView tv70 = (TextView) PaymentHelper.putViewAndFind(tv69, seatViews, tv69, view, R.id.tv70);
        TextView tv71 = (TextView) PaymentHelper.putViewAndFind(tv70, seatViews, tv70, view, R.id.tv71);
        TextView tv72 = (TextView) PaymentHelper.putViewAndFind(tv71, seatViews, tv71, view, R.id.tv72);
        TextView tv73 = (TextView) PaymentHelper.putViewAndFind(tv72, seatViews, tv72, view, R.id.tv73);
        TextView tv74 = (TextView) PaymentHelper.putViewAndFind(tv73, seatViews, tv73, view, R.id.tv74);
        TextView tv75 = (TextView) PaymentHelper.putViewAndFind(tv74, seatViews, tv74, view, R.id.tv75);
        TextView tv76 = (TextView) PaymentHelper.putViewAndFind(tv75, seatViews, tv75, view, R.id.tv76);
        TextView tv77 = (TextView) PaymentHelper.putViewAndFind(tv76, seatViews, tv76, view, R.id.tv77);
        TextView tv78 = (TextView) PaymentHelper.putViewAndFind(tv77, seatViews, tv77, view, R.id.tv78);
        TextView tv79 = (TextView) PaymentHelper.putViewAndFind(tv78, seatViews, tv78, view, R.id.tv79);
        TextView tv80 = (TextView) PaymentHelper.putViewAndFind(tv79, seatViews, tv79, view, R.id.tv80);
        TextView tv81 = (TextView) PaymentHelper.putViewAndFind(tv80, seatViews, tv80, view, R.id.tv81);
        TextView tv82 = (TextView) PaymentHelper.putViewAndFind(tv81, seatViews, tv81, view, R.id.tv82);
        TextView tv83 = (TextView) PaymentHelper.putViewAndFind(tv82, seatViews, tv82, view, R.id.tv83);
        TextView tv84 = (TextView) PaymentHelper.putViewAndFind(tv83, seatViews, tv83, view, R.id.tv84);
        TextView tv85 = (TextView) PaymentHelper.putViewAndFind(tv84, seatViews, tv84, view, R.id.tv85);
        TextView tv86 = (TextView) PaymentHelper.putViewAndFind(tv85, seatViews, tv85, view, R.id.tv86);
        TextView tv87 = (TextView) PaymentHelper.putViewAndFind(tv86, seatViews, tv86, view, R.id.tv87);
        TextView tv88 = (TextView) PaymentHelper.putViewAndFind(tv87, seatViews, tv87, view, R.id.tv88);
        TextView tv89 = (TextView) PaymentHelper.putViewAndFind(tv88, seatViews, tv88, view, R.id.tv89);
        TextView tv90 = (TextView) PaymentHelper.putViewAndFind(tv89, seatViews, tv89, view, R.id.tv90);
        TextView tv91 = (TextView) PaymentHelper.putViewAndFind(tv90, seatViews, tv90, view, R.id.tv91);
        TextView tv92 = (TextView) PaymentHelper.putViewAndFind(tv91, seatViews, tv91, view, R.id.tv92);
        TextView tv93 = (TextView) PaymentHelper.putViewAndFind(tv92, seatViews, tv92, view, R.id.tv93);
        TextView tv94 = (TextView) PaymentHelper.putViewAndFind(tv93, seatViews, tv93, view, R.id.tv94);
        TextView tv95 = (TextView) PaymentHelper.putViewAndFind(tv94, seatViews, tv94, view, R.id.tv95);
        TextView tv96 = (TextView) PaymentHelper.putViewAndFind(tv95, seatViews, tv95, view, R.id.tv96);
        TextView tv97 = (TextView) PaymentHelper.putViewAndFind(tv96, seatViews, tv96, view, R.id.tv97);
        TextView tv98 = (TextView) PaymentHelper.putViewAndFind(tv97, seatViews, tv97, view, R.id.tv98);
        TextView tv99 = (TextView) PaymentHelper.putViewAndFind(tv98, seatViews, tv98, view, R.id.tv99);
        TextView tv100 = (TextView) PaymentHelper.putViewAndFind(tv99, seatViews, tv99, view, R.id.tv100);
        TextView tv101 = (TextView) PaymentHelper.putViewAndFind(tv100, seatViews, tv100, view, R.id.tv101);
        TextView tv102 = (TextView) PaymentHelper.putViewAndFind(tv101, seatViews, tv101, view, R.id.tv102);
        TextView tv103 = (TextView) PaymentHelper.putViewAndFind(tv102, seatViews, tv102, view, R.id.tv103);
        TextView tv104 = (TextView) PaymentHelper.putViewAndFind(tv103, seatViews, tv103, view, R.id.tv104);
        TextView tv105 = (TextView) PaymentHelper.putViewAndFind(tv104, seatViews, tv104, view, R.id.tv105);
        TextView tv106 = (TextView) PaymentHelper.putViewAndFind(tv105, seatViews, tv105, view, R.id.tv106);
        TextView tv107 = (TextView) PaymentHelper.putViewAndFind(tv106, seatViews, tv106, view, R.id.tv107);
        TextView tv108 = (TextView) PaymentHelper.putViewAndFind(tv107, seatViews, tv107, view, R.id.tv108);
        TextView tv109 = (TextView) PaymentHelper.putViewAndFind(tv108, seatViews, tv108, view, R.id.tv109);
        TextView tv110 = (TextView) PaymentHelper.putViewAndFind(tv109, seatViews, tv109, view, R.id.tv110);
        TextView tv111 = (TextView) PaymentHelper.putViewAndFind(tv110, seatViews, tv110, view, R.id.tv111);
        TextView tv112 = (TextView) PaymentHelper.putViewAndFind(tv111, seatViews, tv111, view, R.id.tv112);
        TextView tv113 = (TextView) PaymentHelper.putViewAndFind(tv112, seatViews, tv112, view, R.id.tv113);
        TextView tv114 = (TextView) PaymentHelper.putViewAndFind(tv113, seatViews, tv113, view, R.id.tv114);
        TextView tv115 = (TextView) PaymentHelper.putViewAndFind(tv114, seatViews, tv114, view, R.id.tv115);
        TextView tv116 = (TextView) PaymentHelper.putViewAndFind(tv115, seatViews, tv115, view, R.id.tv116);
        TextView tv117 = (TextView) PaymentHelper.putViewAndFind(tv116, seatViews, tv116, view, R.id.tv117);
        TextView tv118 = (TextView) PaymentHelper.putViewAndFind(tv117, seatViews, tv117, view, R.id.tv118);
        TextView tv119 = (TextView) PaymentHelper.putViewAndFind(tv118, seatViews, tv118, view, R.id.tv119);
        TextView tv120 = (TextView) PaymentHelper.putViewAndFind(tv119, seatViews, tv119, view, R.id.tv120);
        TextView tv121 = (TextView) PaymentHelper.putViewAndFind(tv120, seatViews, tv120, view, R.id.tv121);
        TextView tv122 = (TextView) PaymentHelper.putViewAndFind(tv121, seatViews, tv121, view, R.id.tv122);
        TextView tv123 = (TextView) PaymentHelper.putViewAndFind(tv122, seatViews, tv122, view, R.id.tv123);
        TextView tv124 = (TextView) PaymentHelper.putViewAndFind(tv123, seatViews, tv123, view, R.id.tv124);
        // tv124 has no successor to look up, so it is registered on its own. Only after this line
        // does seatViews hold every seat view that the loop below wires up.
        PaymentHelper.putViewByNumber(tv124, seatViews, tv124);

        // Every seat view starts disabled. Only bindSeats and refreshSeats set flags to true.
        for (TextView v : seatViews.values()) {
            // The key is read from the view by parseViewInteger, while bindSeats and refreshSeats
            // write through parseViewIntValue and putFlagByNumber. All three must give the same
            // key for one view, or a tap reads this false flag instead of the true one set later.
            seatEnabled.put(PaymentHelper.parseViewInteger(v), false);
            // One listener per seat view, each reading the seat list and flags at tap time rather
            // than when it is attached.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    // The cast holds because only views taken from seatViews get this listener,
                    // and those are the TextViews registered above.
                    TextView tv = (TextView) v1;
                    // Placeholder used when no seat in the list has this view's number. The loop
                    // does not break, so if two seats share a number the last one wins.
                    Seat seat = new Seat();
                    // The seats field is set only by bindSeats, so a tap before any bind iterates
                    // null and throws.
                    for (Seat s : seats) {
                        // Example: tapping a view for which parseViewInt gives 57 picks the seat
                        // whose getChoSo is 57.
                        if (s.getChoSo() == PaymentHelper.parseViewInt(tv)) {
                            seat = s;
                        }
                    }
                    // Because && short-circuits, getStatus() is only reached when the seatEnabled
                    // lookup is true. A view with no matching seat keeps its false flag from
                    // initViews, so it goes straight to the final branch and its placeholder Seat
                    // is never read.
                    if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && seat.getStatus().Status == 3) {
                        // A seat offered as free but priced at zero is refused with a "seat not on
                        // sale" warning, and nothing is selected.
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is told first and the whole map is repainted after it.
                            // Any change the listener makes to the shared selectedTickets list is
                            // then shown in green.
                            PaymentHelper.notifySeatSelected(tv, seatListener, true, tv);
                            // refreshSeats repaints every bound seat, not just this one, so each
                            // accepted tap costs one pass over the whole list and the
                            // selected-ticket list.
                            refreshSeats();
                        }
                    } else if ((Boolean) PaymentHelper.getMappedViewValue(tv, seatEnabled) && (seat.getStatus().Status != 1 && seat.getStatus().Status != 4)) {
                        // Only statuses 2 and 5 get a message here. Any other status that reaches
                        // this branch does nothing when tapped.
                        if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached when the seat's flag is false or its status is 1 or 4. All of
                        // these show the "already sold, cannot be chosen" message.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    // Colours each seat by its status; the top or bottom icon is chosen from the seat number.
    @Override
    public void refreshSeats() {
        // Only seats in the list are visited. A view that no seat names keeps its background and
        // its flag from the last write.
        for (Seat seat : seats) {
            // Every seat number in seats must have a view in seatViews, since the result is used
            // for setBackgroundResource with no null check.
            TextView view = seatViews.get(seat.getChoSo());
            // Every listed seat is reset to not sold on each refresh; nothing in this class sets
            // it to true.
            seatSold.put(seat.getChoSo(), false);
            // With a null status no status colour is applied and the view keeps its previous
            // background, though the green pass below can still paint it.
            if (seat.getStatus() != null) {
                // Status 4 and any status other than 1, 2, 3 and 5 have no branch, so those views
                // keep whatever background they had.
                if (seat.getStatus().Status == 1) {
                    // resid is always assigned, since every integer falls in exactly one of the
                    // three ranges tested below.
                    int resid;
                    // Up to seat 12 the remainder by 8 picks the icon. Seats 1 to 4 and 9 to 12
                    // give remainders 1 to 4 and get the bottom icon. Seats 5 to 8 give 5, 6, 7
                    // and 0 and get the top icon. The same three-range rule is repeated in every
                    // colour block and in setSeatState; if one copy changes and the others do not,
                    // a seat shows different orientations after bind, refresh and select.
                    if (seat.getChoSo() <= 12) {
                        // Example: seat 7 gives 7 % 8 = 7 and gets the top red icon, and seat 12
                        // gives 4 and gets the bottom one. A number of 0 or below also lands in
                        // this range; its remainder is 0 or negative, so it gets the top icon.
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_red
                                : R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.getChoSo() <= 112) {
                        // For seats 13 to 112 the rule works in blocks of five by last digit. Last
                        // digits 3 to 7 get the top icon, so 13 to 17 are top and 18 to 22 bottom
                        // (20 % 10 is 0, 22 % 10 is 2). Then 23 to 27 are top, and so on up to 108
                        // to 112, which are bottom.
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_red
                                : R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else {
                        // Above 112 the remainder test is the same as for seats 1 to 12, but the
                        // icons are swapped. Seats 113 to 116 (remainders 1 to 4) get the top
                        // icon, 117 to 120 the bottom icon, and 121 to 124 the top icon again.
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_red
                                : R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    // Status 1 sets no flag here, so a seat that turns sold keeps any true flag it
                    // had, and the click handler's status test is what refuses it.
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 2) {
                    // Orange follows the red rules exactly; only the drawable colour differs.
                    int resid;
                    // Range limits are inclusive: 12 still uses the remainder by 8, and 13 moves
                    // to the remainder by 10.
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                : R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.getChoSo() <= 112) {
                        // Example: seat 58 gives 58 % 10 = 8, outside 3 to 7, so bottom orange.
                        // Seat 65 gives 5, so top orange.
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_orange
                                : R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else {
                        // Example: seat 118 gives 118 % 8 = 6, so bottom orange. Seat 124 gives 4,
                        // so top orange.
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_orange
                                : R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 3) {
                    int resid;
                    // In refreshSeats seatEnabled is only ever set to true, never back to false. A
                    // seat that was once status 3 therefore stays flagged as enabled after its
                    // status changes.
                    seatEnabled.put(PaymentHelper.parseViewIntValue(view), true);
                    // Example for white: seat 5 gives 5 % 8 = 5, so top white, and seat 3 gives 3,
                    // so bottom white.
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                                : R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.getChoSo() <= 112) {
                        // Example: seat 112 is the last in this range and gives 112 % 10 = 2, so
                        // bottom white.
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_white
                                : R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else {
                        // Example: seat 113 gives 113 % 8 = 1, so top white. Seat 1 also gives 1
                        // but is bottom white, so the range, not the remainder, decides the swap.
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_white
                                : R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 5) {
                    // Status 5 is painted violet and, like 1 and 2, leaves the flag as it was.
                    int resid;
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                : R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.getChoSo() <= 112) {
                        // Example: seat 100 gives 100 % 10 = 0, so bottom violet. Seat 103 gives
                        // 3, so top violet.
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_violet
                                : R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_violet
                                : R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    view.setBackgroundResource(resid);
                }
            }
            // This runs after the status colouring of the same seat, so a seat whose ticket is
            // among selectedTickets ends up green whatever its status colour was. Matching is by
            // ticket id, not by seat number.
            for (VimoTicket ticket : selectedTickets) {
                // The loop has no break, so several tickets with the same id paint the same green
                // icon again.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int resid;
                    // Green uses the same three ranges, so a selected seat keeps the orientation
                    // its status colour had.
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_green
                                : R.drawable.src_assets_images_ic_train_seat_top_green;
                    } else if (seat.getChoSo() <= 112) {
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_green
                                : R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_green
                                : R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    }
                    view.setBackgroundResource(resid);
                }
            }
        }
    }

    /**
     * Paints status colours for each listed seat and sets its flag from whether it has a status.
     * Unlike refreshSeats it can clear a flag as well as set one. Seats not in the list keep their
     * flags and backgrounds from before.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        // Both fields must be set before any seat is clicked or refreshed, since the click handler
        // and refreshSeats iterate this list.
        this.seatListener = seatListener;
        this.seats = seats;

        // bindSeats paints status colours only. Selected tickets are drawn green only by
        // refreshSeats and setSeatState.
        for (Seat seat : seats) {
            // A getChoSo with no registered view gives null here, and the flag helper and
            // setBackgroundResource then receive it unchecked.
            TextView view = seatViews.get(seat.getChoSo());
            // Every seat in the list that has a status is flagged as enabled here, whatever that
            // status is. Seats with status 1 or 4 are refused by the status tests in the click
            // handler, not by this flag.
            seatEnabled.put(PaymentHelper.parseViewIntValue(view), seat.getStatus() != null);
            // seatSold is written false for every listed seat, as in refreshSeats.
            seatSold.put(seat.getChoSo(), false);
            // With a null status the flag written above is false. A tap on this seat then goes to
            // the final warning before getStatus() is ever read.
            if (seat.getStatus() != null) {
                if (seat.getStatus().Status == 1) {
                    int resid;
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_red
                                : R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.getChoSo() <= 112) {
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_red
                                : R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_red
                                : R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 2) {
                    int resid;
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                : R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.getChoSo() <= 112) {
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_orange
                                : R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_orange
                                : R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 3) {
                    // The flag is already true from the write above for any seat with a status;
                    // this writes true again through putFlagByNumber.
                    PaymentHelper.putFlagByNumber(view, seatEnabled, true);
                    int resid;
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                                : R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.getChoSo() <= 112) {
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_white
                                : R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_white
                                : R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    view.setBackgroundResource(resid);
                } else if (seat.getStatus().Status == 5) {
                    int resid;
                    if (seat.getChoSo() <= 12) {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                : R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.getChoSo() <= 112) {
                        resid = seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7
                                ? R.drawable.src_assets_images_ic_train_seat_top_violet
                                : R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else {
                        resid = seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4
                                ? R.drawable.src_assets_images_ic_train_seat_top_violet
                                : R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    view.setBackgroundResource(resid);
                }
            }
        }
    }

    /**
     * Repaints one seat green when its ticket is selected and white otherwise, whatever its status
     * or flag. Only refreshSeats and bindSeats restore status colours afterwards.
     */
    @Override
    public void setSeatState(int number) {
        // The number must have a view in seatViews; the result is used without a null check below.
        TextView view = seatViews.get(number);
        // Same fallback as in the click handler: if no seat has this number, the placeholder's
        // ticket id is what gets compared. With duplicate numbers the last match wins.
        Seat seat = new Seat();
        // seats is set only by bindSeats, so a call before any bind iterates null and throws.
        for (Seat e : seats) {
            if (e.getChoSo() == number) {
                seat = e;
            }
        }
        // Green wins, and the return keeps the white fallback below from overwriting it.
        for (VimoTicket ticket : selectedTickets) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                int resid;
                // Orientation here comes from the number argument, not from the matched seat's
                // getChoSo. The two agree whenever a seat matched.
                if (number <= 12) {
                    resid = number % 8 == 1 || number % 8 == 2 || number % 8 == 3 || number % 8 == 4
                            ? R.drawable.src_assets_images_ic_train_seat_bottom_green
                            : R.drawable.src_assets_images_ic_train_seat_top_green;
                } else if (number <= 112) {
                    // Example: number 103 gives 103 % 10 = 3, so top green, and number 22 gives 2,
                    // so bottom green.
                    resid = number % 10 == 3 || number % 10 == 4 || number % 10 == 5 || number % 10 == 6 || number % 10 == 7
                            ? R.drawable.src_assets_images_ic_train_seat_top_green
                            : R.drawable.src_assets_images_ic_train_seat_bottom_green;
                } else {
                    // Example: number 121 gives 121 % 8 = 1, so top green.
                    resid = number % 8 == 1 || number % 8 == 2 || number % 8 == 3 || number % 8 == 4
                            ? R.drawable.src_assets_images_ic_train_seat_top_green
                            : R.drawable.src_assets_images_ic_train_seat_bottom_green;
                }
                view.setBackgroundResource(resid);
                return;
            }
        }
        // Reached only when the seat's ticket is not selected. The seat is painted white whatever
        // its status, unlike refreshSeats, which colours by status.
        int resid;
        // Example: number 9 gives 9 % 8 = 1, so bottom white. Number 121 also gives 1 but falls in
        // the last range, so top white.
        if (number <= 12) {
            resid = number % 8 == 1 || number % 8 == 2 || number % 8 == 3 || number % 8 == 4
                    ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                    : R.drawable.src_assets_images_ic_train_seat_top_white;
        } else if (number <= 112) {
            resid = number % 10 == 3 || number % 10 == 4 || number % 10 == 5 || number % 10 == 6 || number % 10 == 7
                    ? R.drawable.src_assets_images_ic_train_seat_top_white
                    : R.drawable.src_assets_images_ic_train_seat_bottom_white;
        } else {
            resid = number % 8 == 1 || number % 8 == 2 || number % 8 == 3 || number % 8 == 4
                    ? R.drawable.src_assets_images_ic_train_seat_top_white
                    : R.drawable.src_assets_images_ic_train_seat_bottom_white;
        }
        // Only the background changes. The seat's flag is left as it was, so a seat painted white
        // here may still be refused when tapped.
        view.setBackgroundResource(resid);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        // The list is kept by reference, so later changes by the caller show on the next
        // refreshSeats or setSeatState.
        this.selectedTickets = selectedTickets;
    }
}
