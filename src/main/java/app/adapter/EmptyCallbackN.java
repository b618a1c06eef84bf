package app.adapter;

import app.dialog.callback.ActionCallback;


public class EmptyCallbackN implements ActionCallback {
    /**
     * Calling onAction() has no effect; the class holds no state.
     */
    @Override
    public void onAction() {

    }
}
