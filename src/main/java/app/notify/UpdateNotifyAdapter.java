package app.notify;

import c.r.p_2;

public final class UpdateNotifyAdapter implements app.api.NotifyViewModel.UpdateNotifyListener {

    /**
     * NotifyViewModel passes its updateResult here as this listener's target.
     */
    public final p_2 liveData;

    public UpdateNotifyAdapter(p_2 liveData) {
        this.liveData = liveData;
    }
}
