/*
 * Publishes a report-type result: onResult casts the BaseResponse to TypeReportResponse and sets
 * it on the liveData of the TypeResponseCallbackAdapter passed in as a NotifyCallbackB.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.TypeReportResponse;

import app.report.TypeResponseCallbackAdapter;
import androidx.lifecycle.MutableLiveData;

public final class TypeReportCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final NotifyViewModel.NotifyCallbackB target;

    public TypeReportCallbackWrapper(NotifyViewModel.NotifyCallbackB target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        NotifyViewModel.NotifyCallbackB target = this.target;
        TypeReportResponse arg = (TypeReportResponse) obj;
        // Throws ClassCastException unless target is a TypeResponseCallbackAdapter.
        MutableLiveData<TypeReportResponse> liveData = ((TypeResponseCallbackAdapter) target).liveData;
        liveData.setValue(arg);

    }
}
