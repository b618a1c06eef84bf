/*
 * Handles the result of the IBFT bank-list request for the bank selection screen. On success it
 * closes the loader, appends qualifying banks to the activity's shared banks list and installs a
 * BankSelectAdapter. That adapter's selection callback either shows a maintenance notice or resets
 * the activity's selected-bank fields and proceeds. On failure it closes the loader and shows a
 * one-button dialog whose message comes from a shared message table, the response's description,
 * or a default text.
 */
package app.transfer.ibft;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferNewActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.GetListBankIbftCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class BankListPresenter implements GetListBankIbftCallback {
    public final UIV3SelectBankTransferNewActivity activity ;

    public BankListPresenter(UIV3SelectBankTransferNewActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onSuccess(GetListBankIBFTResponse response) {
        activity.loader.dismiss();
        // Only banks with IBFT types 2, 3 or 4 are listed
        for (Bank bank : response.listBank) {
            if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3 || bank.seabankIbftType == 4) {
                // Appends to the activity's existing list rather than replacing it, and that same
                // list object is handed to the adapter below.
                activity.banks.add(bank);
            }
        }
        // The same list is passed as both the displayed and the full list; the adapter copies the
        // displayed entries into its own list at construction, so banks added to this list
        // afterwards are not in that copy.
        activity.bankAdapter = new BankSelectAdapter(activity, activity.banks, activity.banks, new BankSelectListener() {
            @Override
            public void onBankSelected(final Bank bank) {
                // Type 4 is a bank under maintenance: show a notice instead of selecting it
                if (bank.seabankIbftType == 4) {
                    // Failures while building or showing the notice are caught and ignored, so the
                    // tap then shows nothing.
                    try {
                        String content = activity.getString(R.string.text_bank_maintain);
                        // Substitutes the tapped bank's code for the BANK_CODE placeholder in the
                        // localized text.
                        content = content.replace("BANK_CODE", bank.code);
                        OneButtonDialog mDialog = new OneButtonDialog(activity);
                        mDialog.setTitle(activity.getString(R.string.error_dialog_title));
                        mDialog.setMessage(content);
                        mDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                        mDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        View.OnClickListener listener = new AcknowledgeClickListener();
                        mDialog.positiveButton.setOnClickListener(new PositiveClickListener(mDialog, listener));
                        mDialog.show();
                    } catch (Exception ex) {

                    }

                } else {

                    // Clears the recipient fields before storing the new bank, so values entered
                    // for a previously chosen bank do not carry over to this one.
                    activity.selectedBank.receiveFullName = "";
                    activity.selectedBank.receiveBankCode = "";
                    activity.selectedBank.receiveBankName = "";
                    activity.selectedBank.userAccount = "";
                    activity.selectedBank.bank = bank;
                    activity.proceedWithSelectedBank();
                }

            }
        });
        activity.bankList.setAdapter(activity.bankAdapter);
    }

    @Override
    public void onFailure(GetListBankIBFTResponse response) {
        activity.loader.dismiss();
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // A non-empty entry in mainMessages for the error code wins, then a non-empty
            // errorDescription, then the default text; for example a code with no table entry and
            // description "X" shows "X".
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
            View.OnClickListener listener = new SkipClickListener();
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
            dialog.show();
        } catch (Exception ex) {
            // If anything above throws, the same dialog is rebuilt with the message chosen so far
            // and an ErrorSkipClickListener as the button's inner action.
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            View.OnClickListener listener = new ErrorSkipClickListener();
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
            dialog.show();
        }
    }
}
