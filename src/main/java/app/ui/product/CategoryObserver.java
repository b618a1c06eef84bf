/*
 * Reacts to a category response by rebuilding the fragment's category list and handing it to the
 * fragment to build the tabs.
 */
package app.ui.product;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

public final class CategoryObserver implements Observer {
    public final ProductFragment fragment;

    public CategoryObserver(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings({"unchecked"})
    @Override public final void onChanged(Object v) {
        CategoryResponse data = (CategoryResponse) v;
        // Any failed, null or non-zero-error response leaves fragment.categories and the tabs
        // exactly as they were.
        if (data != null && data.isSuccess() && data.getData() != null
                && data.getData().getErrorCode() == 0 && data.getData().getItems() != null) {
            java.util.List items = data.getData().getItems();
            // A fresh list replaces the old one, so repeated responses never stack duplicate
            // categories.
            fragment.categories = new java.util.ArrayList<>();
            for (Object o : items) {
                com.brivinia.soft.vn.model.entities.category.CategoryItem i = (com.brivinia.soft.vn.model.entities.category.CategoryItem) o;
                fragment.categories.add(CategoryUI.builder()
                        .id(i.getId().longValue())
                        .name(i.getDisplay_name())
                        .build());
            }
            // Called only after the list is fully built; each category's name is later read by tab
            // position.
            fragment.setupTabs(fragment.getActivity(), fragment.categories);
        }
    }
}
