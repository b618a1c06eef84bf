/*
 * Observes the register call's result. On success with error code 0 and a user item, it shows a
 * confirmation toast and navigates to the OTP screen with a Bundle built from the response and the
 * fragment's saved register data. A failure carrying data shows the server's error message. A null
 * response shows the generic response_null text. A response without data shows nothing.
 */
package app.register;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.RegisterResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

public final class RegisterResponseCallback implements Observer {

    public final RegisterFragment fragment;

    public RegisterResponseCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        RegisterResponse response = (RegisterResponse) t;
        if (response != null) {
            // getItem must be non-null because both the phone number and the registration id are
            // read from it below.
            if (response.isSuccess() && response.getData() != null &&
                    response.getData().getErrorCode() == 0 && response.getData().getItem() != null) {
                response.getData().toString();
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.msg_send_info_register));
                Bundle bundle = new Bundle();
                // The OTP and phone number are added only when non-null, so the OTP screen may
                // find those keys missing. The expiry time and id are always put as longs.
                if (response.getData().getOtp() != null) {
                    bundle.putString("registerOtp", response.getData().getOtp());
                }
                if (response.getData().getItem().getPhone_number() != null) {
                    bundle.putString("registerNumberPhone", response.getData().getItem().getPhone_number());
                }
                bundle.putLong("registerOtpTime", response.getData().getOpt_expired_time());
                // Transfer data to Otp
                bundle.putParcelable("registerDataSave", fragment.savedRegister);
                bundle.putLong("registerID", response.getData().getItem().getId());
                // Navigation happens only on the success branch, so any error leaves the user on
                // the register form.
                fragment.navigateWithArgs(R.id.action_to_otp, bundle);
            } else if (response.getData() != null) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
