/*
 * Click handler that hides the soft keyboard for the clicked view, then moves the category
 * fragment along its notify navigation action.
 */
package app.category.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.category.CategoryFragment;

import app.util2.AppUtils;

public final class CategoryNotifyClickListener implements View.OnClickListener {
    public final CategoryFragment categoryFragment;

    public CategoryNotifyClickListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Hidden first so the keyboard is not left open after the fragment navigates to the next
        // screen.
        AppUtils.hideKeyboard(view);
        categoryFragment.navigateTo(R.id.action_to_notify);
    }
}
