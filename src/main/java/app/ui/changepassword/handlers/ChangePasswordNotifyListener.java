/*
 * Opens the notification screen from the change-password page: a tap first hides the soft keyboard
 * through the tapped view, then follows the action_to_notify navigation action.
 */
package app.ui.changepassword.handlers;

import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

import java.util.Objects;

public final class ChangePasswordNotifyListener implements View.OnClickListener {

    private final ChangePasswordFragment fragment;

    public ChangePasswordNotifyListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Fails fast with NullPointerException if no fragment was supplied.
        Objects.requireNonNull(fragment);
        AppUtils.hideKeyboard(view);

        fragment.navigateTo(R.id.action_to_notify);
    }
}
