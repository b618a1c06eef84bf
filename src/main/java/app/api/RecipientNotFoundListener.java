package app.api;

import c.r.p_2;

public class RecipientNotFoundListener extends BaseViewModel {
    public RecipientNotFoundListener(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. CommissionCallbackWrapper casts it to CommissionLoadCallback, so other
     * implementations fail there.
     */
    public interface Callback {
    }
}
