package app.api;

import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

/**
 * Loads the category list through AppUtils.getConfig().getCategoryList(). The result is routed to
 * the listener's onCategoryLoaded via an ExistingWalletCallback that also posts this model's
 * loadState.
 */
public class CategoryViewModel extends BaseViewModel {

    public CategoryViewModel(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }

    public interface CategoryCallbacks {
        void onCategoryLoaded(CategoryResponse response);
        void onOrderLoaded(OrderResponse response);
    }

    public void loadCategories(CategoryCallbacks callback) {
        // Only onCategoryLoaded is wired here. It receives null when the call fails, the body is
        // empty or the status is 401.
        AppUtils.getConfig().getCategoryList()
                .enqueue(new ExistingWalletCallback(this,
                        (BaseViewModel.ResponseCallback<CategoryResponse>) callback::onCategoryLoaded));
    }

    /**
     * Marker type that ProductDetailCallback casts to ResponseCallbackAdapter.
     */
    public interface CategoryListener {

    }
}
