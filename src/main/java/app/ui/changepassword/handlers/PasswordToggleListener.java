/*
 * Switches the new-password field between masked and plain text on each tap and swaps the eye icon
 * to match.
 */
package app.ui.changepassword.handlers;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

public final class PasswordToggleListener implements View.OnClickListener {

    private final ChangePasswordFragment fragment;

    public PasswordToggleListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The field counts as masked only when its method equals the shared
        // PasswordTransformationMethod instance; any other method counts as unmasked, so the tap
        // masks the text.
        if (fragment.binding.edtNewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            fragment.binding.ivTogglePassword.setImageResource(R.drawable.ic_hide_password);
            fragment.binding.edtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.binding.ivTogglePassword.setImageResource(R.drawable.ic_show_password);
            fragment.binding.edtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret after the last character, for example position 8 for an eight-character
        // password, once the transformation has changed.
        fragment.binding.edtNewPassword.setSelection(fragment.binding.edtNewPassword.getText().toString().length());
    }
}
