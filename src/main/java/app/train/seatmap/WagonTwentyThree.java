/*
 * Shows a 20-bed wagon, views tv1 through tv20, and gates bed selection by each Seat's status.
 * initViews must run first to fill seatViews and attach click handlers. bindSeats then supplies
 * the seats and listener and paints them. Clicks and refreshSeats repaint from status, and tickets
 * listed through setSelectList override that colour with green.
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

import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class WagonTwentyThree extends SeatMapBase {
	/**
	 * Set by bindSeats; the click handler, refreshSeats and setSeatState all iterate it, so it
	 * must be bound before any of them runs.
	 */
	public List<Seat> seats;
	public OnSeatSeclected seatListener;

	public WagonTwentyThree(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		// Passing this as parent attaches the inflated layout to this view and returns it, so root
		// is this view.
		View root = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentythree, this);

		TextView tv1;
		tv1 = (TextView) root.findViewById(R.id.tv1);

		TextView tv2;
		// The previous bed view is handed in and the next one is returned by id; each step depends
		// on the one before.
		tv2 = (TextView) PaymentHelper.putViewAndFind(tv1, seatViews, tv1, root, R.id.tv2);

		TextView tv3;
		tv3 = (TextView) PaymentHelper.putViewAndFind(tv2, seatViews, tv2, root, R.id.tv3);

		TextView tv4;
		tv4 = (TextView) PaymentHelper.putViewAndFind(tv3, seatViews, tv3, root, R.id.tv4);

		TextView tv5;
		tv5 = (TextView) PaymentHelper.putViewAndFind(tv4, seatViews, tv4, root, R.id.tv5);

		TextView tv6;
		tv6 = (TextView) PaymentHelper.putViewAndFind(tv5, seatViews, tv5, root, R.id.tv6);

		TextView tv7;
		tv7 = (TextView) PaymentHelper.putViewAndFind(tv6, seatViews, tv6, root, R.id.tv7);

		TextView tv8;
		tv8 = (TextView) PaymentHelper.putViewAndFind(tv7, seatViews, tv7, root, R.id.tv8);

		TextView tv9;
		tv9 = (TextView) PaymentHelper.putViewAndFind(tv8, seatViews, tv8, root, R.id.tv9);

		TextView tv10;
		tv10 = (TextView) PaymentHelper.putViewAndFind(tv9, seatViews, tv9, root, R.id.tv10);

		TextView tv11;
		tv11 = (TextView) PaymentHelper.putViewAndFind(tv10, seatViews, tv10, root, R.id.tv11);

		TextView tv12;
		tv12 = (TextView) PaymentHelper.putViewAndFind(tv11, seatViews, tv11, root, R.id.tv12);

		TextView tv13;
		tv13 = (TextView) PaymentHelper.putViewAndFind(tv12, seatViews, tv12, root, R.id.tv13);

		TextView tv14;
		tv14 = (TextView) PaymentHelper.putViewAndFind(tv13, seatViews, tv13, root, R.id.tv14);

		TextView tv15;
		tv15 = (TextView) PaymentHelper.putViewAndFind(tv14, seatViews, tv14, root, R.id.tv15);

		TextView tv16;
		tv16 = (TextView) PaymentHelper.putViewAndFind(tv15, seatViews, tv15, root, R.id.tv16);

		TextView tv17;
		tv17 = (TextView) PaymentHelper.putViewAndFind(tv16, seatViews, tv16, root, R.id.tv17);

		TextView tv18;
		tv18 = (TextView) PaymentHelper.putViewAndFind(tv17, seatViews, tv17, root, R.id.tv18);

		TextView tv19;
		tv19 = (TextView) PaymentHelper.putViewAndFind(tv18, seatViews, tv18, root, R.id.tv19);

		TextView tv20;
		tv20 = (TextView) PaymentHelper.putViewAndFind(tv19, seatViews, tv19, root, R.id.tv20);

		// tv20 ends the chain, so it is handled by putViewByNumber rather than putViewAndFind.
		PaymentHelper.putViewByNumber(tv20, seatViews, tv20);
		for (TextView tv : seatViews.values()) {
			seatEnabled.put(PaymentHelper.parseViewInteger(tv), false);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Matches the seat by the number parsed from the tapped view; a view with no
					// matching seat keeps a new, empty Seat.
					TextView currentTv = (TextView) v;
					Seat s = new Seat();
					for (Seat se : seats) {
						if (se.getChoSo() == PaymentHelper.parseViewInt(currentTv)) {
							s = se;
						}
					}
					// For example, an enabled bed with status 3 and GiaVe 0 shows the not-for-sale
					// warning, while the same bed with a positive price is passed to seatListener
					// before the whole map is repainted.
					if ((boolean) PaymentHelper.getMappedViewValue(currentTv, seatEnabled)
							&& s.getStatus() != null && s.getStatus().Status == 3) {
						if (s.getGiaVe() == 0)
							showWarning("Chỗ chưa bán");
						else {
							PaymentHelper.notifySeatSelected(currentTv, seatListener, true, currentTv);
							refreshSeats();
						}
					} else if (!(boolean) PaymentHelper.getMappedViewValue(currentTv, seatEnabled)
							|| s.getStatus() == null
							|| s.getStatus().Status == 1 || s.getStatus().Status == 4) {
						showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
					} else if (s.getStatus().Status == 2)
						showWarning("Chỗ đang được giao dịch");
					else if (s.getStatus().Status == 5)
						showWarning("Chỗ chặng dài hơn");
				}
			});
		}
	}

	@Override
	public void refreshSeats() {
		TextView tv;
		for (Seat s : seats) {
			tv = seatViews.get(s.ChoSo);
			// Every bound seat is marked not sold in seatSold on each refresh.
			seatSold.put(s.ChoSo, false);
			if (s.Status != null) {
				if (s.Status.Status == 1)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
				else if (s.Status.Status == 2)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
				else if (s.Status.Status == 3)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
				else if (s.Status.Status == 5)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
			}
			// This loop runs after the status colour, so a matching selected ticket always wins
			// with green.
			for (VimoTicket vt : selectedTickets) {
				if (s.getTicketId() == vt.getTicketId())
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
			}
		}
	}

	@Override
	public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
		this.seatListener = listener;
		this.seats = seats;
		TextView tv;
		for (Seat s : seats) {
			tv = seatViews.get(s.ChoSo);
			// Enables the bound seat's view in seatEnabled; views of seats not in the list stay
			// disabled from initViews.
			seatEnabled.put(PaymentHelper.parseViewIntValue(tv), true);
			seatSold.put(s.ChoSo, false);
			if (s.Status != null) {
				if (s.Status.Status == 1)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
				else if (s.Status.Status == 2)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
				else if (s.Status.Status == 3) {
					// Status 3 is the only status the click handler accepts for selection, and its
					// bed is painted white.
					PaymentHelper.setMappedViewValue(tv, seatEnabled, true);
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
				} else if (s.Status.Status == 5)
					tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
			}
		}
	}

	@Override
	public void setSeatState(int choso) {
		// seatViews is keyed by seat number, so choso must be a number bound through bindSeats.
		TextView tv = seatViews.get(choso);
		Seat s = new Seat();
		for (Seat se : seats) {
			if (se.getChoSo() == choso) {
				s = se;
			}
		}
		// White is the default, and green replaces it when the seat's ticket id appears among
		// selectedTickets.
		int state = R.drawable.src_assets_images_ic_train_bed_white;
		for (VimoTicket vt : selectedTickets) {
			if (s.getTicketId() == vt.getTicketId())
				state = R.drawable.src_assets_images_ic_train_bed_green;
		}
		tv.setBackgroundResource(state);
	}

	@Override
	public void setSelectList(ArrayList<VimoTicket> listVimoTicket) {
		// Keeps a reference to the caller's list rather than a copy.
		this.selectedTickets = listVimoTicket;
	}
}
