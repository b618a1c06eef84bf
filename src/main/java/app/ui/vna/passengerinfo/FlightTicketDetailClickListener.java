/*
 * Shows the detail sheet for one flight ticket when tapped, using the flight list view only as the
 * source of a Context.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAFlightInfoListComponent;

public class FlightTicketDetailClickListener implements View.OnClickListener{

    public final UIV3VNAFlightInfoListComponent flightInfoList;
    public final VietnamAirlineFlightTicket flightTicket;

    public FlightTicketDetailClickListener(UIV3VNAFlightInfoListComponent flightInfoList, VietnamAirlineFlightTicket flightTicket) {
        this.flightInfoList = flightInfoList;
        this.flightTicket = flightTicket;
    }

    @Override
    public void onClick(View v) {
        // The ticket is fixed at construction, so each ticket that needs its own sheet needs its
        // own listener instance.
        AppUtils.showFlightInfoSheet(flightInfoList.getContext(), flightTicket);
    }

}
