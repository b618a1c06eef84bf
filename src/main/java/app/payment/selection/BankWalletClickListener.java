/*
 * Click listener that opens the bank and wallet list screen. It builds the Intent from the
 * activity hosting the task's owning sheet, and the sheet starts it, so the sheet must be attached
 * when clicked.
 */
package app.payment.selection;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class BankWalletClickListener implements View.OnClickListener {

    public final PaymentDetailSheet.BankLoadTask holder;

    public BankWalletClickListener(PaymentDetailSheet.BankLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.sheet.getActivity(), ListBankWalletActivity.class);
        holder.sheet.startActivity(intent);
    }
}
