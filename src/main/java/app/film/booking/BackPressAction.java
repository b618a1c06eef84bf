package app.film.booking;

import g.d.a.a.k.a_2;

/**
 * Presses back on the fragment's activity. This throws if the fragment has been detached.
 */
public class BackPressAction implements a_2 {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.fragment.getActivity().onBackPressed();
    }
}
