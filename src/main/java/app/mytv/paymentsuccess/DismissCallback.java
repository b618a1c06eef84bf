package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Left-button callback for the login prompt. It does nothing when invoked.
 */
public class DismissCallback implements a_2 {
    @Override
    public void a() {

    }
}
