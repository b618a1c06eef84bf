/*
 * Click handler bound to one ticket: on click it passes that ticket to the component's listener,
 * which must implement TicketSelectListener.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import app.airline.ticket.list.TicketSelectListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;

public class FlightTicketClickListener implements View.OnClickListener {
    public final VietnamAirlineFlightTicket ticket;
    public final UIV3VNAFlightInfoListComponent component;

    /**
     * Both are fixed at construction; the component's listener is read only at click time, so it
     * may be set later.
     */
    public FlightTicketClickListener(UIV3VNAFlightInfoListComponent component, VietnamAirlineFlightTicket ticket) {
        this.component = component;
        this.ticket = ticket;
    }


    @Override
    public void onClick(View v) {
        ((TicketSelectListener) component.listener).onTicketSelected(this.ticket);
    }
}
