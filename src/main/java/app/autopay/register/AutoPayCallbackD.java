/*
 * Action callback whose onAction is empty, so it performs no work.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;


public class AutoPayCallbackD implements ActionCallback {

    @Override
    public void onAction() {
    }
}
