/*
 * ActionCallback with an empty onAction, for buttons needing no follow-up action.
 */
package app.transaction.detail;

import app.dialog.callback.ActionCallback;


public class EmptyDismissListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
