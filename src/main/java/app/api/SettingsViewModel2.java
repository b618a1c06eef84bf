package app.api;

import androidx.lifecycle.MutableLiveData;

public class SettingsViewModel2 extends BaseViewModel {
    public SettingsViewModel2(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods, so implementing it adds no required behavior.
     */
    public interface SettingsCallback {
    }
}
