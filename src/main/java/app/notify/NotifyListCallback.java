package app.notify;

import c.r.p_2;

public final class NotifyListCallback implements app.api.NotifyViewModel.NotifyListListener {

    /**
     * NotifyViewModel passes its notifyList here as this listener's target.
     */
    public final p_2 liveData;

    public NotifyListCallback(p_2 liveData) {
        this.liveData = liveData;
    }
}
