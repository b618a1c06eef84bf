package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Callback that does nothing; the guest lucky draw popup button uses it.
 */
public class PopupNoOpCallback implements a_2 {
    @Override
    public void a() {

    }
}
