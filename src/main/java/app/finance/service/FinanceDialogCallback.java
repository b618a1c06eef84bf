package app.finance.service;

import g.d.a.a.k.a_2;

/**
 * Does nothing when invoked; used with the notice dialog's OK button.
 */
public class FinanceDialogCallback implements a_2 {
    @Override
    public void a() {
    }
}
