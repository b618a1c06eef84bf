/*
 * Does nothing on click; closes BankSelectForTransferListener's error dialog without action.
 */
package app.transfer.ibft;

import android.view.View;

public class NoOpBankSelectListener implements View.OnClickListener{
    @Override
    public void onClick(View view) {
    }
}
