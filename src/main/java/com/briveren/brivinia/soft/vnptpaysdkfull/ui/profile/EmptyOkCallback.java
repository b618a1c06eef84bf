/*
 * A no-op ActionCallback, used for ConfirmOtpEmailActivity's empty-code dialog button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile;

import app.dialog.callback.ActionCallback;


public class EmptyOkCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
