/*
 * Observer that rebuilds the fragment's product list from a product reply and shows it in
 * spinnerFive. Each returned group is flattened into ProductUI entries that carry the order's
 * phone number and fragment.productId. Entries with a name become PACKAGE spinner items keyed by
 * their item id.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.product.DetailItem;
import com.brivinia.soft.vn.model.entities.product.ProductItem;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductListObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public ProductListObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object rr) {
        DataResponse response = (DataResponse) rr;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                // Each good reply replaces the old list with a new one, while a non-zero error
                // code leaves both the list and the spinner untouched. fragment.orderDetail must
                // already be set, because its phone number is read for every entry.
                fragment.products = new ArrayList<>();
                Iterator<ProductItem> iterator = response.getData().getItems().iterator();
                while (iterator.hasNext()) {
                    for (DetailItem item : iterator.next().getProducts()) {
                        fragment.products.add(ProductUI.builder().nameItem(item.getName()).categoryId(item.getCategory_id())
                                .itemId(item.getId().longValue()).sellChannel(item.getSell_channel())
                                .msisdn(fragment.orderDetail.getPhone_number() != null ? fragment.orderDetail.getPhone_number() : "")
                                .orderId(fragment.productId).build());
                    }
                }
                ArrayList<EntityArrayAdapter> list = new ArrayList<>();
                for (ProductUI ui : fragment.products) {
                    // Unnamed products stay in fragment.products but are left out of the spinner,
                    // so spinner positions can differ from list indices; match entries by item id
                    // instead.
                    if (ui.getNameItem() != null) {
                        list.add(new EntityArrayAdapter(ui.getNameItem(), String.valueOf(ui.getItemId()), false,
                                EntityArrayAdapter.Type.PACKAGE));
                    }
                }
                fragment.binding.spinnerFive.updateItems(list);
            }
        } else {
            fragment.binding.spinnerFive.updateItems(new ArrayList<>());
        }
    }
}
