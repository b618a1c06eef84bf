package app.api;

import androidx.lifecycle.MutableLiveData;

/**
 * Supplies marker interfaces with no methods. OTP callbacks take them as parameter types and cast
 * them to concrete LiveData binders.
 */
public class ContractViewModel extends BaseViewModel {

    public ContractViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    public interface ContractListener {

    }

    public interface ContractAction {

    }

    public interface ContractObserver {

    }

    /**
     * Declares no methods; the save-contract result goes through SaveContractCallback.
     */
    public interface ContractCallback extends UserDetailViewModel.SaveContractListener {
    }
}
