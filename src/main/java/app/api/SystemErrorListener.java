package app.api;

import c.r.p_2;

public class SystemErrorListener extends BaseViewModel {
    public SystemErrorListener(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. DataCallbackWrapper casts it to ProductListListener, so other
     * implementations fail there.
     */
    public interface Callback {
    }
}
