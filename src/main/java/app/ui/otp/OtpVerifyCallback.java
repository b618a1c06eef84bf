/*
 * Implements the order observer by holding a caller-supplied MutableLiveData, set once in a public
 * final field.
 */
package app.ui.otp;

import androidx.lifecycle.MutableLiveData;

import app.api.OrderViewModel;

public final class OtpVerifyCallback implements OrderViewModel.OrderObserver {
    public final MutableLiveData responseLiveData;

    public OtpVerifyCallback(MutableLiveData mutableLiveData) {
        this.responseLiveData = mutableLiveData;
    }
}
