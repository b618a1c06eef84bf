/*
 * Order listener that keeps the resend-OTP live data it was given, so resend results can be posted
 * there.
 */
package app.ui.otp;

import androidx.lifecycle.MutableLiveData;

import app.api.OrderViewModel;

public final class OtpResendCallback implements OrderViewModel.OrderListener {
    public final MutableLiveData responseLiveData;

    public OtpResendCallback(MutableLiveData mutableLiveData) {
        this.responseLiveData = mutableLiveData;
    }
}
