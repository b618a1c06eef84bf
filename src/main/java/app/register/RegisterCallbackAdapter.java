/*
 * Implements AddressViewModel.AddressAction around the MutableLiveData passed in. The shown body
 * only stores that reference.
 */
package app.register;

import app.api.AddressViewModel;
import androidx.lifecycle.MutableLiveData;

public final class RegisterCallbackAdapter implements AddressViewModel.AddressAction {

    public final MutableLiveData liveData;

    public RegisterCallbackAdapter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

}
