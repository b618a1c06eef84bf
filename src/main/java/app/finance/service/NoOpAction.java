package app.finance.service;

import g.d.a.a.k.ActionCallback;

/**
 * Callback that does nothing, for dialog buttons that need no follow-up action.
 */
public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
