/*
 * Publishes a commission result: onResult casts the BaseResponse to CommissionResponse and sets it
 * on the liveData of the CommissionLoadCallback passed in as a RecipientNotFoundListener.Callback.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CommissionResponse;

import app.ui.commission.CommissionLoadCallback;
import androidx.lifecycle.MutableLiveData;

public final class CommissionCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final RecipientNotFoundListener.Callback target;

    public CommissionCallbackWrapper(RecipientNotFoundListener.Callback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        RecipientNotFoundListener.Callback target = this.target;
        CommissionResponse arg = (CommissionResponse) obj;
        // Callback declares no methods, so this cast is the only route to the LiveData and fails
        // for any other implementation.
        MutableLiveData<CommissionResponse> liveData = ((CommissionLoadCallback) target).liveData;
        liveData.setValue(arg);

    }
}
