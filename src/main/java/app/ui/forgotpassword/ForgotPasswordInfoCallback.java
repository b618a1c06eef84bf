/*
 * Keeps the submit button in step with the form. Each ForgotPassword value pushed to this observer
 * enables the button with the selected background when checkInfo() is true, and disables it with
 * the unselected background otherwise. A null value leaves the button as it was.
 */
package app.ui.forgotpassword;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ForgotPassword;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

public final class ForgotPasswordInfoCallback implements Observer {
    public final ForgotPasswordFragment fragment;


    public ForgotPasswordInfoCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        ForgotPassword forgotPasswordInfo = (ForgotPassword) it;
        if (forgotPasswordInfo != null) {
            if (forgotPasswordInfo.checkInfo()) {
                fragment.binding.submitButton.setEnabled(true);
                fragment.binding.submitButton.setBackgroundResource(R.drawable.bg_invite_register);
            } else {
                fragment.binding.submitButton.setEnabled(false);
                fragment.binding.submitButton.setBackgroundResource(R.drawable.bg_invite_register_unselected);

            }
        }
    }
}
