/*
 * Reacts to a tap on a saved card in the transfer card list. In edit mode it only marks the card
 * and removes it from the adapter. Otherwise it asks the server, via
 * AppUtils.queryIbftTransferInfo, who owns the card and at which bank. It fills the card with the
 * reply, attaches a Bank taken from activity.bankList or built from the reply, and returns the
 * card as the activity's RESULT_OK result before finishing. A failed query shows a dismiss-only
 * dialog.
 */
package app.transfer.ibft;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardRecentNew;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.meltabex.callbacks.CheckInforIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class BankSelectForTransferListener implements BankPositionListener {
    public final ActivityMoneyTransferCardRecentNew activity;

    public BankSelectForTransferListener(ActivityMoneyTransferCardRecentNew activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelectedAt(TransferIBFTBank bank, int position) {
        // Edit mode: remember the position and take the card out of the list
        if (activity.editMode) {
            // The index is taken at tap time. The card is then removed, so cards after it move
            // down one index for later taps.
            activity.selectedPositions.add(position);
            activity.adapter.banks.remove(bank);
            activity.adapter.notifyDataSetChanged();
            return;
        }

        // The card is stored before the request so the callback can compare it by identity with
        // the latest tap.
        activity.pendingBank = bank;
        CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
        request.setReceiveAcc(activity.pendingBank.userAccount);
        request.setReceiveType("CARD");
        // The card is looked up by account number alone. The reply's receiveBankCode supplies the
        // bank.
        request.setReceiveBankCode("");
        AppUtils.queryIbftTransferInfo(request, activity, new CheckInforIbftCallback() {
            @Override
            public void onSuccess(CheckInforTransferIbftResponse response) {
                CheckInforTransferIbftData data = response.getData();
                // With null data, or a reply for a card no longer picked, nothing happens: no result
                // is set, the activity stays open and no message is shown.
                if (data != null && activity.pendingBank == bank) {
                    Bank foundBank = null;
                    // The match ignores case and the first hit wins. bankList holds only type 2 or
                    // 3 banks added by BankListCallback, so any other bank falls through to the
                    // fallback below.
                    for (Bank candidate : activity.bankList) {
                        if (candidate.seabankIbftId.equalsIgnoreCase(data.receiveBankCode)) {
                            foundBank = candidate;
                            break;
                        }
                    }

                    activity.pendingBank.receiveFullName = data.receiveFullName;
                    activity.pendingBank.receiveBankName = data.receiveBankName;
                    activity.pendingBank.receiveBankCode = data.receiveBankCode;
                    // This is the same account number set on the request from this card.
                    activity.pendingBank.userAccount = request.getReceiveAcc();
                    // With no match, a minimal Bank carrying only the code and name from the reply
                    // is attached.
                    if (foundBank == null) {
                        foundBank = new Bank();
                        foundBank.seabankIbftId = data.receiveBankCode;
                        foundBank.name = data.receiveBankName;
                    }
                    activity.pendingBank.bank = foundBank;

                    Intent intent = new Intent();
                    // The caller receives the filled card under the "bank" extra.
                    intent.putExtra("bank", activity.pendingBank);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(CheckInforTransferIbftResponse response) {
                String message = "";
                try {
                    // Code "267" shows the server's own description and skips the mainMessages
                    // table. Other codes prefer the table text, then the description. For example,
                    // "267" with an empty description ends on the default busy text.
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                        message = response.getErrorDescription();
                    } else {
                        message = ApiConstants.mainMessages.get(response.errorCode);
                        if (TextUtils.isEmpty(message)) {
                            message = response.getErrorDescription();
                        }
                    }
                    if(TextUtils.isEmpty(message)){
                        message = "Hệ thống đang bận, vui lòng thử lại!";
                    }
                } catch (Exception ignored) {
                }
                // The button only closes the dialog. pendingBank stays set and nothing is retried.
                OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.withTitle("Thông Báo");
                dialog.withMessage(message);
                dialog.positiveButton.setText(LocalizedText.from("Bỏ qua"));
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpBankSelectListener()));
                dialog.showDialog();
            }
        });
    }
}
