/*
 * Holds the LiveData passed in for wallet configuration results, typed as a UserCallbackB.
 */
package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackB;

import androidx.lifecycle.MutableLiveData;

public final class ConfigWalletBinder implements UserCallbackB {
    public final MutableLiveData liveData;

    public ConfigWalletBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
