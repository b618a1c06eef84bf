/*
 * Loads the next customer page when the list is scrolled to its last row while the fragment's
 * loading flag is true.
 */
package app.ui.customer.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final CustomerListFragment fragment;

    public LoadMoreScrollListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (fragment.loading && layoutManager != null) {
            int position = layoutManager.findLastCompletelyVisibleItemPosition();
            // Request the next page once the last item is reached
            if (position == fragment.adapter.getData().size() - 1) {
                // Cleared before the request, so later scroll events send nothing until the flag
                // is set again. For example, with 20 rows, a last fully visible position of 19
                // sends page 2.
                fragment.loading = false;
                fragment.page++;
                fragment.viewModel.searchCustomers(
                        fragment.getAuthHeader(),
                        fragment.phoneNumber,
                        fragment.expiredDate,
                        fragment.productCode,
                        String.valueOf(fragment.category.getId()),
                        fragment.page,
                        20);
            }
        }
    }
}
