package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the inquiry dialog shown on a null response code. It does nothing.
 */
public class SystemBusyAction implements a_2 {
    @Override
    public void a() {
        //do nothing
    }
}
