/*
 * Opens or closes the category screen's search bar on each click, using the fragment's shared
 * counter to track which one the next click does.
 */
package app.category.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;

import app.util2.AppUtils;

public final class CategorySearchToggleListener implements View.OnClickListener {
    public final CategoryFragment categoryFragment;

    public CategorySearchToggleListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Even counts open the search bar, odd counts close it
        if (categoryFragment.requestCounter.get() % 2 == 0) {
            // Focus moves to the search field before the bar is shown and the keyboard toggled, so
            // typing goes into the search field.
            categoryFragment.binding.searchBar.edtSearch.requestFocus();
            categoryFragment.binding.searchBar.container.setVisibility(View.VISIBLE);
            AppUtils.toggleKeyboard(view);
        } else {
            categoryFragment.binding.searchBar.container.setVisibility(View.GONE);
            AppUtils.hideKeyboard(view);
        }
        // Incremented after either branch, so clicks alternate: count 0 opens, 1 closes, 2 opens
        // again.
        categoryFragment.requestCounter.getAndIncrement();
    }
}
