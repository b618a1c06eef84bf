package app.register;

import app.api.AddressViewModel;

/**
 * Keeps the given live data. No AddressListener method is overridden here.
 */
public final class RegisterDataCallbackAdapter implements AddressViewModel.AddressListener {
    public final c.r.p_2 liveData;

    public RegisterDataCallbackAdapter(c.r.p_2 liveData) {
        this.liveData = liveData;
    }
}
