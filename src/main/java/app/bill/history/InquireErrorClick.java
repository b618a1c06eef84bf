/*
 * No-op action callback: onAction returns at once and touches no state.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InquireErrorClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
