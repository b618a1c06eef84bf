/*
 * Supplies an ActionCallback with an empty body, so passing it adds no follow-up step.
 */
package app.ui.action;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the unlink confirmation's decline button; onAction does nothing.
 */
public class UnlinkDeclineAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
