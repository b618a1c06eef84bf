/*
 * A no-op ActionCallback, used for ConfirmOtpEmailActivity's network dialog button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile;

import app.dialog.callback.ActionCallback;


public class EmptyCancelCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
