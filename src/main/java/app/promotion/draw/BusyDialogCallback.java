package app.promotion.draw;

import g.d.a.a.k.a_2;

/**
 * Busy-dialog button handler; its body runs nothing beyond the dialog's own handling.
 */
public class BusyDialogCallback implements a_2 {
    public BusyDialogCallback() {
    }

    @Override
    public void a() {

    }
}
