/*
 * Sorts bus route search results by the original fare of each route's first schedule, highest fare
 * first. Equal fares are broken by ascending departure time, using the departure time's own
 * compareTo.
 */
package app.booking.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

import app.util.PaymentHelper;

import java.util.Comparator;

public class BusRouteComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        SearchRouteData searchRouteData1 = (SearchRouteData)o1;
        SearchRouteData searchRouteData2 = (SearchRouteData)o2;

        // The fares are compared with o2 before o1 to get descending order, so a 300000 fare sorts
        // ahead of 250000; the comparator casts its arguments, so it only works on lists of
        // SearchRouteData.
        if (((Schedule) PaymentHelper.getScheduleAt(searchRouteData2, 0)).getFare().getOriginal().compareTo(((Schedule) PaymentHelper.getScheduleAt(searchRouteData1, 0)).getFare().getOriginal()) == 0) {
            return searchRouteData1.getRoute().getDepartureTime().compareTo(searchRouteData2.getRoute().getDepartureTime());
        } else {
            return ((Schedule) PaymentHelper.getScheduleAt(searchRouteData2, 0)).getFare().getOriginal().compareTo(((Schedule) PaymentHelper.getScheduleAt(searchRouteData1, 0)).getFare().getOriginal());
        }

    }
}
