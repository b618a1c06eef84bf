package app.register;

import app.api.AddressViewModel;

/**
 * Keeps the given live data. No AddressAction method is overridden here.
 */
public final class RegisterCallbackAdapter implements AddressViewModel.AddressAction {

    public final c.r.p_2 liveData;

    public RegisterCallbackAdapter(c.r.p_2 liveData) {
        this.liveData = liveData;
    }

}
