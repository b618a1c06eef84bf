package app.pvi.person;

import app.dialog.callback.ActionCallback;


/**
 * Same empty onAction() as EmptyCallback; the two behave identically.
 */
public class EmptyCallbackAlt implements ActionCallback {
    @Override
    public void onAction() {

    }
}
