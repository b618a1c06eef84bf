package app.bill.history;

import android.view.View;

/**
 * Dialog button listener that adds no action of its own.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
