package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the empty inquiry response dialog. It has no action.
 */
public class SystemBusyRetryAction implements a_2 {
    @Override
    public void a() {
    }
}
