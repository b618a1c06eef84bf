/*
 * Reacts to the result of a resend-OTP request. On error code 0 it restarts the fragment's OTP
 * countdown. Otherwise it shows the server's error text, or a generic message when the response is
 * null or unsuccessful.
 */
package app.ui.otpinvite;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

public final class OtpResendCallback implements Observer {

    @NonNull
    public final OtpInviteFragment fragment;

    public OtpResendCallback(@NonNull OtpInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: only register this on LiveData carrying ResendOtpResponse.
        ResendOtpResponse data = (ResendOtpResponse) response;
        if (data != null && data.isSuccess() && data.getData() != null) {
            if (data.getData().getErrorCode() == 0) {
                // Restart the countdown for the newly sent code
                CountDownTimer timer = fragment.otpTimer;
                // If the fragment has no timer yet, a successful resend silently changes nothing
                // on screen: no restart and no toast.
                if (timer != null) {
                    // The countdown begins again from the duration the timer was constructed with.
                    timer.start();
                }
            } else {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
