/*
 * No-op ActionCallback with no fields. onAction simply returns.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InquireNoDataClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
