package app.ui.userdetail;

import c.r.p_2;

import app.api.UserRepository;

public final class LiveDataCallback implements UserRepository.ResultCallback {

    public final p_2 liveData;

    public LiveDataCallback(p_2 liveData) {
        this.liveData = liveData;
    }

}
