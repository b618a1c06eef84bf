/*
 * No-op action whose body is empty, so nothing happens.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class InquireEmptyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
