/*
 * Callback object that holds the view model's response LiveData. Each GarleVoViewModel builds one
 * in its constructor.
 */
package app.garlevo;

import androidx.lifecycle.MutableLiveData;

import app.api.OtpViewModel;

public final class GarleVoCallback implements OtpViewModel.OtpCallback {
    public final MutableLiveData responseData;

    public GarleVoCallback(MutableLiveData mutableLiveData) {
        responseData = mutableLiveData;
    }
}
