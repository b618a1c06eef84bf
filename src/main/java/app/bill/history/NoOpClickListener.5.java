package app.bill.history;

import android.view.View;

/**
 * Used for dialog buttons that need a listener but no extra action.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no-op
    }
}
