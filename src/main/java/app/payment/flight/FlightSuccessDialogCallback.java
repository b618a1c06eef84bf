package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Action for the dialog button given to logged-out users; its a() does nothing.
 */
public class FlightSuccessDialogCallback implements a_2 {
    @Override
    public void a() {
    }
}
