/*
 * Toggles the password field between masked and plain text and swaps the eye icon to match. The
 * current state is read from the field itself. If its transformation method is the shared
 * PasswordTransformationMethod instance, the text is revealed; otherwise it is masked again.
 */
package app.ui.forgotpassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class PasswordVisibilityClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;


    public PasswordVisibilityClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String TAG = "ForgotPasswordFragment";
        Log.e(TAG, "viewClicked: ");
        if (fragment.binding.passwordField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            fragment.binding.passwordToggleIcon.setImageResource(R.drawable.ic_hide_password);
            fragment.binding.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.binding.passwordToggleIcon.setImageResource(R.drawable.ic_show_password);
            fragment.binding.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text, for example after the sixth character of
        // "abc123", so swapping the transformation method does not leave the cursor somewhere
        // else.
        fragment.binding.passwordField.setSelection(fragment.binding.passwordField.getText().toString().length());
    }
}
