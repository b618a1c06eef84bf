package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the dialog shown when no network is available.
 */
public class NetworkErrorCallback implements a_2 {
    @Override
    public void a() {
    }
}
