/*
 * Forwards the load-state LiveData to BaseViewModel; its only addition is the nested
 * SettingsCallback type.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class CustomerSearchViewModel extends BaseViewModel {
    public CustomerSearchViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods, so implementing it adds no required behavior.
     */
    public interface SettingsCallback {
    }
}
