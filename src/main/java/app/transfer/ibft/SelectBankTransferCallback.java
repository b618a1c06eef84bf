/*
 * Handles a bank picked on the select-bank screen by verifying the receiving account through the
 * IBFT info query before returning it. The pick is stored as transferData and continueAfterCheck
 * is raised before the query starts. A matching reply fills in the receiver's name and bank
 * details, shows the name, and, if the flag is still raised, saves a transfer record and finishes
 * with the bank as the RESULT_OK result. A failure shows a one-button notice with a mapped or
 * server-supplied message.
 */
package app.transfer.ibft;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.meltabex.callbacks.CheckInforIbftCallback;
import app.config.ApiConstants;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class SelectBankTransferCallback implements TransferBankSelectListener {
    public final UIV3SelectBankTransferActivity activity;

    public SelectBankTransferCallback(UIV3SelectBankTransferActivity selectBankTransferActivity) {
        this.activity = selectBankTransferActivity;
    }

    @Override
    public void onBankSelected(TransferIBFTBank bank) {
        // The flag is raised before the query so the success path finishes the screen by default.
        // If it is false by the time the reply arrives, the name is still shown but the screen
        // stays open.
        this.activity.continueAfterCheck = true;
        // transferData is replaced on every pick. The success path compares it by reference, so an
        // equal but distinct bank object counts as a different pick and its reply is ignored.
        this.activity.transferData = bank;
        CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
        request.setReceiveAcc(activity.transferData.userAccount);
        request.setReceiveType("AC");
        request.setReceiveBankCode(activity.transferData.bank.seabankIbftId);
        AppUtils.queryIbftTransferInfo(request, activity, new CheckInforIbftCallback() {
            @Override
            public void onSuccess(CheckInforTransferIbftResponse response) {
                CheckInforTransferIbftData data = response.getData();
                // A reply with null data, or for a bank no longer picked, is dropped: no name is
                // shown, no result is set and no dialog appears.
                if (data != null && activity.transferData == bank) {
                    activity.transferData.receiveFullName = data.receiveFullName;
                    activity.transferData.receiveBankCode = data.receiveBankCode;
                    activity.transferData.receiveBankName = data.receiveBankName;
                    // The account written back comes from the request that was sent, keeping
                    // transferData aligned with the account that was checked.
                    activity.transferData.userAccount = request.getReceiveAcc();

                    activity.receiveNameView.setVisibility(View.VISIBLE);
                    activity.receiveNameView.setText(data.receiveFullName);
                    if (activity.continueAfterCheck) {
                        // The record is saved before the result intent is built and the activity
                        // finishes, so it is written even though the screen closes right after.
                        UIV3SelectBankTransferActivity.saveTransferRecord(activity);
                        Intent intent = new Intent();
                        // The bank travels under the extra key "bank". Since putExtra takes an
                        // object here, TransferIBFTBank has to be Serializable or Parcelable.
                        intent.putExtra("bank", activity.transferData);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailure(CheckInforTransferIbftResponse response) {
                // The message is chosen in order: a non-empty mapped text for errorCode wins;
                // otherwise a non-empty errorDescription; otherwise this busy default. Unlike the
                // success path, failure leaves transferData and continueAfterCheck as they were
                // set before the query.
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                // Any exception here, for example reading errorCode from a null response, falls to
                // the catch. That path shows the same notice with the message as it stood when the
                // exception happened.
                try {
                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            message = response.errorDescription;
                        }
                    } else {
                        message = ApiConstants.mainMessages.get(response.errorCode);
                    }
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(message);
                    dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    ErrorDialogDismissListener dismissListener = new ErrorDialogDismissListener();
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dismissListener));
                    dialog.show();
                } catch (Exception e) {
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(message);
                    dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    ErrorDialogFallbackListener fallbackListener = new ErrorDialogFallbackListener();
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, fallbackListener));
                    dialog.show();
                }
            }
        });
    }
}
