/*
 * Opens the forgot-password destination through the fragment's navigateTo helper on each tap, with
 * no input checks and no change to fragment state.
 */
package app.ui.fragment.login.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.action_to_forgot_password);
    }
}
