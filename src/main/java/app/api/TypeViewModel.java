package app.api;

import c.r.p_2;

public class TypeViewModel extends BaseViewModel {
    public TypeViewModel(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods, so implementing it adds no required behavior.
     */
    public interface TypeCallback {
    }
}
