package app.api;

import c.r.p_2;

public class UserNotFoundListener extends BaseViewModel {
    public UserNotFoundListener(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. The wrappers cast it to CreateDealListener, so other implementations
     * fail at that cast.
     */
    public interface ListCallback {
    }
}
