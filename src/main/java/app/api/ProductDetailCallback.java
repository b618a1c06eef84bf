package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.DetailProductResponse;

import app.detail.product.listener.ResponseCallbackAdapter;

public final class ProductDetailCallback implements BaseViewModel.ResponseCallback {

    public final CategoryViewModel.CategoryListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // CategoryListener declares nothing, so the compiler cannot check the listener's type. A
        // wrong type fails here at run time with ClassCastException.
        CategoryViewModel.CategoryListener categoryListener = this.callback;
        ((ResponseCallbackAdapter) categoryListener).liveData.postValue((DetailProductResponse) response);
    }

    public ProductDetailCallback(CategoryViewModel.CategoryListener callback) {
        this.callback = callback;
    }
}
