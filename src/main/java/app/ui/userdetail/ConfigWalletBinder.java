package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackB;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class ConfigWalletBinder implements UserCallbackB {
    public final p_2 liveData;

    public ConfigWalletBinder(p_2 liveData) { this.liveData = liveData; }
}
