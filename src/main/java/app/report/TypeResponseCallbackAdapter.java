/*
 * Binds a TypeReportListener to one MutableLiveData; ReportViewModel creates a single instance
 * aimed at typeReportLiveData.
 */
package app.report;

import app.api.NotifyViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TypeResponseCallbackAdapter implements NotifyViewModel.TypeReportListener {
    public final MutableLiveData liveData;

    public TypeResponseCallbackAdapter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
