/*
 * Re-runs number validation on click. It hides the keyboard and asks the view model to validate
 * the field's text for the current product, and it sends an empty string when the field has no
 * text.
 */
package invite.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.util2.AppUtils;

public final class ResendInviteClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public ResendInviteClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(fragment.getView());
        fragment.viewModel.validateUser(fragment.getAuthHeader(), fragment.product.getItemId(),
                fragment.binding.inputField.getText() != null
                        ? fragment.binding.inputField.getText().toString() : "");
    }
}
