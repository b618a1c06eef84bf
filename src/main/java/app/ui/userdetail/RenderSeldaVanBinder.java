/*
 * Holds the LiveData passed in for the rendered contract response, typed as a UserCallbackD.
 */
package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackD;

import androidx.lifecycle.MutableLiveData;

public final class RenderSeldaVanBinder implements UserCallbackD {
    public final MutableLiveData liveData;

    public RenderSeldaVanBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
