package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Dialog action that sends a back press to DebitTask's host activity.
 */
public class BackPressActionQ implements a_2 {
    @Override
    public void a() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionQ(FlightPaymentFragment.DebitTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.DebitTask task;
}
