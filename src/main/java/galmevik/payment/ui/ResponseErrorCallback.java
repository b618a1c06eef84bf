package galmevik.payment.ui;

import g.d.a.a.k.a_2;

/**
 * Empty callback, paired with the dialog shown when the response code is not "00".
 */
public class ResponseErrorCallback implements a_2 {
    @Override
    public void a() {
    }
}
