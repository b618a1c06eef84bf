/*
 * Handles the logout confirm button: it starts a logout request through the fragment's view model,
 * removes the stored "prefToken" entry, hides the bottom bar and closes the dialog. The dialog's
 * listener must be a UserDialogListener and the fragment's viewModel a UserViewModel, or the casts
 * throw.
 */
package app.dialog;

import android.view.View;

import app.api.LogoutViewModel;
import app.base.BaseFragment;
import app.user.listeners.UserDialogListener;
import app.user.listeners.UserViewModel;
import app.util.PaymentHelper;

public final class LogoutConfirmClick implements View.OnClickListener {
    public final LogoutDialog dialog;

    public LogoutConfirmClick(LogoutDialog logoutDialog) {
        this.dialog = logoutDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = ((UserDialogListener) dialog.listener).fragment;
        UserViewModel userViewModel = (UserViewModel) fragment.viewModel;
        String authHeader = fragment.getAuthHeader();
        new LogoutViewModel(userViewModel.loading).logout(authHeader, userViewModel.logoutCallback);
        PaymentHelper.removeKey(fragment.prefs.prefs, "prefToken");
        fragment.listener.hideBottomBar();
        dialog.dismiss();
    }
}
