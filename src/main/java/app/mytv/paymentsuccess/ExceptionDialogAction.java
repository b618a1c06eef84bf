package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the dialog shown after an exception while checking. It does nothing.
 */
public class ExceptionDialogAction implements a_2 {
    @Override
    public void a() {
        //do nothing
    }
}
