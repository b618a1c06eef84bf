package app.bill.history;

import android.view.View;

/**
 * Intentionally empty: clicking the view runs no action at all.
 */
public class NoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
