/*
 * Click handler with an empty body; a tap runs nothing of its own.
 */
package app.ui.listener;

import android.view.View;

/**
 * Button action for the no-response dialog. Clicking it does nothing else.
 */
public class NoResponseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
