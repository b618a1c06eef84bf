package app.api;

import androidx.lifecycle.MutableLiveData;

public class ContractViewModel2 extends BaseViewModel {
    public ContractViewModel2(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. ValidateUserCallbackWrapper casts it to InviteListener, so other
     * implementations fail there.
     */
    public interface ContractCallback {
    }
}
