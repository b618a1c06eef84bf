/*
 * Carries a category result to an OrderCompletionListener, casting the response and passing it on
 * unchanged.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CategoryResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a CategoryResponse into categoryLiveData of an OrderCompletionListener's outer object.
 * CreateDealCategoryCallbackWrapper targets CreateDealListener instead.
 */
public final class CategoryCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public CategoryCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        // A response of another type throws ClassCastException here; a null response passes the
        // cast and is set on the LiveData as null.
        CategoryResponse arg = (CategoryResponse) obj;
        MutableLiveData<CategoryResponse> categoryLiveData = ((OrderCompletionListener) target).outer.categoryLiveData;
        categoryLiveData.setValue(arg);

    }
}
