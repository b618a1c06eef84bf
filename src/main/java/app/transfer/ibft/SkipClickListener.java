package app.transfer.ibft;

import android.view.View;

/**
 * Inner action of a skip button, such as the error dialog's positive button; it does nothing itself.
 */
public class SkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //Do nothing
    }
}
