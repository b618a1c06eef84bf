/*
 * Loads the next page of orders when the user scrolls the order list to its end. It runs only in
 * order mode while the fragment's hasMore flag is set, and it clears that flag before requesting
 * so that repeated scroll events fire at most one request until OrderObserver sets it again.
 */
package productlist.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final ProductListFragment fragment;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (fragment.isOrder && fragment.hasMore) {
            if (linearLayoutManager != null) {
                // Triggers when the last adapter row is fully visible; with 20 rows loaded that is
                // position 19.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == fragment.orderAdapter.getData().size() - 1) {
                    //bottom of list!
                    fragment.hasMore = false;
                    // Page numbers start at 1 from initData, so the first scroll to the end asks
                    // for page 2.
                    fragment.page += 1;
                    // False makes OrderObserver append the next page instead of replacing the
                    // list.
                    fragment.isRequesting = false;
                    if (fragment.category != null) {
                        // The member request always sends status "1"; the other request sends "1"
                        // or "3, 11, 12" on the commission screen, depending on isSuccess, and
                        // otherwise the code of the current status filter; both use the same page
                        // size of 20 as initData.
                        if (fragment.memberId != null)
                            fragment.viewModel.fetchOrdersForMember(fragment.getAuthHeader(),
                                    fragment.category.getChannel().code,
                                    String.valueOf(1),
                                    fragment.page.toString(),
                                    String.valueOf(20),
                                    fragment.keyword,
                                    fragment.memberId);
                        else
                            fragment.viewModel.fetchOrders(fragment.getAuthHeader(),
                                    fragment.category.getChannel().code,
                                    fragment.isCommission? fragment.isSuccess ? String.valueOf(1) : "3, 11, 12" : String.valueOf(fragment.statusFilter.code),
                                    fragment.page.toString(),
                                    String.valueOf(20),
                                    fragment.keyword);
                    }


                }
            }
        }
    }

    public PagingScrollListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
