/*
 * Implements ActionCallback with an empty onAction, so invoking it has no effect.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class DismissClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
