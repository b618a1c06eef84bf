/*
 * Holds a MutableLiveData for use as a ContractCallback; the class declares nothing beyond storing
 * that reference.
 */
package app.ui.userdetail;

import androidx.lifecycle.MutableLiveData;

import app.api.ContractViewModel;

public final class LiveDataCallback implements ContractViewModel.ContractCallback {

    public final MutableLiveData liveData;

    public LiveDataCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

}
