/*
 * Click handler with an empty body, given to the route-search error dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class RouteWarningSkipListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
