/*
 * Click handler with an empty body, given to the route not-found dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class RouteNotFoundListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
