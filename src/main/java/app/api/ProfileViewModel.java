package app.api;

import androidx.lifecycle.MutableLiveData;

public class ProfileViewModel extends BaseViewModel {

    public ProfileViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    /**
     * Empty marker. ValidateOtpCallback casts it to OtpInviteListener, so implementations must be
     * that class.
     */
    public interface ProfileListener {
    }

    /**
     * Declares no methods; its results go through OrderCallback and DataCallbackWrapper.
     */
    public interface ProfileCallback extends OrderListViewModel.ProfileCallback, SystemErrorListener.Callback {
    }
}
