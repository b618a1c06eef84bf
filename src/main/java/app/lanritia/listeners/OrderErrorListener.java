/*
 * Click handler with an empty onClick body; clicking runs no code of its own.
 */
package app.lanritia.listeners;

import android.view.View;

/**
 * Dialog button action with no step of its own: the button's listener closes the dialog.
 */
public class OrderErrorListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
