package app.api;

import c.r.p_2;

public class SettingsViewModel2 extends BaseViewModel {
    public SettingsViewModel2(p_2<Boolean> liveData) {
        super(liveData);
    }

    /**
     * Declares no methods, so implementing it adds no required behavior.
     */
    public interface SettingsCallback {
    }
}
