/*
 * Primary-button action of KycStatusCallback's replace-link dialog. When the activity has a
 * connected account, it starts ConnectBankTask to remove that account and continue with the
 * selected bank; otherwise it does nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.callback.ActionCallback;


public class ConfirmUnlinkAction implements ActionCallback {
    public final KycStatusCallback callback;

    @Override
    public void onAction(){
        if (callback.selectListener.activity.connectedBank != null) {
            callback.selectListener.activity.connectBankTask = callback.selectListener.activity.new ConnectBankTask(callback.selectListener.activity.connectedBank, callback.bankObject);
            callback.selectListener.activity.connectBankTask.execute();
        }
    }

    public ConfirmUnlinkAction(KycStatusCallback callback) {
        this.callback = callback;
    }
}
