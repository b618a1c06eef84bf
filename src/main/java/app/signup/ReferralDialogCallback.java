/*
 * Empty action for the referral-success dialog's OK button; tapping runs nothing extra.
 */
package app.signup;

import app.dialog.callback.ActionCallback;


public class ReferralDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
