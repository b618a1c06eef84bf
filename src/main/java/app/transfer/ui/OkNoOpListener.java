package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback that does nothing; used by the identification busy dialog.
 */
public class OkNoOpListener implements a_2 {

    @Override
    public void a() {
      
    }
}
