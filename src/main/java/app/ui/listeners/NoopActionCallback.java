package app.ui.listeners;

import app.dialog.callback.ActionCallback;


/**
 * An {@link ActionCallback} that performs no action.
 */
public class NoopActionCallback implements ActionCallback {

    /**
     * Any action reported through this callback is ignored without side effects.
     */
    @Override
    public void onAction() {
        // intentionally empty
    }
}
