/*
 * Click handler that hides the soft keyboard from the clicked view and sends the fragment back to
 * its start destination.
 */
package app.register;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util2.AppUtils;

public final class PresenterActionListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public PresenterActionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(v);
        this.fragment.navigateToStartDestination();
    }
}
