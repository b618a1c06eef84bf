/*
 * Click handler that shows the shared logout dialog, building it from the fragment's context and a
 * UserDialogListener on the first click only.
 */
package app.user.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.user.UserFragment;

import app.dialog.LogoutDialog;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public ShowDialogClickListener(final UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A listener is built on every click, but it is used only when the dialog is first
        // created; later clicks show the existing dialog.
        UserDialogListener listener = new UserDialogListener(fragment);
        if (LogoutDialog.instance == null) {
            LogoutDialog.instance = new LogoutDialog(fragment.context, listener);
        }
        LogoutDialog.instance.show();
    }
}
