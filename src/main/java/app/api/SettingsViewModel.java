package app.api;

import androidx.lifecycle.MutableLiveData;

public class SettingsViewModel extends BaseViewModel {

    public SettingsViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Empty marker interface that declares no methods.
     */
    public interface SettingsListener {
    }

}
