package app.api;

import c.r.p_2;

public class OtpViewModel extends BaseViewModel {
    public OtpViewModel(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. GarleVoCallbackWrapper casts it to GarleVoCallback,
     * so other implementations fail there.
     */
    public interface OtpCallback {
    }
}
