package app.payment.flow;

import g.d.a.a.k.a_2;

/**
 * Click action with no effect, for dialogs that require one.
 */
public class NoopListener implements a_2 {
    @Override
    public void a(){
    }
}
