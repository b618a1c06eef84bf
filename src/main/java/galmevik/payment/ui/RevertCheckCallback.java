/*
 * Dialog action that re-checks the one checkbox it holds, restoring the selection the user just
 * cleared.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;
import android.widget.CompoundButton;


public class RevertCheckCallback implements ActionCallback {
    public final CompoundButton button;

    public RevertCheckCallback(CompoundButton button) {
        this.button = button;
    }

    @Override
    public void onAction() {
        button.setChecked(true);
    }
}
