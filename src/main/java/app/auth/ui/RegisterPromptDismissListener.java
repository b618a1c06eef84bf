package app.auth.ui;

import android.view.View;

/**
 * Click action that does nothing, paired with showRegisterDialog's cancel button.
 */
public class RegisterPromptDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
