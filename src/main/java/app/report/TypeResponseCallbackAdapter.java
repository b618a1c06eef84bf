package app.report;

import app.api.NotifyViewModel;

/**
 * Holds the type-report LiveData it was built with.
 */
public final class TypeResponseCallbackAdapter implements NotifyViewModel.TypeReportListener {
    public final c.r.p_2 liveData;

    public TypeResponseCallbackAdapter(c.r.p_2 liveData) {
        this.liveData = liveData;
    }
}
