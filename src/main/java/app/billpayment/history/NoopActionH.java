package app.billpayment.history;

import g.d.a.a.k.a_2;

public class NoopActionH implements a_2 {
    @Override
    public void a() {
    }
}
