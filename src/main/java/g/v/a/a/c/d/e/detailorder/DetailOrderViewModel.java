/*
 * Holds the detail-order result as LiveData; detailOrderCallback forwards each delivered response
 * into detailOrderResult.
 */
package g.v.a.a.c.d.e.detailorder;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailOrderResponse;

import app.api.OrderDetailViewModel;
import app.base.BaseViewModel;

public class DetailOrderViewModel extends BaseViewModel {
    public final MutableLiveData<DetailOrderResponse> detailOrderResult = new MutableLiveData<>();
    /**
     * setValue replaces the previous value, and under LiveData's rules it must be called on the
     * main thread.
     */
    public final OrderDetailViewModel.OrderDetailCallback detailOrderCallback = detailOrderResult::setValue;

    public DetailOrderViewModel(Application application) {
        super(application);
    }
}
