/*
 * Click handler with an empty body, so its button triggers no action itself.
 */
package app.ui.listener;

import android.view.View;

/**
 * Button action for dialogs about other response codes. Clicking it does nothing else.
 */
public class ErrorCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
