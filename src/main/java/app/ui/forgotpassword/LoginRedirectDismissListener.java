/*
 * Sends the user to the login screen as soon as the dialog this listener is attached to is
 * dismissed, however the dialog was closed.
 */
package app.ui.forgotpassword;

import android.content.DialogInterface;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class LoginRedirectDismissListener implements DialogInterface.OnDismissListener {
    public final ForgotPasswordFragment fragment;


    public LoginRedirectDismissListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        fragment.navigateTo(R.id.action_to_login);
    }
}
