/*
 * Holds the category response for its observers; repositoryCallback is the hook that a repository
 * calls with loaded results.
 */
package app.ui.customer.listener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;

import app.api.CategoryRepository;
import app.base.BaseViewModel;

public class CategoryViewModel extends BaseViewModel {

    public final MutableLiveData<CategoryResponse> categoryLiveData = new MutableLiveData<>();

    public final CategoryRepository.CategoryCallbacks repositoryCallback = new CategoryRepository.CategoryCallbacks() {
        @Override
        public void onCategoryLoaded(CategoryResponse response) {
            // Uses setValue, so this callback must arrive on the main thread.
            categoryLiveData.setValue(response);
        }

        // Order results are ignored by this view model.
        @Override
        public void onOrderLoaded(OrderResponse response) {

        }
    };

    public CategoryViewModel(Application application) {
        super(application);
    }
}
