/*
 * Hides the soft keyboard for the fragment's root view whenever the view it is attached to is
 * tapped. It changes no other state.
 */
package app.ui.fragment.login.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.util2.AppUtils;

public final class HideKeyboardClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public HideKeyboardClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getView());
    }
}
