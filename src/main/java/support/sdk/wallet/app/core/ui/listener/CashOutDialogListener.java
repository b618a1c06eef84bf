/*
 * Click handler for the cash-out busy notice. onClick is empty and leaves the CashOutTask it holds
 * untouched.
 */
package support.sdk.wallet.app.core.ui.listener;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

/** Follow-up of the cash-out busy notice: the notice only closes and the user may try again. */
public class CashOutDialogListener implements View.OnClickListener {
    public final ActivityCashOut.CashOutTask task;

    public CashOutDialogListener(ActivityCashOut.CashOutTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
    }
}
