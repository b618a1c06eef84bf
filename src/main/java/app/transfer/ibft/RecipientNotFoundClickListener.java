package app.transfer.ibft;

import android.view.View;

/**
 * Empty click handler for the recipient-not-found dialog's button.
 */
public class RecipientNotFoundClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
