/*
 * Orders flight tickets by the arrival time of their arrived segment, earliest first, for use with
 * Collections.sort.
 */
package app.airline.ticket.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class ArrivalComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        VietnamAirlineFlightTicket ticket1 = (VietnamAirlineFlightTicket) o1;
        VietnamAirlineFlightTicket ticket2 = (VietnamAirlineFlightTicket) o2;
        // Both arrival strings must match this pattern. A fresh formatter on each call means no
        // parse state is shared between comparisons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        int returnVal = 0;
        try {
            Date start1 = format.parse(ticket1.getArrivedSegment().getArrivalDateTime());
            Date start2 = format.parse(ticket2.getArrivedSegment().getArrivalDateTime());
            returnVal = start1.compareTo(start2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 when either string fails to parse, so such a pair compares equal and keeps its
        // relative order under the stable Collections.sort.
        return returnVal;
    }
}
