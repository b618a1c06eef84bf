/*
 * Click action that does nothing, paired with the invalid-phone-number dialog's OK button.
 */
package app.auth.ui;

import android.view.View;

public class PhoneBanDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
