/*
 * Click action that does nothing, paired with the server-unreachable dialog's OK button.
 */
package app.auth.ui;

import android.view.View;

public class ConnectionErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
