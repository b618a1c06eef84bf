/*
 * ActionCallback whose onAction does nothing, for dialog buttons needing no action.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class NoopListener implements ActionCallback {
    @Override
    public void onAction(){
    }
}
