package app.bill.history;

import android.view.View;

/**
 * Click handler whose onClick is empty, so clicking does nothing.
 */
public class EmptyRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
