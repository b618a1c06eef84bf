/*
 * When BankLoadTask finds no linked bank, it puts this listener on the connect-now text. A tap
 * opens the bank and wallet list screen through the task's owning sheet.
 */
package app.payment.selection;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class ConnectBankClickListener implements View.OnClickListener {
    public final PaymentDetailSheet.BankLoadTask task;

    public ConnectBankClickListener(PaymentDetailSheet.BankLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.sheet.getActivity(), ListBankWalletActivity.class);
        task.sheet.startActivity(intent);
    }
}
