package app.ui.forgotpassword;

import app.api.OrderViewModel.OrderAction;

import c.r.p_2;

/**
 * Holds the live data handed in by the view model and keeps no other state.
 */
public final class PhoneCheckLiveDataBinder implements OrderAction {
    public final p_2 liveData;

    public PhoneCheckLiveDataBinder(p_2 liveData) { this.liveData = liveData; }
}
