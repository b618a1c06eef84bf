/*
 * Clickable span in the identification dialog. A tap closes that dialog and then starts the
 * bank-list activity from the transfer fragment.
 */
package app.transfer.ui;

import app.dialog.MessageDialog;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;


public class BankLinkSpanClick extends ClickableSpan {
    public final WalletTransferDetailFragment transferTask;
    public final MessageDialog dialog;

    public BankLinkSpanClick(WalletTransferDetailFragment _transferTask, MessageDialog _dialog) {
        transferTask = _transferTask;
        dialog = _dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.dismiss();
        // The fragment must still be attached, because getActivity supplies the Intent's context.
        Intent intentSubmit = new Intent(transferTask.getActivity(), ListBankWalletActivity.class);
        transferTask.startActivity(intentSubmit);
    }
}
