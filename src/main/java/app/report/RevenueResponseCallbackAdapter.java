package app.report;

import app.api.NotifyViewModel;

/**
 * Holds one revenue LiveData; ReportViewModel makes one adapter per LiveData.
 */
public final class RevenueResponseCallbackAdapter implements NotifyViewModel.RevenueReportListener {
    public final c.r.p_2 liveData;

    public RevenueResponseCallbackAdapter(c.r.p_2 liveData) {
        this.liveData = liveData;
    }
}
