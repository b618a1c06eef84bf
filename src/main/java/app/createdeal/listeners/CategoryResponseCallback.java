/*
 * Observes category responses, stores the returned items on the fragment and turns each into a
 * NEED entry for the customer-need spinner; a nonzero error code or a missing response shows an
 * error toast instead.
 */
package app.createdeal.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.category.CategoryItem;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import java.util.ArrayList;

public final class CategoryResponseCallback implements Observer {
    public final CreateDealFragment fragment;

    @Override

    public final void onChanged(Object value) {
        CategoryResponse response = (CategoryResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                // Replacing the list rather than appending means each response fully supersedes
                // earlier categories.
                fragment.categoryItems = new ArrayList<>(response.getData().getItems());
                ArrayList<EntityArrayAdapter> list = new ArrayList<>();
                for (CategoryItem item : fragment.categoryItems) {
                    // The display name becomes the label and the id, as a string, becomes the
                    // value; an item with id 7 gives the value "7".
                    list.add(new EntityArrayAdapter(item.getDisplay_name(), item.getId().toString(), false,
                            EntityArrayAdapter.Type.NEED));
                }
                fragment.binding.spNeedOfUser.updateItems(list);
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            // A null response, an unsuccessful one and one without data all get the same generic
            // message.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }

    public CategoryResponseCallback(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
