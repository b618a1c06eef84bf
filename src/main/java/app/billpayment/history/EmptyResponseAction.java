/*
 * No-op dialog action whose onAction returns at once with no effect.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class EmptyResponseAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
