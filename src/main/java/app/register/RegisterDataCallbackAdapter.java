/*
 * Implements AddressViewModel.AddressListener while holding the given MutableLiveData. Nothing
 * beyond storing the reference appears here.
 */
package app.register;

import app.api.AddressViewModel;
import androidx.lifecycle.MutableLiveData;

public final class RegisterDataCallbackAdapter implements AddressViewModel.AddressListener {
    public final MutableLiveData liveData;

    public RegisterDataCallbackAdapter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
