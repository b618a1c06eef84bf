/*
 * Shows the forced-update dialog when a version-check result reports a server version newer than
 * the installed one. The fragment's context is used both to read the installed version and to show
 * the dialog.
 */
package app.ui.fragment.login.listener;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.dialog.FocusUpdateDialog;
import app.home.handlers.VersionCheckCallback;

public final class AppVersionUpdateObserver implements Observer {

    public final LoginFragment fragment;

    public AppVersionUpdateObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // A null emission returns at once, so the installed version is never looked up.
        if (response == null)
            return;
        FocusUpdateResponse focusUpdateResponse = (FocusUpdateResponse) response;
        if (focusUpdateResponse != null && focusUpdateResponse.getData() != null && focusUpdateResponse.getData().getCurrent_version() != null)
            if (VersionCheckCallback.isNewer(focusUpdateResponse.getData().getCurrent_version(), VersionCheckCallback.installedVersion(fragment.context))) {
                FocusUpdateDialog.showFor(fragment.context);
            }
    }
}
