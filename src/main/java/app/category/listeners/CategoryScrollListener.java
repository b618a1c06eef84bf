/*
 * Pages the category list as it is scrolled. When the last row is fully visible and the fragment
 * allows another load, it advances the page and requests it through the fragment's view model.
 * Screens opened from home search by keyword only; other screens also send the selected category's
 * id. It shares the fragment fields isRefreshing, currentPage and isNewSearch with
 * CategoryProductsObserver, which turns loading back on when a non-empty page arrives.
 */
package app.category.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;

public class CategoryScrollListener extends RecyclerView.OnScrollListener {

    public final CategoryFragment categoryFragment;

    public CategoryScrollListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    // Requests the next page once the list has been scrolled to its last item
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The isRefreshing check keeps repeated scroll events from sending duplicate requests
        // while a page is pending. For example, with 20 rows loaded the trigger is last visible
        // position 19.
        if (categoryFragment.isRefreshing && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == categoryFragment.adapter.getData().size() - 1) {
            // Cleared before the request, so later onScrolled calls are skipped until the observer
            // sets the flag again.
            categoryFragment.isRefreshing = false;
            categoryFragment.currentPage++;
            // Tells the observer to append the result rather than replace the list.
            categoryFragment.isNewSearch = false;
            if(categoryFragment.isFromHome()) {
                ProductRequest request = ProductRequest.builder()
                        .token(categoryFragment.getAuthHeader())
                        .recursive(0)
                        .keyword(categoryFragment.keyword)
                        .page(categoryFragment.currentPage)
                        .pageSize(20)
                        .build();
                categoryFragment.viewModel.fetchProductsByKeyword(request);
            } else {
                ProductRequest request = ProductRequest.builder()
                        .token(categoryFragment.getAuthHeader())
                        .recursive(0)
                        .keyword(categoryFragment.keyword)
                        .categoryId(categoryFragment.selectedCategory.getItemId())
                        .page(categoryFragment.currentPage)
                        .pageSize(20)
                        .build();
                categoryFragment.viewModel.fetchProductsByCategory(request);
            }
        }
    }
}
