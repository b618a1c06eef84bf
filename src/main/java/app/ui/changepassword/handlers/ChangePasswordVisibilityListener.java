/*
 * Shows or hides the password hint title and its detail together on each tap, using the title's
 * isShown() as the current state.
 */
package app.ui.changepassword.handlers;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

public final class ChangePasswordVisibilityListener implements View.OnClickListener{

    private final ChangePasswordFragment fragment;

    public ChangePasswordVisibilityListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // isShown() is false when the view or any ancestor is hidden, so a hidden parent makes the
        // tap choose VISIBLE; INVISIBLE keeps the layout space.
        int visibility = (fragment.binding.tvPasswordHint.isShown()) ? View.INVISIBLE : View.VISIBLE;
        fragment.binding.tvPasswordHint.setVisibility(visibility);
        fragment.binding.passwordHintDetail.setVisibility(visibility);
    }
}
