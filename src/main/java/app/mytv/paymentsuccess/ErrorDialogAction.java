package app.mytv.paymentsuccess;

import g.d.a.a.k.a_2;

/**
 * Callback for the QR check error dialog. It performs no extra action.
 */
public class ErrorDialogAction implements a_2 {
    @Override
    public void a() {
        //do nothing
    }
}
