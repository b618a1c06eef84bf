/*
 * Click action that does nothing, paired with the locked-number dialog's OK button.
 */
package app.auth.ui;

import android.view.View;

public class AccountLockedDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
