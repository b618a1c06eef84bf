/*
 * Click action that does nothing, paired with the no-network dialog's OK button.
 */
package app.auth.ui;

import android.view.View;

public class NetworkErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
