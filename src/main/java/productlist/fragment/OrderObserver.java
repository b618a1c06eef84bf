/*
 * Applies each order response from the view model to the fragment's order list. It reads and
 * writes the fragment's shared paging flags: isRequesting picks between replacing and appending
 * rows, and hasMore tells PagingScrollListener whether another page may be fetched. A null,
 * unsuccessful or data-less response only clears hasMore, which stops further paging until a fresh
 * request from the fragment succeeds.
 */
package productlist.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.model.entities.order.DetailOrder;
import com.brivinia.soft.vn.model.response.OrderResponse;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class OrderObserver implements Observer {
    public final ProductListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        OrderResponse response = (OrderResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // Error code 0 is the only case that fills rows; any other code falls through to the
            // empty-state handling below.
            if (response.getData().getErrorCode().intValue() == 0) {
                fragment.binding.captionView.setVisibility(View.INVISIBLE);
                ArrayList<OrderUI> list = new ArrayList<>();
                List<DetailOrder> items = response.getData().getItems();
                // An empty or null page means the server has nothing more, so hasMore stays false
                // and the scroll listener stops asking; a page with items allows one more fetch.
                if (items != null && !items.isEmpty()) {
                    for (DetailOrder order : items) {
                        list.add(OrderUI.builder().nameOrder(order.getProduct_name()).idOrder(order.getId())
                                .status(order.getStatus()).msisdnUser(order.getPhone_number())
                                .date(order.getCreated_at()).sellerName(order.getSeller_name())
                                .sellerId(order.getSeller_id()).channel(order.getChannel()).refCode(order.getRef_code())
                                .build());
                    }
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                }
                // first page replaces the list, later pages are appended
                if (fragment.isRequesting) {
                    Timber.d("#%s: items size: %s", fragment, list.size());
                    fragment.orderAdapter.setList(list);
                    fragment.orderAdapter.notifyDataSetChanged();
                    return;
                }
                fragment.orderAdapter.addData(list);
                return;
            }
            // A failed first page or filtered request shows the caption and empties the list,
            // while a failed later page keeps the rows already loaded.
            if (fragment.isRequesting) {
                fragment.binding.captionView.setVisibility(View.VISIBLE);
                fragment.orderAdapter.setList(new ArrayList<>());
            }
        }
        // Reached on every non-returning path, so a bad response never leaves paging enabled.
        fragment.hasMore = false;
    }

    public OrderObserver(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
