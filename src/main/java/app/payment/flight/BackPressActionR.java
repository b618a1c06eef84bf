package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Like BackPressActionQ: a back press on DebitTask's host activity.
 */
public class BackPressActionR implements a_2 {
    @Override
    public void a() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionR(FlightPaymentFragment.DebitTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.DebitTask task;
}
