package app.bill.history;

import widget.loading.callback.ActionCallback;

/**
 * Intentionally empty: firing this action has no effect at all.
 */
public class NoopCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
