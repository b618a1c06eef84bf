package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Callback for the logged-out lucky draw OK button; a() does nothing.
 */
public class LuckyDrawDismissCallback implements a_2 {
    @Override
    public void a() {
    }
}
