package app.electric.ui.step;

import app.dialog.callback.ActionCallback;

/**
 * Empty callback. Calling onAction() has no effect, and it keeps no state.
 */
public class NoOpCallbackB implements ActionCallback {
    @Override
    public void onAction() {

    }
}
