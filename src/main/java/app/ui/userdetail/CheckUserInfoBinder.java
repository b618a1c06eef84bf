/*
 * Holds the LiveData passed in for user info check results, typed as a UserCallbackA.
 */
package app.ui.userdetail;

import app.api.UserDetailViewModel.UserCallbackA;

import androidx.lifecycle.MutableLiveData;

public final class CheckUserInfoBinder implements UserCallbackA {
    public final MutableLiveData liveData;

    public CheckUserInfoBinder(MutableLiveData liveData) { this.liveData = liveData; }
}
