package ui.home.listeners;

import android.view.View;

/**
 * A view with this listener is clickable, but its clicks do nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        /* Keep empty to produce a NOOP  */
    }
}
