/*
 * Opens the ticket price activity when a row's ticket is picked. The ticket and the booking data
 * are passed as Gson JSON strings under "ticket" and "data", and bookingNumber goes under
 * "number_booking".
 */
package app.airline.ticket.list;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChooseTicketPriceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;

import com.google.gson.Gson;

public class TicketSelectListener implements UIV3VNAFlightInfoListComponent.FlightInfoListener{
    public final TicketAdapter adapter;

    public TicketSelectListener(TicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTicketSelected(VietnamAirlineFlightTicket ticket) {
        Intent intent = new Intent(this.adapter.context, UIV3VNAChooseTicketPriceActivity.class);
        intent.putExtra("ticket", new Gson().toJson(ticket));
        intent.putExtra("number_booking", adapter.bookingNumber);
        // The ticket is stored on bookingData before bookingData is serialized, so the "data"
        // extra already carries the chosen ticket.
        adapter.bookingData.setFlightTicketTemp(ticket);
        intent.putExtra("data",  new Gson().toJson(adapter.bookingData));
        this.adapter.context.startActivity(intent);
    }
}
