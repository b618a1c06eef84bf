/*
 * Click handler that closes the password dialog without reading the field or notifying its
 * listener.
 */
package app.dialog;

import android.view.View;

public final class InputPasswordDismissClick implements View.OnClickListener {
    public final InputPasswordDialog dialog;

    public InputPasswordDismissClick(InputPasswordDialog inputPasswordDialog) {
        this.dialog = inputPasswordDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
