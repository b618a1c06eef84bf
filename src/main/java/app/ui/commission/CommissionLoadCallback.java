/*
 * Action callback holding the commission live data it was built with, so results can be routed
 * into it.
 */
package app.ui.commission;

import androidx.lifecycle.MutableLiveData;

import app.api.ActionViewModel;

public final class CommissionLoadCallback implements ActionViewModel.ActionCallback {
    public final MutableLiveData liveData;

    public CommissionLoadCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }
}
