package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.DataResponse;

import app.category.listeners.CategoryRequestCallback;

public final class DataCallback implements BaseViewModel.ResponseCallback {

    public final ReportViewModel.ReportListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // Because ResponseCallback is used raw, the DataResponse cast happens only at run time.
        // Null is posted as null.
        ReportViewModel.ReportListener listener = this.callback;
        ((CategoryRequestCallback) listener).viewModel.postValue((DataResponse) response);
    }

    public DataCallback(ReportViewModel.ReportListener callback) {
        this.callback = callback;
    }
}
