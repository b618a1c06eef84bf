/*
 * Receives the KYC status reply requested by BankSelectListener and continues linking the chosen
 * bank. Session codes log the user out. Code 00 moves on only with a wallet user that has an id
 * number and a name, a usable userId and a logged-in session; other codes show an error dialog.
 * One specific bank code links through a web view, first asking before it replaces a connection to
 * a different bank; every other code goes to FetchBanksTask.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.WalletUserCallback;
import app.session.SessionManager;

import java.util.HashMap;

public class KycStatusCallback implements WalletUserCallback {
    public final BankSelectListener selectListener;
    /**
     * The selected bank with its mapping configs, also handed to ConfirmUnlinkAction and
     * FetchBanksTask.
     */
    public final TempBankObject bankObject;

    public KycStatusCallback(BankSelectListener selectListener, TempBankObject bankObject) {
        this.selectListener = selectListener;
        this.bankObject = bankObject;
    }

    /**
     * Left empty, so an error code from the KYC call ends the tap with no message.
     */
    @Override
    public void onErrorCode(String s) {

    }

    /**
     * Also empty: a reply with no data ends the flow with nothing shown.
     */
    @Override
    public void onNoData() {


    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        // Session codes 111, 112 and 900 mark the user logged out, record the code on the
        // activity, show the session-expired dialog and request a reload on resume.
        if (response.getErrorCode().equals("111") ||
                response.getErrorCode().equals("112")
                || response.getErrorCode().equals("900")) {
            SessionManager.getInstance(selectListener.activity).setLoggedIn(false);
            selectListener.activity.errorCode = response.getErrorCode();
            Utility.showSessionExpiredDialog(selectListener.activity, selectListener.activity.errorCode);
            selectListener.activity.needsRefresh = true;
            return;
        }
        if (response.getErrorCode().equals("00")) {
            // Id number and name must both be non-null and non-empty; if either is missing, no
            // dialog or navigation follows.
            if (response.getData() != null && response.getData().getWalletUser() != null && response.getData().getWalletUser().getIdNumber() != null && !"".equalsIgnoreCase(response.getData().getWalletUser().getIdNumber())
                    && response.getData().getWalletUser().getName() != null && !"".equalsIgnoreCase(response.getData().getWalletUser().getName())
            ) {
                // userId must be non-empty and not "4", and the session must still be logged in;
                // otherwise the reply is dropped.
                if (selectListener.activity.userId != null && !selectListener.activity.userId.equalsIgnoreCase("") && !selectListener.activity.userId.equalsIgnoreCase("4") && SessionManager.getInstance(selectListener.activity).isLoggedIn()) {

                    if (bankObject.getBank().getCode().equalsIgnoreCase("TPBANK")) {
                        // Compares codes, while FetchBanksTask compares bank ids. For example,
                        // connected code "X" and selected "Y" show the replace dialog, while no
                        // connected account, or the same code, opens the web view directly.
                        boolean isConfirm = selectListener.activity.connectedBank != null && !bankObject.getBank().getCode().equals(selectListener.activity.connectedBank.getCode());
                        if (isConfirm) {
                            //show popup
                            TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(selectListener.activity);
                            messageDialog.setTitle(selectListener.activity.getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                            if (messageDialog.secondaryButton != null) {
                                messageDialog.secondaryButton.setText("Quay lại");
                            }
                            if (messageDialog.primaryButton != null) {
                                messageDialog.primaryButton.setText("Đồng Ý");
                                messageDialog.primaryButton.setVisibility(View.VISIBLE);
                            }

                            // Agreeing runs ConfirmUnlinkAction, which removes the connected
                            // account through ConnectBankTask; going back runs BackAction.
                            ActionCallback onCancelAction = new ConfirmUnlinkAction(this);
                            messageDialog.primaryButton.setOnClickListener(new DialogCancelListener(messageDialog, onCancelAction));

                            ActionCallback onConfirmAction = new BackAction();
                            messageDialog.secondaryButton.setOnClickListener(new DialogConfirmListener(messageDialog, onConfirmAction));

                            messageDialog.show();


                        } else {
                            String redirectUrl = bankObject.getBank().getUrlMapping();
                            if (bankObject.getBank().getLinkType() == 1) {
                                redirectUrl = bankObject.getBank().getUrlMapping();
                            } else {
                                redirectUrl = redirectUrl;
                            }
                            // needsRefresh makes the list reload on return; this path passes no
                            // processingPayment and uses plain startActivity.
                            selectListener.activity.needsRefresh = true;
                            Intent redirectIntent = new Intent(selectListener.activity, ActivityStartConnectBank.class);
                            redirectIntent.putExtra("action", "CONNECTBANK");
                            redirectIntent.putExtra("urlRedirect", redirectUrl);
                            redirectIntent.putExtra("isWebview", true);
                            redirectIntent.putExtra("isFromListBank", true);
                            redirectIntent.putExtra("bank", bankObject);

                            selectListener.activity.startActivity(redirectIntent);

                        }

                    } else {
                        // Other codes run FetchBanksTask with this bank, which chooses between the
                        // replace dialog, the connected-bank screen and the linking flows.
                        selectListener.activity.fetchBanksTask = selectListener.activity.new FetchBanksTask(bankObject);
                        selectListener.activity.fetchBanksTask.execute();
                    }


                }
            } else {
                HashMap<String, String> messages = ApiConstants.mainMessages;
            }
        } else {
            // Any code other than 00 and the session codes shows the mapped message, or the busy
            // text when no mapping exists, with a no-op button.
            MessageDialog messageDialog = new MessageDialog(selectListener.activity);
            if (messageDialog.positiveButton != null) {
                messageDialog.positiveButton.setText("Bỏ qua");
                messageDialog.positiveButton.setVisibility(View.VISIBLE);
            }
            messageDialog.setTitle(selectListener.activity.getString(R.string.phone_ban_dialog_title));
            String messageText = ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
            messageDialog.setMessage(messageText);
            ActionCallback errorCallback = new ErrorDismissAction();
            messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, errorCallback));
            messageDialog.show();
        }
    }


}
