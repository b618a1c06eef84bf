package app.greenhouse.payment;

import android.view.View;

/** A convenience click listener that does nothing. */
public class NoOpClickListener implements View.OnClickListener {
    /**
     * Used for the busy dialog's button, which needs no action of its own.
     */
    @Override
    public void onClick(View v) {
        // no-op
    }
}
