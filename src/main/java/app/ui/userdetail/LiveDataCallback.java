package app.ui.userdetail;

import androidx.lifecycle.MutableLiveData;

import app.api.UserRepository;

public final class LiveDataCallback implements UserRepository.ResultCallback {

    public final MutableLiveData liveData;

    public LiveDataCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

}
