package app.transfer.ibft;

import android.view.View;

/**
 * Clicking does nothing; no state is touched.
 */
public class NoopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
