/*
 * ActionCallback whose onAction does nothing, for buttons needing no follow-up action.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;


public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
