package app.ui.listeners;

import android.view.View;

/**
 * An empty {@link View.OnClickListener} that performs no action.
 */
public class NoopClickListenerA implements View.OnClickListener {

    /**
     * Setting this as a listener still makes the view clickable, so taps are consumed.
     */
    @Override
    public void onClick(View v) {
        // intentionally empty
    }
}
