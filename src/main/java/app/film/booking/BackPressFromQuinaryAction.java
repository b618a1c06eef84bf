package app.film.booking;

import g.d.a.a.k.a_2;

/**
 * Presses back on the fragment's activity. This throws if the fragment is no longer attached.
 */
public class BackPressFromQuinaryAction implements a_2 {
    public final PaymentDetailFragment.PaymentTokenTask owner;

    public BackPressFromQuinaryAction(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.fragment.getActivity().onBackPressed();
    }
}
