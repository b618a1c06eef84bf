/*
 * Click handler with an empty body, given to the empty-route dialog's button.
 */
package app.booking.payment;

import android.view.View;

public class RouteEmptyListener implements View.OnClickListener {
    @Override
    public void onClick(View param1View) {}
}
