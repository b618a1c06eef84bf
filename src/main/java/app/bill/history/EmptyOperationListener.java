package app.bill.history;

import app.dialog.callback.ActionCallback;

/**
 * No-op implementation of ActionCallback; onAction() does nothing.
 */
public class EmptyOperationListener implements ActionCallback {
    public EmptyOperationListener() {
    }

    @Override
    public void onAction() {
    }
}
