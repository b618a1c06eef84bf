package app.ui.otp;

import c.r.p_2;

import app.api.OrderViewModel;

public final class OtpResendCallback implements OrderViewModel.OrderListener {
    public final p_2 responseLiveData;

    public OtpResendCallback(p_2 mutableLiveData) {
        this.responseLiveData = mutableLiveData;
    }
}
