package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.RevenueReportResponse;

import app.report.RevenueResponseCallbackAdapter;

public final class RevenueReportCallback implements BaseViewModel.ResponseCallback {

    public final NotifyViewModel.RevenueReportListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // The RevenueReportResponse cast is checked only at run time, because the raw
        // ResponseCallback accepts any BaseResponse. A null report is posted as null.
        NotifyViewModel.RevenueReportListener listener = this.callback;
        ((RevenueResponseCallbackAdapter) listener).liveData.postValue((RevenueReportResponse) response);
    }

    public RevenueReportCallback(NotifyViewModel.RevenueReportListener callback) {
        this.callback = callback;
    }
}
