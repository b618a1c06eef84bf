package app.transfer.ibft;

import app.dialog.callback.ActionCallback;


/**
 * Callback whose onAction() does nothing, so firing it has no effect.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
