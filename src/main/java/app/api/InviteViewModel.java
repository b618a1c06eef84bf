package app.api;

import androidx.lifecycle.MutableLiveData;

public class InviteViewModel extends BaseViewModel {

    public InviteViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Declares no methods. InviteUserCallback casts it to InviteListener.
     */
    public interface ContractCallback {
    }
}
