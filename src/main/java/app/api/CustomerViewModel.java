/*
 * Forwards the load-state LiveData to BaseViewModel; its only addition is the nested
 * SettingsCallback marker type.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class CustomerViewModel extends BaseViewModel {

    public CustomerViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Declares no methods. CustomerCallback and RemindExtendCallback cast it to CustomerFragmentListener.
     */
    public interface SettingsCallback {
    }
}
