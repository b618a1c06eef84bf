/*
 * Gives each tab a custom view showing its category name, and colors the first tab as selected.
 */
package app.ui.customer.listener;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import java.util.List;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CustomerFragment fragment;
    public final List categories;

    public TabConfigurator(CustomerFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    /**
     * TabSelectedListener changes these colors later as tabs are selected and unselected.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Inflates the layout into the tab; if the custom view is null, the tab is left as it is.
        tab.setCustomView(R.layout.custom_tab_product);
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvField = (TextView) customView.findViewById(R.id.tvField);
            // Position indexes categories directly, so the list must match the pager's items; with
            // a null or empty list, the label keeps its layout text.
            if (categories != null && !categories.isEmpty()) {
                tvField.setText(((CategoryUI) categories.get(position)).getName());
            }
            // The first tab starts out selected
            tvField.setTextColor(fragment.context.getResources()
                    .getColor(position == 0 ? R.color.tab_selected_color : R.color.tab_unselected_color));
        }
    }
}
