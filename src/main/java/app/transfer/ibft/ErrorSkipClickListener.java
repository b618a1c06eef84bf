/*
 * Empty inner action for the fallback error dialog's skip button.
 */
package app.transfer.ibft;

import android.view.View;

public class ErrorSkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Nothing happens
    }
}
