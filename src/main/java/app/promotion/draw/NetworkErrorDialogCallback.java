package app.promotion.draw;

import g.d.a.a.k.a_2;

/**
 * Network-error dialog handler; its body runs nothing beyond the dialog's own handling.
 */
public class NetworkErrorDialogCallback implements a_2 {
    public NetworkErrorDialogCallback() {
    }

    @Override
    public void a() {
    }
}
