package app.bill.history;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(), so invoking it does nothing.
 */
public class NoOpActionFour implements ActionCallback {

    @Override
    public void onAction() {

    }
}
