/*
 * Forwards the load-state LiveData to BaseViewModel; its only addition is the nested
 * ContractCallback marker type.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class InviteUserViewModel extends BaseViewModel {
    public InviteUserViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. ValidateUserCallbackWrapper casts it to InviteListener, so other
     * implementations fail there.
     */
    public interface ContractCallback {
    }
}
