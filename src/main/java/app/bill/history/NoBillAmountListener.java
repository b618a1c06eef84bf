/*
 * Dialog action callback whose onAction body is empty, leaving invocation without effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class NoBillAmountListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
