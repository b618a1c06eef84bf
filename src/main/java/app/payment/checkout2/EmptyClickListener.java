/*
 * Action callback whose onAction has no body, so invoking it changes nothing.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class EmptyClickListener implements ActionCallback {
    @Override
    public void onAction() {}
}
