package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback that does nothing; used when the transfer result is null.
 */
public class SystemBusyNoOpListener implements a_2 {

    @Override
    public void a() {
    }
}
