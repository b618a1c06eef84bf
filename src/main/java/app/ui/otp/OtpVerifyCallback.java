package app.ui.otp;

import c.r.p_2;

import app.api.OrderViewModel;

public final class OtpVerifyCallback implements OrderViewModel.OrderObserver {
    public final p_2 responseLiveData;

    public OtpVerifyCallback(p_2 mutableLiveData) {
        this.responseLiveData = mutableLiveData;
    }
}
