package app.bill.history;

import dialog.callback.ActionCallback;

/**
 * Action callback with an empty body; invoking it has no effect.
 */
public class EmptyCallbackTwo implements ActionCallback {
    @Override
    public void onAction() {
    }
}
