/*
 * Binds a RevenueReportListener to one MutableLiveData; ReportViewModel creates three, each aimed
 * at a different revenue LiveData.
 */
package app.report;

import app.api.NotifyViewModel;
import androidx.lifecycle.MutableLiveData;

public final class RevenueResponseCallbackAdapter implements NotifyViewModel.RevenueReportListener {
    public final MutableLiveData liveData;

    public RevenueResponseCallbackAdapter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
