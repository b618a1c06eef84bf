/*
 * Builds the category tabs from a category response. It fills the fragment's category list with a
 * leading tab of id 0 followed by one entry per returned item. It then gives that list to the
 * pager adapter and attaches the tab layout to the pager. A response that fails any check is
 * ignored without feedback.
 */
package app.ui.customer.listener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.model.entities.category.CategoryItem;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import app.ui.adapter.CategoryPagerAdapter;
import app.ui.binding.TabPagerBinding;

import java.util.ArrayList;
import java.util.List;

public final class CategoryResponseObserver implements Observer {
    public final CustomerFragment fragment;

    public CategoryResponseObserver(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object _response) {
        CategoryResponse response = (CategoryResponse) _response;
        if (response != null && response.isSuccess() && response.getData() != null && response.getData().getErrorCode().intValue() == 0) {
            List<CategoryItem> items = response.getData().getItems();
            ArrayList<CategoryUI> list = new ArrayList<>();
            // The list is replaced rather than extended, so repeated responses do not duplicate
            // tabs; tab positions equal list indices, which TabConfigurator uses to look up names.
            fragment.categories = list;
            // Leading "all" tab with id 0
            list.add(CategoryUI.builder().id(0L).name("T\u1ea5t c\u1ea3").build());
            // getItems() must be non-null here; ids are widened to long for CategoryUI.
            for (CategoryItem item : items) {
                fragment.categories.add(CategoryUI.builder().id(item.getId().longValue()).name(item.getDisplay_name()).build());
            }
            FragmentActivity activity = fragment.getActivity();
            List<CategoryUI> categories = fragment.categories;
            CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(activity, categories);
            fragment.binding.viewPager.setAdapter(pagerAdapter);
            TabPagerBinding binding = fragment.binding;
            // Attached only after the pager has its adapter, which TabLayoutMediator requires;
            // TabConfigurator labels and colors each tab.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabConfigurator(fragment, categories)).attach();
            TabLayout tabLayout = fragment.binding.tabLayout;
            TabSelectedListener tabSelectedListener = new TabSelectedListener(fragment);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }
}
