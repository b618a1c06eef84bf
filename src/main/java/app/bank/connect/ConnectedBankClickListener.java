/*
 * Handles a tap on a linked-wallet row in one of two modes chosen by the adapter's selectable
 * flag. In select mode it puts the wallet into an OK result and finishes the activity. Otherwise
 * it searches the shared ApiConstants.banks list for the wallet's code: on a linkType 4 match it
 * shows a one-button dialog built from the text_bank_maintain string, and for any other wallet it
 * calls AppUtils.checkBank with an UnlinkBankCallback. Both modes end by refreshing the adapter.
 */
package app.bank.connect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.brivinia.soft.vn.smartdealer.R;

import app.bank.connect.handlers.EmptyClickListenerH;
import app.bank.connect.handlers.UnlinkBankCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import app.text.LocalizedText;

import java.util.List;

public class ConnectedBankClickListener implements View.OnClickListener {
    public final ConnectedBankAdapter adapter;
    public final int position;

    public ConnectedBankClickListener(ConnectedBankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectable) {
            Intent intent = new Intent();
            // The wallet is returned under the key walletBankConnected; the adapter's context must
            // be an Activity for the casts that follow.
            intent.putExtra("walletBankConnected", adapter.wallets.get(position));
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        } else {
            WalletBankCustom bankCustom = adapter.wallets.get(position);
            // The listener must be this SDK type here, because its activity field supplies the
            // context for the dialog and for the bank check.
            ActivityChoseConnectedBank.BankItemListener itemListener = (ActivityChoseConnectedBank.BankItemListener) adapter.listener;
            ActivityChoseConnectedBank activity = itemListener.activity;

            //Ngân hàng có linkType 4 thì hiện thông báo bảo trì
            boolean maintaining = false;
            // Reads the shared ApiConstants.banks list rather than the adapter's own banks field.
            List<Bank> banks = ApiConstants.banks;
            if (banks != null && banks.size() > 0) {
                for (Bank bank : ApiConstants.banks) {
                    if (bank.getLinkType() == 4 && bankCustom.getCode().equalsIgnoreCase(bank.getCode())) {
                        maintaining = true;
                        break;
                    }
                }
            }
            if (maintaining) {
                try {
                    // The literal BANK_CODE in the string resource is replaced with the wallet's
                    // code.
                    String message = activity.getString(R.string.text_bank_maintain).replace("BANK_CODE", bankCustom.getCode());
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitleText(activity.getString(R.string.error_dialog_title));
                    dialog.setMessageText(message);
                    dialog.button.setText(LocalizedText.of("\u0110\u00e3 Hi\u1ec3u"));
                    dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    EmptyClickListenerH handler = new EmptyClickListenerH();
                    // The button gets PositiveClickListener with the dialog and an
                    // EmptyClickListenerH handler.
                    dialog.button.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, handler));
                    dialog.showDialog();
                } catch (Exception e) {
                }
            } else {
                // Every wallet not matched above goes to AppUtils.checkBank, with a callback built
                // from the item listener and this wallet.
                AppUtils.checkBank(activity, bankCustom.getCode(), new UnlinkBankCallback(itemListener, bankCustom));
            }
        }
        // Runs in both modes, including in select mode after finish() has been called.
        adapter.notifyDataSetChanged();
    }
}
