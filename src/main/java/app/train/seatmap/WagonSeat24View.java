/*
 * Draws a two-seat wagon map and turns seat data into coloured, clickable seats. bindSeats stores
 * the seat list and listener, marks every bound seat enabled and paints it by status. Clicks are
 * then routed by the enabled flag and the seat's status code. refreshSeats and setSeatState
 * repaint from the stored list and selectedTickets, so bindSeats must run before any click,
 * refresh or state call.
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

public class WagonSeat24View extends SeatMapBase {
    /**
     * Set only by bindSeats and read by the click handler, refreshSeats and setSeatState; until
     * then it is null.
     */
    public List<Seat> seats;
    public OnSeatSeclected seatListener;


    public WagonSeat24View(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyfour, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // seatViews is handed to each helper call along with the previous TextView and the next
        // id, and the returned TextView feeds the next call.
        TextView tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, view, R.id.tv2);
        PaymentHelper.putViewByNumber(tv2, seatViews, tv2);
        // Every seat view starts disabled here, so a click does nothing useful until bindSeats or
        // refreshSeats sets its flag to true.
        for (final TextView tv : seatViews.values()) {
            seatEnabled.put(PaymentHelper.parseViewInteger(tv), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView selectedTv = (TextView) v;
                    Seat seat = new Seat();
                    // The loop keeps the last seat whose number matches the tapped view; if none
                    // matches, the fresh Seat created above is used.
                    for (Seat s : seats) {
                        if (s.getChoSo() == PaymentHelper.parseViewInt(selectedTv)) {
                            seat = s;
                        }
                    }
                    // An enabled seat with no status is ignored silently instead of reaching the
                    // status checks below.
                    if ((Boolean) PaymentHelper.getMappedViewValue(selectedTv, seatEnabled) && seat.getStatus() == null) return;
                    // Status 3 = free, 1 and 4 = sold, 2 = in transaction, 5 = longer leg
                    if ((Boolean) PaymentHelper.getMappedViewValue(selectedTv, seatEnabled) && seat.getStatus().Status == 3) {
                        // A free seat with a zero price is refused with a warning instead of being
                        // passed to the listener.
                        if (seat.getGiaVe() == 0)
                            showWarning("Chỗ chưa bán");
                        else {
                            PaymentHelper.notifySeatSelected(selectedTv, seatListener, true, selectedTv);
                            // Repaints every seat, so a ticket now in selectedTickets shows green.
                            refreshSeats();
                        }
                    } else if (!(Boolean) PaymentHelper.getMappedViewValue(selectedTv, seatEnabled) || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        showWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus().Status == 5) {
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void refreshSeats() {
        // Colours each seat by status, then paints it green if its ticket id is in
        // selectedTickets. Status 3 re-enables the seat. No status clears the flag, and a null
        // status or status 4 leaves the old background in place.
        for (Seat s : seats) {
            TextView tvSeat = seatViews.get(s.ChoSo);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    seatEnabled.put(PaymentHelper.parseViewIntValue(tvSeat), true);
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // There is no break, so any matching ticket overrides the status colour.
            for (VimoTicket ticketSelected : selectedTickets) {
                if (s.getTicketId() == ticketSelected.getTicketId()) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat s : seats) {
            TextView tvSeat = seatViews.get(s.ChoSo);
            // Each bound seat is enabled whatever its status; the click handler sorts them out.
            // For example, a status-1 seat is enabled, and a tap on it reaches the sold warning.
            seatEnabled.put(PaymentHelper.parseViewIntValue(tvSeat), true);
            seatSold.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNo) {
        // Ignores status: for example, an unselected sold seat 2 is painted white, and a selected
        // one green.
        TextView tv = seatViews.get(seatNo);
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seatNo) {
                seat = s;
            }
        }
        for (VimoTicket ticketSelected : selectedTickets) {
            if (seat.getTicketId() == ticketSelected.getTicketId()) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                return;
            }
        }
        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // Keeps the caller's list reference, so later changes to that list show up in the next
        // refresh.
        selectedTickets = selectList;
    }


}
