/*
 * Keeps tab label colors in step with the selection, and closes the filter panel and the keyboard
 * whenever a tab is selected.
 */
package app.ui.customer.listener;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import app.util2.AppUtils;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CustomerFragment fragment;

    public TabSelectedListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvField = (TextView) customView.findViewById(R.id.tvField);
            tvField.setTextColor(fragment.context.getResources().getColor(R.color.tab_selected_color));
        }
        // Switching tabs closes the filter panel opened by FilterToggleListener and keeps its
        // layout space.
        fragment.binding.contentRoot.setVisibility(View.INVISIBLE);
        AppUtils.hideKeyboard(fragment.getView());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvField = (TextView) customView.findViewById(R.id.tvField);
            tvField.setTextColor(fragment.context.getResources().getColor(R.color.tab_unselected_color));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
