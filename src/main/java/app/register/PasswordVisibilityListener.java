/*
 * Switches the password field between masked and plain text on each click and swaps the toggle
 * icon to match.
 */
package app.register;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public PasswordVisibilityListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The comparison works because PasswordTransformationMethod.getInstance returns a shared
        // instance. Any other method, including none set, falls through to masking.
        if (fragment.binding.passwordField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            fragment.binding.passwordToggle.setImageResource(R.drawable.ic_hide_password);
            fragment.binding.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.binding.passwordToggle.setImageResource(R.drawable.ic_show_password);
            fragment.binding.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the current text after the transformation is swapped.
        fragment.binding.passwordField.setSelection(fragment.binding.passwordField.getText().toString().length());
    }
}
