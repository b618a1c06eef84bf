/*
 * Handles the reply to the IBFT bank-list request for the select-bank activity. onSuccess keeps
 * banks of two IBFT types, wraps them in a BankSearchAdapter and installs it. The adapter's
 * selection listener then edits the activity's transferData and input views. onFailure picks a
 * message and shows a one-button notice. Everything goes through public fields of the given
 * activity, so those fields must be set before a reply arrives.
 */
package app.transfer.ibft;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.GetListBankIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.config.ApiConstants;
import app.text.LocalizedText;

import java.util.ArrayList;

/**
 * Fills the select-bank list from the IBFT bank-list response and handles picks from that list.
 */
public class BankTransferBankListCallback implements GetListBankIbftCallback {
    /**
     * The activity whose adapter, list, input views and transfer data this callback changes.
     */
    public final UIV3SelectBankTransferActivity activity;

    public BankTransferBankListCallback(UIV3SelectBankTransferActivity selectBankTransferActivity) {
        activity = selectBankTransferActivity;
    }

    @Override
    public void onSuccess(GetListBankIBFTResponse response) {
        // The indicator is hidden on both success and failure, so every reply ends the loading
        // state.
        activity.loadingIndicator.hide();
        // Filtered banks are collected in a fresh list, so earlier results are never merged in.
        ArrayList<Bank> mappedBankList = new ArrayList<>();
        // listBank must not be null here.
        for (Bank bank : response.listBank) {
            // Only banks with seabankIbftType 2 or 3 are listed. If none match, the adapter gets
            // an empty list.
            if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                mappedBankList.add(bank);
            }
        }
        // Each success builds a new adapter and stores it on the activity, replacing any earlier
        // one before it is attached.
        activity.bankAdapter = new BankSearchAdapter(activity, mappedBankList,
                new BankSelectListener() {
                    @Override
                    public void onBankSelected(Bank bank) {
                        // transferData must already exist when a bank is picked.
                        TransferIBFTBank transferData = activity.transferData;
                        // This is a reference comparison. Re-picking the same Bank keeps the typed
                        // account and the checked name. A different bank clears the receiver
                        // fields and the input, hides the name and disables the check button.
                        if (transferData.bank != bank) {
                            // The receiver fields are reset to empty strings, not null.
                            transferData.receiveBankName = "";
                            transferData.receiveFullName = "";
                            transferData.receiveBankCode = "";
                            transferData.bank = bank;
                            activity.accountInput.setText("");
                            activity.receiveNameView.setVisibility(View.GONE);
                            activity.checkButton.setEnabledState(false, false);
                        }
                        // Runs on every pick, including a repeat of the current bank.
                        activity.inputLayout.setVisibility(View.VISIBLE);
                        // Lets the activity re-evaluate its continue button against the changed
                        // transfer data and input.
                        activity.updateContinueButton();
                    }
                }, false);
        activity.bankList.setAdapter(activity.bankAdapter);
    }

    @Override
    public void onFailure(GetListBankIBFTResponse response) {
        activity.loadingIndicator.hide();
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        // If building or showing the dialog throws, the catch builds the same dialog again with
        // the message chosen so far and a different dismiss listener.
        try {
            // Message precedence is the mainMessages entry for errorCode, then errorDescription,
            // then the default busy text.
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
            BankListErrorDismissListener dismissListener = new BankListErrorDismissListener();
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dismissListener));
            dialog.show();
        } catch (Exception e) {
            // An exception thrown while building this second dialog is not caught and leaves
            // onFailure.
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            BankListErrorFallbackListener fallbackListener = new BankListErrorFallbackListener();
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, fallbackListener));
            dialog.show();
        }
    }
}
