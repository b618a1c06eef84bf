package app.finance.service;

import g.d.a.a.k.a_2;

/**
 * Does nothing when invoked; used with the amount validation dialog.
 */
public class DetailDialogCallback implements a_2 {
    @Override
    public void a() {
    }
}
