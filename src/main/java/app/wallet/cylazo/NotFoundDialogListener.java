/*
 * Click handler for the null-response notice; its onClick does nothing itself.
 */
package app.wallet.cylazo;

import android.view.View;

public class NotFoundDialogListener implements View.OnClickListener {
    public NotFoundDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
