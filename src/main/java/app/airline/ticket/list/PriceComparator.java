/*
 * Orders flight tickets by minimum price, cheapest first; equal prices compare as 0.
 */
package app.airline.ticket.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;

import java.util.Comparator;

public class PriceComparator implements Comparator{
    @Override
    public int compare(Object o1, Object o2) {
        VietnamAirlineFlightTicket ticket1 = (VietnamAirlineFlightTicket) o1;
        VietnamAirlineFlightTicket ticket2 = (VietnamAirlineFlightTicket) o2;
        int returnVal = 0;

        // Returns only -1, 0 or 1. For example, prices 500000 and 700000 give -1, so the first
        // ticket sorts ahead.
        if(ticket1.getMinPrice() < ticket2.getMinPrice()){
            returnVal =  -1;
        }else if(ticket1.getMinPrice() == ticket2.getMinPrice()){
            returnVal =  0;
        }else {
            returnVal =  1;
        }
        return returnVal;
    }
}
