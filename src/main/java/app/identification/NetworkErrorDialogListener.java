package app.identification;

import g.d.a.a.k.a_2;

/**
 * Passed with the network error dialog's button listener. Its callback does nothing.
 */
public class NetworkErrorDialogListener implements a_2 {
    @Override
    public void a() {
    }
}
