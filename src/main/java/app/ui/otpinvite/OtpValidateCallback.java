/*
 * Reacts to the OTP validation result. Error code 0 shows the server's message as info, hides the
 * keyboard and navigates home if not already there. A non-zero code shows the server's error, and
 * codes above 3 also return to the start destination. A null or unsuccessful response shows a
 * generic message.
 */
package app.ui.otpinvite;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

import app.util2.AppUtils;

public final class OtpValidateCallback implements Observer {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpValidateCallback(@NonNull OtpInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: only register this on LiveData carrying ValidateOtpResponse.
        ValidateOtpResponse data = (ValidateOtpResponse) response;
        if (data != null && data.isSuccess() && data.getData() != null) {
            if (data.getData().getErrorCode() == 0) {
                // On success the errorMessage field is shown as the info text, so the server
                // supplies the success wording.
                ToastyUtil.showToastInfo(fragment.context, data.getData().getErrorMessage());
                // The keyboard is hidden before navigating, so it does not stay open over the home
                // screen.
                AppUtils.hideKeyboard(fragment.getView());
                fragment.navigateIfNotCurrent(R.id.homeFragment);
            } else {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
                // Only codes above 3 leave the screen. For example, code 2 keeps the user on the
                // OTP screen, while code 4 returns to the start destination.
                if (data.getData().getErrorCode() > 3) {
                    fragment.navigateToStartDestination();
                }
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
