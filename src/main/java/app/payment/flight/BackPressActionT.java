package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Like BackPressActionS: a back press on CreateOrderTask's host activity.
 */
public class BackPressActionT implements a_2 {

    @Override
    public void a() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionT(FlightPaymentFragment.CreateOrderTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.CreateOrderTask task;
}
