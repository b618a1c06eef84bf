package app.transfer.ibft;

import android.view.View;

/**
 * Positive-button action of the error dialog; it does nothing itself.
 */
public class SkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //Do nothing
    }
}
