package app.api;

import androidx.lifecycle.MutableLiveData;

public class AuthViewModel extends BaseViewModel {

    public AuthViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Empty marker. Callbacks cast it to OrderCompletionListener, so implementations must be that
     * class.
     */
    public interface AuthListener {
    }

}
