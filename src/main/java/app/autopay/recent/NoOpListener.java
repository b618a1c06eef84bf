package app.autopay.recent;

import app.dialog.callback.ActionCallback;


/**
 * Empty implementation. Invoking onAction() has no effect.
 */
public class NoOpListener implements ActionCallback {


    @Override
    public void onAction() { }

}
