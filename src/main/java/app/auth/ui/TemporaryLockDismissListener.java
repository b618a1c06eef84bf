package app.auth.ui;

import android.view.View;

/**
 * Click action that does nothing, paired with the temporary-lock dialog's back button.
 */
public class TemporaryLockDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
