package app.bill.history;

import widget.loading.callback.ActionCallback;

/**
 * Intentionally empty: when the action fires, nothing happens at all.
 */
public class SilentCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
