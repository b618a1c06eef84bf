package app.pvi.person;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(), so calling it has no effect.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
