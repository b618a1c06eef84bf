package app.transfer.ibft;

import android.view.View;

/**
 * Clicking does nothing; any dismissal is left to the wrapping listener.
 */
public class NewBankErrorDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
