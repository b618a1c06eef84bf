/*
 * Fills the bank-selection screen from a bank list response and reports failures in a one-button
 * dialog. onSuccess keeps the whole list on the activity, filters it for the grid, and installs an
 * adapter whose selection handler returns the chosen bank to the caller and closes the activity.
 * onFailure picks the most specific message it can find and shows it. The two dialog branches
 * differ only in the click listener handed to PositiveClickListener.
 */
package app.transfer.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.bank.adapter.BankAdapter;
import app.config.ApiConstants;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

import java.util.ArrayList;

public class BankListResponseHandler implements GetListBankIbftCallback {
    public final UIV3SelectBankTransferActivity activity;

    public BankListResponseHandler(UIV3SelectBankTransferActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(GetListBankIBFTResponse response) {
        // The unfiltered list is stored on the activity, while only the filtered copy reaches the
        // adapter.
        activity.banks = response.listBank;
        ArrayList<Bank> bankList = new ArrayList<>();
        for(Bank bank:response.listBank){
            // Keeps banks whose seabankIbftType is 2 or 3, so for types 1, 2, 3, 4 in the response
            // only the second and third entries are shown.
            if(bank.seabankIbftType==2 || bank.seabankIbftType==3) {
                bankList.add(bank);
            }
        }
        activity.bankAdapter = new BankAdapter(activity, bankList, new BankAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(Bank bank) {

                Intent resultIntent = new Intent();
                // The chosen bank goes back under the extra key "bank" with RESULT_OK, so the
                // caller's result handler must read that key.
                resultIntent.putExtra("bank", bank);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        });
        activity.bankGrid.setAdapter(activity.bankAdapter);
    }

    @Override
    public void onFailure(GetListBankIBFTResponse response) {
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // Message priority is the mainMessages text for the error code if it is non-empty,
            // then the server's errorDescription if that is non-empty, otherwise the busy fallback
            // set above. A null response throws here and lands in the catch block, which shows the
            // fallback text.
            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                message = ApiConstants.mainMessages.get(response.errorCode);
            } else if(!TextUtils.isEmpty(response.errorDescription)) {
                message = response.errorDescription;
            }

            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.withTitle("Thông Báo");
            dialog.withMessage(message);
            dialog.button.setText(LocalizedText.get("Bỏ qua"));
            dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.button.setOnClickListener(new PositiveClickListener(dialog, new ErrorDismissListener()));
            dialog.display();

        } catch (Exception e) {
            OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.withTitle("Thông Báo");
            dialog.withMessage(message);
            dialog.button.setText(LocalizedText.get("Bỏ qua"));
            dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.button.setOnClickListener(new PositiveClickListener(dialog, new ErrorCloseListener()));
            dialog.display();
        }
    }

    public static class ErrorCloseListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
        }
    }

    public static class ErrorDismissListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {

        }
    }
}
