package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the empty check response dialog. It intentionally does nothing.
 */
public class NetworkErrorAction implements a_2 {
    @Override
    public void a() {
        //do nothing
    }
}
