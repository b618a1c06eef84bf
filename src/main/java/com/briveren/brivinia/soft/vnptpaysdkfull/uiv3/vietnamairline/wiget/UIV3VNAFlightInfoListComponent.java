/*
 * Inflates a flight ticket card and binds its labels and containers to public fields: departure
 * date, time and code; arrival date, time and code; flight duration; transit text; price; and a
 * flight-number view. The class writes no text of its own, so callers fill the fields directly
 * after construction. FlightInfoListener declares the callback for a selected ticket.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Class hiển thị thông tin danh sách chuyến bay
 */
public class UIV3VNAFlightInfoListComponent extends RelativeLayout {

	// thời gian bắt đầu
	public UIV3TextView startDate;
	public UIV3TextView startTime;
	public UIV3TextView startFlightCode;

	// thời gian kết thức
	public UIV3TextView endDate;
	public UIV3TextView endTime;
	public UIV3TextView endFlightCode;

	// thời gian bay
	public UIV3TextView flightDuration;
	/**
	 * The text of the transit row, which sits inside transitContainer.
	 */
	public UIV3TextView transitText;
	public UIV3TextView priceContent;

	// số hiệu chuyến bay
	public LinearLayout transitContainer;
	/**
	 * The layout must declare a UIV3VNAFlightNumberText under this id, or the cast in the
	 * constructor throws.
	 */
	public UIV3VNAFlightNumberText flightNumberText;

	/**
	 * The container for the ticket choice area. Callers add or change its content.
	 */
	public LinearLayout ticketContainer;
	public RelativeLayout infoContainer;

	public FlightInfoListener listener;

	/**
	 * Each lookup casts to the type the field declares, so the layout's view types must match
	 * these casts.
	 */
	public UIV3VNAFlightInfoListComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.uiv3_vna_ticket_info, this);
		this.startDate = (UIV3TextView) rootView.findViewById(R.id.text_start_date);
		this.startTime = (UIV3TextView) rootView.findViewById(R.id.text_start_time);
		this.startFlightCode = (UIV3TextView) rootView.findViewById(R.id.text_start_flight_code);
		this.endDate = (UIV3TextView) rootView.findViewById(R.id.text_end_date);
		this.endTime = (UIV3TextView) rootView.findViewById(R.id.text_end_time);
		this.endFlightCode = (UIV3TextView) rootView.findViewById(R.id.text_end_flight_code);
		this.flightDuration = (UIV3TextView) rootView.findViewById(R.id.text_time_flight);
		this.transitText = (UIV3TextView) rootView.findViewById(R.id.text_transit);
		// The price title is looked up but not kept in a field, so only priceContent can be
		// changed later.
		UIV3TextView priceTittle = (UIV3TextView) rootView.findViewById(R.id.text_chose_price_tittle);
		this.priceContent = (UIV3TextView) rootView.findViewById(R.id.text_chose_price_content);
		this.transitContainer = (LinearLayout) rootView.findViewById(R.id.ll_transit_container);
		this.flightNumberText = (UIV3VNAFlightNumberText) rootView.findViewById(R.id.flight_number_text);
		this.ticketContainer = (LinearLayout) rootView.findViewById(R.id.choseTicketContainer);
		this.infoContainer = (RelativeLayout) rootView.findViewById(R.id.info_container);
	}

	public static abstract interface FlightInfoListener {
		void onTicketSelected(VietnamAirlineFlightTicket ticket);
	}
}
