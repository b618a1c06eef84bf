/*
 * Click handler that closes the logout dialog without starting the logout request or removing the
 * stored token.
 */
package app.dialog;

import android.view.View;

public final class LogoutDismissClick implements View.OnClickListener {
    public final LogoutDialog dialog;

    public LogoutDismissClick(LogoutDialog logoutDialog) {
        this.dialog = logoutDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
