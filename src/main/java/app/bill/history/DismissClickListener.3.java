package app.bill.history;

import android.view.View;

/**
 * Click handler with an empty body, used as a no-op dialog action.
 */
public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
