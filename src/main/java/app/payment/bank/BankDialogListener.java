/*
 * Click listener whose onClick ignores the click and does nothing.
 */
package app.payment.bank;

import android.view.View;

public class BankDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
