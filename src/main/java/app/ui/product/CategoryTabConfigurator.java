/*
 * Fills each tab's custom view with a category name and a starting color. The mediator calls
 * onConfigureTab once per tab position, and ProductTabListener later recolors tabs as the
 * selection changes.
 */
package app.ui.product;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.product.ProductFragment;

import com.google.android.material.tabs.TabLayoutMediator;

public final class CategoryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ProductFragment fragment;
    public final java.util.List categories;

    public CategoryTabConfigurator(ProductFragment fragment, java.util.List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setCustomView(R.layout.custom_tab_product);
        
        // Set custom tab view with appropriate color
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tv_field = customView.findViewById(R.id.tvField);
            // Reads the list given to the constructor, not fragment.categories; with a null or
            // empty list the tab keeps the layout's default text.
            if (categories != null && !categories.isEmpty()) {
                tv_field.setText(((CategoryUI) categories.get(i)).getName());
            }
            // Only position 0 starts in the selected color, matching the tab shown first; every
            // other tab starts unselected.
            int colorRes = (i == 0) ? R.color.tab_selected_color : R.color.tab_unselected_color;
            tv_field.setTextColor(fragment.context.getResources().getColor(colorRes));
        }
    }
}
