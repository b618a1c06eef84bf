/*
 * Click listener whose onClick does nothing, used by the system-error dialogs.
 */
package app.vallario.ui;

import android.view.View;

public class SystemErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no extra action
    }
}
