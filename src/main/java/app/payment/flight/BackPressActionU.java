package app.payment.flight;

import g.d.a.a.k.a_2;

/**
 * Dialog action that sends a back press to CreateTransactionTask's host activity.
 */
public class BackPressActionU implements a_2 {

    @Override
    public void a() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionU(FlightPaymentFragment.CreateTransactionTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.CreateTransactionTask task;
}
