/*
 * Handles a bank picked on the new select-bank screen by checking the receiving account with the
 * IBFT info query before the activity continues. The pick is held in the activity's fallbackBank
 * while the query runs. A reply with data copies the receiver's name, bank code and bank name into
 * the bank object, makes it selectedBank and calls proceedWithSelectedBank. A failure clears
 * fallbackBank and shows a one-button notice whose text comes from the error mapping.
 */
package app.transfer.ibft;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferNewActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.CheckInforIbftCallback;
import app.config.ApiConstants;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util2.AppUtils;

public class NewBankSelectCallback implements BankPositionListener {
    public final UIV3SelectBankTransferNewActivity activity;

    public NewBankSelectCallback(UIV3SelectBankTransferNewActivity selectBankTransferNewActivity) {
        this.activity = selectBankTransferNewActivity;
    }

    @Override 
    public void onBankSelectedAt(TransferIBFTBank bank, int position) {
        // fallbackBank marks the pending pick. Failure resets it to null, while success and a
        // null-data reply both leave it set.
        this.activity.fallbackBank = bank;
        CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
        request.setReceiveAcc(activity.fallbackBank.userAccount);
        // The receive type is fixed to "AC" for every pick. Only the account number and the bank's
        // seabankIbftId vary between requests.
        request.setReceiveType("AC");
        request.setReceiveBankCode(activity.fallbackBank.bank.seabankIbftId);
        AppUtils.queryIbftTransferInfo(request, activity, new CheckInforIbftCallback() {
            @Override
            public void onSuccess(CheckInforTransferIbftResponse response) {
                CheckInforTransferIbftData data = response.getData();
                // With null data nothing visible happens: there is no dialog, selectedBank is
                // unchanged and the flow stops here.
                if (data != null) {
                    // selectedBank now refers to the bank this check was made for, so the writes
                    // below land on that object.
                    activity.selectedBank = bank;
                    activity.selectedBank.receiveFullName = data.receiveFullName;
                    activity.selectedBank.receiveBankCode = data.receiveBankCode;
                    activity.selectedBank.receiveBankName = data.receiveBankName;
                    // The account written back comes from the request that was sent, so
                    // selectedBank carries exactly the account that was checked.
                    activity.selectedBank.userAccount = request.getReceiveAcc();

                    // Called only after all four fields are filled, so the next step sees the
                    // verified receiver details.
                    activity.proceedWithSelectedBank();
                }
            }

            @Override
            public void onFailure(CheckInforTransferIbftResponse response) {
                activity.fallbackBank = null;
                // The message is chosen in order: a non-empty mapped text for errorCode wins;
                // otherwise a non-empty errorDescription; otherwise this busy default. For
                // example, an unmapped code with an empty description keeps the default.
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                // Any exception while picking the message or building the first dialog, such as
                // reading errorCode from a null response, jumps to the catch. The message is kept
                // as far as it got, which is the default if the failure came first.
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
                    NewBankErrorDismissListener dismissListener = new NewBankErrorDismissListener();
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dismissListener));
                    dialog.show();
                } catch (Exception e) {
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(message);
                    dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    NewBankErrorFallbackListener fallbackListener = new NewBankErrorFallbackListener();
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, fallbackListener));
                    dialog.show();
                }
            }
        });
    }
}
