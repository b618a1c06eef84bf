/*
 * Click handler for the category screen's back control; each click asks the held fragment to
 * navigate to its start destination and touches no other state.
 */
package app.category.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;

public final class CategoryBackClickListener implements View.OnClickListener {
    public final CategoryFragment categoryFragment;

    public CategoryBackClickListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        categoryFragment.navigateToStartDestination();
    }
}
