package app.auth.ui;

import android.view.View;

/**
 * Click action that does nothing, paired with the cancel button of the register prompt shown
 * inside onSuccess.
 */
public class RegisterDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
