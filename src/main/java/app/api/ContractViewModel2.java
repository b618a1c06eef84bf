package app.api;

import c.r.p_2;

public class ContractViewModel2 extends BaseViewModel {
    public ContractViewModel2(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods. ValidateUserCallbackWrapper casts it to InviteListener, so other
     * implementations fail there.
     */
    public interface ContractCallback {
    }
}
