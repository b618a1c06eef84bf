package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the dialog shown on an unparsable inquiry response. It does nothing.
 */
public class InquireNullAction implements a_2 {
    @Override
    public void a() {
    }
}
