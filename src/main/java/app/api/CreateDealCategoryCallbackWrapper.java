/*
 * Bridges a request's category result to a LiveData owned by the create-deal screen's outer
 * object; observers of categoryLiveData see each result.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CategoryResponse;

import app.ui.createdeal.CreateDealListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a CategoryResponse into categoryLiveData of a CreateDealListener's outer object.
 * CategoryCallbackWrapper serves OrderCompletionListener instead.
 */
public final class CreateDealCategoryCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final UserNotFoundListener.ListCallback target;

    public CreateDealCategoryCallbackWrapper(UserNotFoundListener.ListCallback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        UserNotFoundListener.ListCallback target = this.target;
        // A null response casts cleanly and is stored as null, so observers must accept null. Any
        // other response type throws ClassCastException.
        CategoryResponse arg = (CategoryResponse) obj;
        // Throws ClassCastException unless target is a CreateDealListener. A null outer throws
        // NullPointerException here.
        MutableLiveData<CategoryResponse> categoryLiveData = ((CreateDealListener) target).outer.categoryLiveData;
        // setValue must run on the main thread; elsewhere LiveData throws IllegalStateException.
        categoryLiveData.setValue(arg);

    }
}
