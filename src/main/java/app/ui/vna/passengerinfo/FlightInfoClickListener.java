/*
 * Turns a tap into a ticket selection, passing the one ticket bound at construction to the flight
 * list's listener.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import app.airline.ticket.list.TicketSelectListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;

public class FlightInfoClickListener implements View.OnClickListener{

    public final UIV3VNAFlightInfoListComponent flightInfoList;
    public final VietnamAirlineFlightTicket flightTicket;

    public FlightInfoClickListener(UIV3VNAFlightInfoListComponent flightInfoList, VietnamAirlineFlightTicket flightTicket) {
        this.flightInfoList = flightInfoList;
        this.flightTicket = flightTicket;
    }

    /**
     * flightInfoList.listener must implement TicketSelectListener, otherwise the cast throws
     * ClassCastException on every tap; the listener is read at tap time, not at construction.
     */
    @Override
    public void onClick(View v) {
        ((TicketSelectListener) flightInfoList.listener).onTicketSelected(flightTicket);
    }
}
