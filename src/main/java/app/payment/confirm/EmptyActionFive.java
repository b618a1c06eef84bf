/*
 * Action callback with an empty onAction, so invoking it has no effect.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;


public class EmptyActionFive implements ActionCallback {

    @Override
    public void onAction() {

    }
}
