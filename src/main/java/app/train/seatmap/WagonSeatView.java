/*
 * Draws a wagon seat map from views tv1 to tv62. initViews inflates the layout and registers the
 * seat views with click handlers. bindSeats stores the seat list and listener and colours each
 * seat by its status code, and refreshSeats recolours the seats and paints those held by selected
 * tickets green. A tap shows a warning for a seat that is disabled or has status 1, 2, 4 or 5, and
 * only an enabled status-3 seat with a non-zero price reaches the listener, followed by a refresh.
 * bindSeats must run before refreshSeats, setSeatState or any tap, because each of them iterates
 * seats.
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

public class WagonSeatView extends SeatMapBase {

    /**
     * The list passed to bindSeats, kept by reference, so changes the caller makes to it show up
     * on the next refresh.
     */
    public List<Seat> seats;
    /**
     * Called only from the tap handler, after every check on the seat has passed.
     */
    public OnSeatSeclected seatListener;

    /**
     * super(context) runs initViews before this constructor's body; initViews only touches the
     * base-class maps, which are already initialized by then.
     */
    public WagonSeatView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        TextView textView;
        // The layout is inflated into this view, and every seat view is then found under it by id.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentytwo, this);
        // tv1 starts the chain. After the final lookup, textView holds tv62, which is registered
        // separately below.
        textView = (TextView)rootView.findViewById(R.id.tv1);
        // each call registers the previous seat view and looks up the next one
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv2);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv3);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv4);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv5);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv6);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv7);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv8);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv9);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv10);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv11);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv12);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv13);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv14);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv15);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv16);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv17);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv18);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv19);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv20);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv21);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv22);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv23);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv24);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv25);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv26);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv27);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv28);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv29);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv30);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv31);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv32);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv33);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv34);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv35);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv36);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv37);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv38);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv39);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv40);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv41);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv42);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv43);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv44);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv45);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv46);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv47);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv48);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv49);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv50);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv51);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv52);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv53);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv54);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv55);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv56);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv57);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv58);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv59);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv60);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv61);
        textView = (TextView) PaymentHelper.putViewAndFind(textView, seatViews, textView, rootView, R.id.tv62);

        // Adds tv62, the view returned by the final lookup, to seatViews.
        PaymentHelper.putViewByNumber(textView, seatViews, textView);
        // Every registered view starts with a false flag and gets a click listener; bindSeats
        // later writes true for each seat it is given.
        for (final TextView view : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(view), Boolean.valueOf(false));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView clickedView = (TextView) view;
                    Seat seat = new Seat();
                    // The loop does not stop at a match, so if several seats share the clicked
                    // number the last one is kept. With no match, seat stays the
                    // default-constructed Seat.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(clickedView)) {
                            seat = s;
                            // A disabled flag shares the sold warning with status 1 and 4, so a
                            // disabled seat is reported as sold whatever its status.
                            if (!((Boolean) PaymentHelper.getMappedViewValue(clickedView, seatEnabled)).booleanValue() || (seat.getStatus() != null && (seat.getStatus().Status == 1 || seat.getStatus().Status == 4))) {
                                showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            } else if (seat.getStatus() != null && seat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (seat.getStatus() != null && seat.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        }
                    }
                    // The warnings above do not end the tap; this check does. Only an enabled seat
                    // with status 3 continues, and status 1, 2, 4, 5 or a missing status return
                    // here. For example, a status-2 seat shows the in-transaction warning first
                    // and then stops here.
                    if (!((Boolean) PaymentHelper.getMappedViewValue(clickedView, seatEnabled)).booleanValue() || seat.getStatus() == null || seat.getStatus().Status != 3) {
                        return;
                    }
                    // A status-3 seat priced at 0 is refused with its own warning instead of
                    // reaching the listener.
                    if (seat.getGiaVe() == 0) {
                        showWarning("Chỗ chưa bán");
                        return;
                    }
                    // The refresh that follows paints green only seats whose ticket id is in
                    // selectedTickets, so a selection shows up only once that list, shared through
                    // setSelectList, holds the ticket.
                    PaymentHelper.notifySeatSelected(clickedView, seatListener, true, clickedView);
                    refreshSeats();
                }
            });
        }
    }

    /**
     * Recolours every bound seat from its status and then applies the green selection overlay;
     * unlike bindSeats, it does not touch seatEnabled.
     */
    @Override
    public void refreshSeats() {
        for (Seat seat : seats) {
            // If a seat's number has no registered view, this returns null and any background call
            // below throws NullPointerException.
            TextView view = seatViews.get(Integer.valueOf(seat.ChoSo));
            // Marks the seat unsold on every pass, whatever its status.
            seatSold.put(Integer.valueOf(seat.ChoSo), Boolean.valueOf(false));
            SeatStatus status = seat.Status;
            int imageId;
            // A null status, status 4 or any code other than 1, 2, 3 and 5 leaves the current
            // background unchanged.
            if (status != null) {
                if (status.Status == 1) {
                    // Seat 33 gets the top red image and seat 32 the bottom red one; the same
                    // split at 32 holds for every colour.
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    view.setBackgroundResource(imageId);
                } else if (status.Status == 2) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    view.setBackgroundResource(imageId);
                } else if (status.Status == 3) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    view.setBackgroundResource(imageId);
                } else if (status.Status == 5) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    view.setBackgroundResource(imageId);
                }
            }
            // Runs after the status colours, so a selected seat ends up green whatever its status
            // image was.
            for (VimoTicket ticket : selectedTickets) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() > 32) {
                        view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Stores the list and listener, enables each listed seat and sets its first colour. It applies
     * no green overlay, so selected seats appear green only after refreshSeats or setSeatState.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected onSeatLongClicked) {
        seatListener = onSeatLongClicked;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView view = seatViews.get(Integer.valueOf(seat.ChoSo));
            // Written for every listed seat whatever its status, so a status-1 seat is still
            // enabled; the tap handler's status checks are what stop it.
            seatEnabled.put(PaymentHelper.parseViewIntValue(view), Boolean.valueOf(true));
            seatSold.put(Integer.valueOf(seat.ChoSo), Boolean.valueOf(false));
            int imageId;
            // Uses the same status-to-image mapping as refreshSeats; a null status leaves the
            // background the layout drew.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    view.setBackgroundResource(imageId);
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    view.setBackgroundResource(imageId);
                } else if (seat.Status.Status == 3) {
                    PaymentHelper.putFlagByNumber(view, seatEnabled, Boolean.valueOf(true));
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    view.setBackgroundResource(imageId);
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo > 32) {
                        imageId = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        imageId = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    view.setBackgroundResource(imageId);
                }
            }
        }
    }

    /**
     * Repaints one seat: green when its ticket id matches a selected ticket, otherwise white,
     * ignoring the seat's status. A red or orange seat passed here therefore turns white unless it
     * is selected.
     */
    @Override
    public void setSeatState(int pos) {
        // seats must be bound and pos registered, or the lookups below throw NullPointerException.
        TextView view = seatViews.get(Integer.valueOf(pos));
        // As in the tap handler, the last matching seat wins, and with no match the
        // default-constructed Seat is compared.
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == pos) {
                seat = s;
            }
        }
        for (VimoTicket ticket : selectedTickets) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                if (pos > 32) {
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else {
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // The early return keeps the white default below from overwriting the green.
                return;
            }
        }
        if (pos > 32) {
            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else {
            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> vimoTicketArrayList) {
        // The list is shared, not copied, so later changes the caller makes to it are seen by the
        // next refresh or setSeatState.
        selectedTickets = vimoTicketArrayList;
    }
}
