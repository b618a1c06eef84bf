/*
 * Supplies an ActionCallback with an empty body, so passing it adds no follow-up step.
 */
package app.ui.action;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the unlink-busy dialog; onAction does nothing.
 */
public class UnlinkBusyAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
