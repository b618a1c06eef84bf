/*
 * No-op dialog action callback, for buttons that need a callback but no extra action.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class EmptyClickListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
