/*
 * Sends the category screen's product-list requests. Both fetch methods build a Retrofit call from
 * a ProductRequest, with page and page size turned into strings. Each call is enqueued wrapped
 * with a ReportViewModel bound to the shared loading state and a DataCallback over the single
 * responseCallback. The only difference between the two methods is whether a category id is sent.
 */
package app.category.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.model.response.DataResponse;

import app.api.DataCallback;
import app.api.ReportViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;
import retrofit2.Call;

public class CategoryViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse> productsLiveData;
    public final ReportViewModel.ReportListener responseCallback;

    public CategoryViewModel(Application application) {
        super(application);
        productsLiveData = new MutableLiveData<>();
        // responseCallback holds productsLiveData, so every request made here reports into the
        // same LiveData.
        responseCallback = new CategoryRequestCallback(productsLiveData);
    }

    /**
     * Sends the category id along with the keyword, which scopes the results to that category.
     */
    public void fetchProductsByCategory(ProductRequest request) {
        // A new ReportViewModel is made for each request, but each one shares this view model's
        // loading state.
        ReportViewModel reportViewModel = new ReportViewModel(loading);
        Call call = AppUtils.getConfig()
                .getProductListByCategoryId(
                        request.getToken(),
                        request.getCategoryId(),
                        request.getRecursive(),
                        request.getKeyword(),
                        String.valueOf(request.getPage()),
                        String.valueOf(request.getPageSize())
                );
        call.enqueue(new ViewModelCallbackWrapper(reportViewModel, new DataCallback(responseCallback)));
    }

    /**
     * Keyword-only fetch with no category id; the scroll listener uses it when the screen was
     * opened from home.
     */
    public void fetchProductsByKeyword(ProductRequest request) {
        ReportViewModel reportViewModel = new ReportViewModel(loading);
        Call call = AppUtils.getConfig()
                .getProductListByCategory(
                        request.getToken(),
                        request.getRecursive(),
                        request.getKeyword(),
                        String.valueOf(request.getPage()),
                        String.valueOf(request.getPageSize())
                );
        call.enqueue(new ViewModelCallbackWrapper(reportViewModel, new DataCallback(responseCallback)));
    }
}
