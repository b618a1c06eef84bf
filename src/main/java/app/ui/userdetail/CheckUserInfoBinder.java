package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackA;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class CheckUserInfoBinder implements UserCallbackA {
    public final p_2 liveData;

    public CheckUserInfoBinder(p_2 liveData) { this.liveData = liveData; }
}
