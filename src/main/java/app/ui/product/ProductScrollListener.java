/*
 * Asks for the next page of orders when the user scrolls to the last fully visible row. It works
 * through state on the fragment: canLoadMore gates requests, pageNumber counts pages, and
 * needsReload=false makes OrderObserver append instead of replace.
 */
package app.ui.product;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

// Scroll listener for RecyclerView to load more items
public class ProductScrollListener extends RecyclerView.OnScrollListener {
    public final ProductFragment fragment;

    public ProductScrollListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The last row counts only if it is completely visible and its position equals the
        // adapter's last index.
        if (fragment.canLoadMore
                && linearLayoutManager != null
                && linearLayoutManager.findLastCompletelyVisibleItemPosition()
                == fragment.productAdapter.getData().size() - 1) {
            // Cleared before any request so more scroll events cannot start a second fetch;
            // OrderObserver sets it true again when a non-empty page arrives.
            fragment.canLoadMore = false;
            // Load more data
            if (fragment.isOrder && fragment.isTrialRole()) {
                // Pages hold 20 items, so a count such as 40 means the last page was full and page
                // 3 is fetched; 35 means a short last page and nothing is fetched.
                if (fragment.productAdapter.getData().size() % 20 == 0) {
                    fragment.pageNumber += 1;
                    fragment.needsReload = false;
                    if (fragment.memberId != null) {
                        // With a memberId the filtered call also passes "1" in the search slot and
                        // the member id; otherwise "0" is passed.
                        fragment.viewModel.fetchOrdersFiltered(
                            fragment.getAuthHeader(), "0", String.valueOf(1), 
                            fragment.pageNumber.toString(), String.valueOf(20),
                            fragment.searchKeyword, fragment.memberId);
                    } else {
                        fragment.viewModel.fetchOrders(
                            fragment.getAuthHeader(), "0", String.valueOf(0), 
                            fragment.pageNumber.toString(), String.valueOf(20),
                            fragment.searchKeyword);
                    }
                }
            }
        }
    }
}
