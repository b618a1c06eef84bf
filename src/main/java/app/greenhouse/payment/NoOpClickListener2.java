package app.greenhouse.payment;

import android.view.View;

/**
 * Passed where a click handler is required but no extra action is wanted.
 */
public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty: no-op click handler
    }
}
