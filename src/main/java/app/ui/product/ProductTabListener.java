/*
 * Keeps tab text colors in step with the selection and resets the search bar on each tab change.
 * It works with CategoryTabConfigurator, which sets the starting colors, and with
 * SearchToggleClickListener, which shares fragment.counter.
 */
package app.ui.product;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import app.util2.AppUtils;

// Tab selection listener for product search tabs
public class ProductTabListener implements TabLayout.OnTabSelectedListener {
    public final ProductFragment fragment;

    public ProductTabListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tv_field = customView.findViewById(R.id.tvField);
            int color = R.color.tab_unselected_color;
            tv_field.setTextColor(fragment.context.getResources().getColor(color));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tv_field = customView.findViewById(R.id.tvField);
            int color = R.color.tab_selected_color;
            tv_field.setTextColor(fragment.context.getResources().getColor(color));
        }
        // Reset search state on tab change
        fragment.binding.searchBar.container.setVisibility(View.INVISIBLE);
        fragment.binding.searchBar.edtSearch.setText("");
        AppUtils.hideKeyboard(fragment.getView());
        // Resetting to 0, an even value, makes the next search-toggle click open the bar again.
        fragment.counter.set(0);
    }
}
