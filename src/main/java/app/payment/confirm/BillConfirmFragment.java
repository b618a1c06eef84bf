/*
 * Action callback whose onAction is empty, so invoking it changes nothing.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;


public class BillConfirmFragment implements ActionCallback {

    @Override
    public void onAction() {

    }
}
