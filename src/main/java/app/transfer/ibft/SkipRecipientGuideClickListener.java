package app.transfer.ibft;

import android.view.View;

/**
 * Empty click handler for the recipient guide's skip button.
 */
public class SkipRecipientGuideClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
