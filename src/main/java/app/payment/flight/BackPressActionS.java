package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Dialog action that sends a back press to CreateOrderTask's host activity.
 */
public class BackPressActionS implements a_2 {

    @Override
    public void a() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionS(FlightPaymentFragment.CreateOrderTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.CreateOrderTask task;
}
