package app.ekyc.listeners;

import android.view.View;

/**
 * A click handler that does nothing, for views whose clicks are to be swallowed.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final View.OnClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(View v) {
    }
}
