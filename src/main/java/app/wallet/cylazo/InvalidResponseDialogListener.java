/*
 * Click handler for the non-"00" response notice; its onClick does nothing itself.
 */
package app.wallet.cylazo;

import android.view.View;

public class InvalidResponseDialogListener implements View.OnClickListener {
    public InvalidResponseDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
