package app.ui.autopay;

import android.view.View;

/**
 * Empty click handler for the auto-pay dialog's button.
 */
public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
