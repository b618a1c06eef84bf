/*
 * Click listener with an empty onClick, used for the 904 error dialog.
 */
package app.payment.bank;

import android.view.View;

public class NotFoundDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
