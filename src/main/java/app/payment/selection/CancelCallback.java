package app.payment.selection;

import g.d.a.a.c_2;
import g.d.a.a.k.a_2;

/**
 * Holds one dialog and forwards a() to that dialog's c().
 */
public class CancelCallback implements a_2 {
    public final c_2 dialog;

    public CancelCallback(c_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        this.dialog.c();
    }
}
