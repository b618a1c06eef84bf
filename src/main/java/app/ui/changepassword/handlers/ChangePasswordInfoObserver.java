/*
 * Keeps the change-password submit button in step with the form. Each new ChangePassword value
 * enables the button with the normal background when checkInfo() passes. When it fails, the button
 * is disabled and gets the unselected background.
 */
package app.ui.changepassword.handlers;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ChangePassword;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

import java.util.Objects;

public final class ChangePasswordInfoObserver implements Observer {

    private final ChangePasswordFragment fragment;

    public ChangePasswordInfoObserver(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        // The raw Observer hands over Object, so the value is cast, and a value of another type
        // would throw ClassCastException here.
        ChangePassword changePassword = (ChangePassword) value;
        Objects.requireNonNull(fragment);
        // A null value leaves the button in whatever state the previous value set.
        if (changePassword != null) {
            if (changePassword.checkInfo()) {
                fragment.binding.btnChangePassword.setEnabled(true);
                fragment.binding.btnChangePassword.setBackgroundResource(R.drawable.bg_invite_register);
            } else {
                fragment.binding.btnChangePassword.setEnabled(false);
                fragment.binding.btnChangePassword.setBackgroundResource(R.drawable.bg_invite_register_unselected);
            }
        }
    }
}
