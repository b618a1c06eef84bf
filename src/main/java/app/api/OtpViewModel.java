package app.api;

import androidx.lifecycle.MutableLiveData;

public class OtpViewModel extends BaseViewModel {
    public OtpViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. GarleVoCallbackWrapper casts it to GarleVoCallback,
     * so other implementations fail there.
     */
    public interface OtpCallback {
    }
}
