/*
 * Click listener with an empty onClick, attached to the no-response error dialog.
 */
package app.payment.bank;

import android.view.View;

public class SystemErrorDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
