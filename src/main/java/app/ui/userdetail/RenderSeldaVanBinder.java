package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackD;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class RenderSeldaVanBinder implements UserCallbackD {
    public final p_2 liveData;

    public RenderSeldaVanBinder(p_2 liveData) { this.liveData = liveData; }
}
