package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Left-button callback on the zero bill dialog. It performs no extra action.
 */
public class CloseBillAction implements a_2 {
    @Override
    public void a() {
        //do nothing
    }
}
