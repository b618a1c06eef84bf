package app.gift.ui;

import android.view.View;

/**
 * Click listener for the skip button of the PROCESSING-status dialog; does nothing itself.
 */
public class ProcessingSkipClickListener implements View.OnClickListener {
    /**
     * The body stays empty; this only serves as the delegate passed to
     * TwoButtonDialogNegativeClickListener.
     */
    @Override
    public void onClick(View v) {
    }
}
