/*
 * Holds detailResponse as live data for the detail screen and builds responseCallback as a
 * ResponseCallbackAdapter around that same instance, so both fields share one holder.
 */
package app.detail.product.listener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.DetailProductResponse;

import app.api.CategoryViewModel;
import app.base.BaseViewModel;

/**
 * Product detail view model
 */
public class ProductDetailViewModel extends BaseViewModel {

    public final MutableLiveData<DetailProductResponse> detailResponse = new MutableLiveData<>();
    public final CategoryViewModel.CategoryListener responseCallback =
        new ResponseCallbackAdapter(detailResponse);

    public ProductDetailViewModel(Application application) { super(application); }
}
