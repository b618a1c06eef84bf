/*
 * Click action that does nothing, paired with the OK button of the server-message dialog.
 */
package app.auth.ui;

import android.view.View;

public class ErrorDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
