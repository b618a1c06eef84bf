/*
 * Forwards the load-state LiveData to BaseViewModel and nests ActionCallback, which adds nothing
 * to RecipientNotFoundListener.Callback.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class ActionViewModel extends BaseViewModel {

    public ActionViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. CommissionCallbackWrapper casts it to CommissionLoadCallback.
     */
    public interface ActionCallback extends RecipientNotFoundListener.Callback {
    }
}
