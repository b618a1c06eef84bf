/*
 * Action callback whose onAction does nothing, for dialogs needing no follow-up.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
