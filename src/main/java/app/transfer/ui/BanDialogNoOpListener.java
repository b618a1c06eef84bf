package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback that does nothing; used by the identification-required dialog.
 */
public class BanDialogNoOpListener implements a_2 {

    @Override
    public void a() {
    }
}
