/*
 * Handles taps on the change-password screen's back control by asking the fragment to navigate to
 * its start destination, ignoring the tapped view.
 */
package app.ui.changepassword.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

public final class ChangePasswordBackListener implements View.OnClickListener {

    private final ChangePasswordFragment fragment;

    public ChangePasswordBackListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
