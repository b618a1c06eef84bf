/*
 * ActionCallback that does nothing; the receipt's lucky-draw popup gives it to guests.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class PopupNoOpCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
