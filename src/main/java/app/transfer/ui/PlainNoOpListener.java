package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback whose method takes no action at all.
 */
public class PlainNoOpListener implements a_2 {

    @Override
    public void a() {
    }
}
