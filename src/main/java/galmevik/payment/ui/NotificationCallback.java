package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the shared notice dialog in SchoolFeeFragment.
 */
public class NotificationCallback implements a_2 {
    @Override
    public void a() {
    }
}
