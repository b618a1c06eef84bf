/*
 * Handles the IBFT bank-list reply for the card screen. onSuccess hides the loading dialog and
 * appends matching banks to the activity's banks list, and onFailure hides it and shows a notice.
 */
package app.transfer.ibft;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectCardTransferActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;

/**
 * Fills the card screen's bank list (IBFT types 2 and 3) from the IBFT bank list, which the card
 * check matches the returned bank code against. Failures show a one-button notice.
 */
public class CardTransferBankListCallback implements GetListBankIbftCallback {
    public final UIV3SelectCardTransferActivity activity;

    public CardTransferBankListCallback(UIV3SelectCardTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetListBankIBFTResponse response) {
        // The loading dialog is hidden first, so it does not outlive the reply.
        activity.loadingDialog.hideLoading();
        // listBank must be non-null. Each success appends to the existing list, so a repeated
        // reply adds the same banks again.
        for (Bank bank : response.listBank) {
            if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                activity.banks.add(bank);
            }
        }
    }

    @Override
    public void onFailure(GetListBankIBFTResponse response) {
        activity.loadingDialog.hideLoading();
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        // Same precedence as the select-bank callback: mapped message, then description, then the
        // busy text. Here there is no try around the dialog.
        if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
            message = ApiConstants.mainMessages.get(response.errorCode);
        } else if (!TextUtils.isEmpty(response.errorDescription)) {
            message = response.errorDescription;
        }
        OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setTitle("Thông Báo");
        dialog.setMessage(message);
        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListenerZero()));
        dialog.show();
    }
}
