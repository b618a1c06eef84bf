/*
 * Mirrors the business-mode switch. It clears isNvkd, reloads saved credentials, restores the
 * default title, hint and label, and shows the CTV-only group and the registration views again.
 */
package app.ui.fragment.login.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.util2.AppUtils;

public final class CtvModeClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public CtvModeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before restoreSavedCredentials, so that call and later logins take the
        // non-business branches, such as loginCtv and the "userNameCTV" keys.
        fragment.isNvkd = false;
        fragment.restoreSavedCredentials();
        AppUtils.hideKeyboard(fragment.getView());
        fragment.binding.tvTitle.setText(fragment.getResources().getString(R.string.text_title_login));
        // GONE rather than INVISIBLE, so the business-only group frees its layout space in this
        // mode, unlike the reverse switch.
        fragment.binding.businessOnlyGroup.setVisibility(View.GONE);
        fragment.binding.ctvOnlyGroup.setVisibility(View.VISIBLE);
        fragment.binding.etIdentity.setHint(fragment.getResources().getString(R.string.title_edt_login));
        fragment.binding.tvIdentityLabel.setText(fragment.getResources().getString(R.string.hint_login));
        fragment.binding.registerGroup.setVisibility(View.VISIBLE);
        fragment.binding.registerLink.setVisibility(View.VISIBLE);
        fragment.binding.registerPrompt.setVisibility(View.VISIBLE);
    }
}
