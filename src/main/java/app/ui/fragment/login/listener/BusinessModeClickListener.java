/*
 * Switches the login screen into business mode. It sets isNvkd, reloads saved credentials,
 * relabels the title, hint and label for email, and hides the CTV-only group and the registration
 * views.
 */
package app.ui.fragment.login.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.util2.AppUtils;

public final class BusinessModeClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public BusinessModeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before restoreSavedCredentials, so that call and every later login or
        // response handler see business mode.
        fragment.isNvkd = true;
        fragment.restoreSavedCredentials();
        AppUtils.hideKeyboard(fragment.getView());
        fragment.binding.tvTitle.setText(fragment.getResources().getString(R.string.text_title_login_business_people));
        fragment.binding.businessOnlyGroup.setVisibility(View.VISIBLE);
        // INVISIBLE here but GONE in the other mode, so in business mode the CTV-only group still
        // takes its layout space.
        fragment.binding.ctvOnlyGroup.setVisibility(View.INVISIBLE);
        fragment.binding.etIdentity.setHint(fragment.getResources().getString(R.string.text_hint_email));
        fragment.binding.tvIdentityLabel.setText(fragment.getResources().getString(R.string.text_title_email));
        fragment.binding.registerGroup.setVisibility(View.INVISIBLE);
        fragment.binding.registerLink.setVisibility(View.INVISIBLE);
        fragment.binding.registerPrompt.setVisibility(View.INVISIBLE);
    }
}
