/*
 * Fills the order completion screen's second spinner from a category response. On success with
 * error code 0, the items are stored on the fragment as categoryItems. Each item becomes an
 * EntityArrayAdapter entry of type NEED, labelled with its display name and keyed by its id. A
 * null, unsuccessful or data-less response empties the spinner; a non-zero error code leaves it as
 * it was.
 */
package app.ordercompletion;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.category.CategoryItem;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import java.util.ArrayList;

public final class OrderCompletionCategoryObserver implements Observer {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionCategoryObserver(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onChanged(Object o) {
        CategoryResponse response = (CategoryResponse) o;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode() == 0) {
                orderCompletionFragment.categoryItems = new ArrayList<>();
                orderCompletionFragment.categoryItems = response.getData().getItems();
                ArrayList<EntityArrayAdapter> listNeed = new ArrayList<>();
                for (CategoryItem item : orderCompletionFragment.categoryItems) {
                    // The id goes through String.valueOf, so id 12 becomes the key "12".
                    listNeed.add(new EntityArrayAdapter(
                            item.getDisplay_name(),
                            String.valueOf(item.getId()),
                            false,
                            EntityArrayAdapter.Type.NEED));
                }
                // Replaces the spinner's whole item list, not just adding to it.
                orderCompletionFragment.binding.spinnerTwo.updateItems(listNeed);
            }
        } else {
            orderCompletionFragment.binding.spinnerTwo.updateItems(new ArrayList<>());
        }
    }
}
