/*
 * Feeds a product-list data result to its observers through LiveData; onResult does no checks
 * beyond the two casts.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.DataResponse;

import productlist.fragment.ProductListListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a DataResponse into the productLiveData of the ProductListListener's owner. The
 * callback must be a ProductListListener.
 */
public final class DataCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final SystemErrorListener.Callback callback;

    public DataCallbackWrapper(SystemErrorListener.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        SystemErrorListener.Callback callback = this.callback;
        // A response of another type throws ClassCastException; null passes and reaches observers
        // as a null value.
        DataResponse arg = (DataResponse) obj;
        MutableLiveData<DataResponse> liveData = ((ProductListListener) callback).owner.productLiveData;
        // setValue must run on the main thread and notifies active observers at once.
        liveData.setValue(arg);

    }
}
