package app.garlevo;

import c.r.p_2;

import app.api.OtpViewModel;

/**
 * Holds the view model's responseData so that call results can reach it.
 */
public final class GarleVoCallback implements OtpViewModel.OtpCallback {
    public final p_2 responseData;

    public GarleVoCallback(p_2 mutableLiveData) {
        responseData = mutableLiveData;
    }
}
