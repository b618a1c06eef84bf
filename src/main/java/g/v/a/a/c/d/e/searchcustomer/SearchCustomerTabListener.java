/*
 * Colours the text of tabs that have a custom view, such as those set by
 * SearchCustomerTabTextConfigurator. The tvField label turns tab_selected_color on selection and
 * tab_unselected_color on deselection.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer.SearchCustomerFragment;

public class SearchCustomerTabListener implements TabLayout.OnTabSelectedListener {
    public final SearchCustomerFragment fragment;

    public SearchCustomerTabListener(SearchCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped; the colour is read from the fragment's context
        // resources.
        if (tab.getCustomView() != null) {
            TextView text = tab.getCustomView().findViewById(R.id.tvField);
            text.setTextColor(fragment.context.getResources().getColor(R.color.tab_unselected_color));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView text = tab.getCustomView().findViewById(R.id.tvField);
            text.setTextColor(fragment.context.getResources().getColor(R.color.tab_selected_color));
        }
    }
}
