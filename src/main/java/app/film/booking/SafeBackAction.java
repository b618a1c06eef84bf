package app.film.booking;

import g.d.a.a.k.a_2;

/**
 * Same back press as BackPressAction, but it swallows exceptions, such as a null activity.
 */
public class SafeBackAction implements a_2 {
    public final PaymentDetailFragment.DebitTask owner;

    public SafeBackAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        try {
            this.owner.fragment.getActivity().onBackPressed();
        } catch (Exception ignored) {}
    }
}
