/*
 * Has an empty onClick. RemindDeleteMenuListener wraps it as the action for the dialog's cancel
 * button.
 */
package app.remind.ui;

import android.view.View;

// No-op click listener
public class CancelDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
