package app.buycard.otp.finish;

import g.d.a.a.k.a_2;

public class EmptyCallback implements a_2 {
    @Override
    public void a() {

    }
}
