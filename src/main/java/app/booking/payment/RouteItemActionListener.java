/*
 * Adapter listener that holds the route callback, so SeatMapResponseCallback can reach the route
 * fragment through its parent field.
 */
package app.booking.payment;

import g.u.a.a.a.a.route.BusRouteAdapter;

public class RouteItemActionListener implements BusRouteAdapter.BuyItNowListener {
    public final RouteResponseCallback parent;

    public RouteItemActionListener(RouteResponseCallback parent) {
        this.parent = parent;
    }
}
