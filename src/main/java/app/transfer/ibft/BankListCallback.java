/*
 * Handles the reply to a request for the list of banks on the card transfer screen, and always
 * hides the activity's loading dialog first. On success it appends to the activity's bankList only
 * the banks whose seabankIbftType is 2 or 3. BankSelectForTransferListener later searches that
 * list. On failure it shows a one-button notice whose only action is to close it.
 */
package app.transfer.ibft;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardRecentNew;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class BankListCallback implements GetListBankIbftCallback {
    public final ActivityMoneyTransferCardRecentNew activity;

    public BankListCallback(ActivityMoneyTransferCardRecentNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetListBankIBFTResponse response) {
        activity.loadingDialog.hideLoading();
        // Banks are appended and the list is never cleared here, so each call adds to whatever
        // bankList already holds. A bank of type 1 or any other value is skipped.
        for (Bank bank : response.listBank) {
            if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                activity.bankList.add(bank);
            }
        }
    }

    @Override
    public void onFailure(GetListBankIBFTResponse response) {
        activity.loadingDialog.hideLoading();
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // The message is picked in this order: the mainMessages text for the error code, then
            // the server's errorDescription, then the default busy text. For example, an unmapped
            // code with an empty description keeps the default.
            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                if (!TextUtils.isEmpty(response.errorDescription)) {
                    message = response.errorDescription;
                }
            } else {
                message = ApiConstants.mainMessages.get(response.errorCode);
            }
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.withTitle("Thông Báo");
            dialog.withMessage(message);
            dialog.positiveButton.setText(LocalizedText.from("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpBankListRetryListener()));
            dialog.showDialog();
        } catch (Exception e) {
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.withTitle("Thông Báo");
            dialog.withMessage(message);
            dialog.positiveButton.setText(LocalizedText.from("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpBankListCloseListener()));
            dialog.showDialog();
        }
    }
}
