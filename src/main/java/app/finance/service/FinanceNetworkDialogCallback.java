package app.finance.service;

import g.d.a.a.k.a_2;

/**
 * Does nothing when invoked; used with the dialog shown when no network is available.
 */
public class FinanceNetworkDialogCallback implements a_2 {
    @Override
    public void a() {
    }
}
