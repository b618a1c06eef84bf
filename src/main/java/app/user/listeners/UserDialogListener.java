/*
 * Logout dialog listener that holds the user fragment the dialog was opened from; it declares no
 * methods of its own.
 */
package app.user.listeners;

import com.brivinia.soft.vn.smartdealer.ui.fragment.user.UserFragment;

import app.dialog.LogoutDialog;

public final class UserDialogListener implements LogoutDialog.LogoutListener {
    public final UserFragment fragment;

    public UserDialogListener(final UserFragment fragment) {
        this.fragment = fragment;
    }
}
