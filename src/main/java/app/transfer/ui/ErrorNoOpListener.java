package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback that does nothing; used for error codes without special handling.
 */
public class ErrorNoOpListener implements a_2 {

    @Override
    public void a() {
    }
}
