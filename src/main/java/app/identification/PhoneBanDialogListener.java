/*
 * Button callback for the profile request error dialog; its onAction does nothing.
 */
package app.identification;

import app.dialog.callback.ActionCallback;


public class PhoneBanDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
