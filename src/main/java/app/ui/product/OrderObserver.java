/*
 * Turns an order response into OrderUI rows and writes them into the fragment's adapter. It also
 * sets fragment.canLoadMore, which ProductScrollListener reads before asking for the next page. It
 * reads fragment.needsReload, which the scroll listener sets to false, to decide between replacing
 * and appending.
 */
package app.ui.product;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.model.response.OrderResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;
import timber.log.Timber;

public final class OrderObserver implements Observer {
    public final ProductFragment fragment;

    public OrderObserver(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings({"unchecked"})
    @Override public final void onChanged(Object v) {
        OrderResponse data = (OrderResponse) v;
        if (data != null && data.isSuccess() && data.getData() != null) {
            if (data.getData().getErrorCode() == 0) {
                java.util.List<OrderUI> arl = new java.util.ArrayList<>();
                java.util.List<com.brivinia.soft.vn.model.entities.order.DetailOrder> items =
                    data.getData().getItems();
                if (items != null && !items.isEmpty()) {
                    for (Object o : items) {
                        com.brivinia.soft.vn.model.entities.order.DetailOrder I = (com.brivinia.soft.vn.model.entities.order.DetailOrder) o;
                        arl.add(OrderUI.builder()
                                .nameOrder(I.getProduct_name())
                                .idOrder(I.getId())
                                .status(I.getStatus())
                                .msisdnUser(I.getPhone_number())
                                .date(I.getCreated_at())
                                .sellerName(I.getSeller_name())
                                .sellerId(I.getSeller_id())
                                .channel(I.getChannel())
                                .refCode(I.getRef_code())
                                .customerName(I.getCustomer_name())
                                .categoryId(I.getCategory_id())
                                .categoryName(I.getCategory_name())
                                .build());
                    }
                    // Any non-empty page reopens paging; the scroll listener still fetches only
                    // when the item count is a multiple of 20.
                    fragment.canLoadMore = true;
                } else {
                    // An empty page means the end of the data, so scrolling stops asking for more.
                    fragment.canLoadMore = false;
                }
                // Update adapter content - reload or append
                if (fragment.needsReload) {
                    fragment.productAdapter.setList(arl);
                } else {
                    fragment.productAdapter.addData(arl);
                }
            } else {
                // Error code non-zero, but still update adapter with empty list if needed
                if (fragment.needsReload) {
                    // A reload that fails clears the old rows instead of leaving them on screen;
                    // an append that fails keeps the rows already shown.
                    fragment.productAdapter.setList(new java.util.ArrayList<>());
                }
                fragment.canLoadMore = false;
            }
        } else {
            // A null or unsuccessful response changes no rows, only logs and stops paging.
            Timber.d("#%s: response null or data null", fragment);
            fragment.canLoadMore = false;
        }
    }
}
