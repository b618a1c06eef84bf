/*
 * Supplies an ActionCallback with an empty body, so passing it adds no follow-up step.
 */
package app.ui.action;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the register-error dialog; onAction does nothing.
 */
public class RegisterErrorAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
