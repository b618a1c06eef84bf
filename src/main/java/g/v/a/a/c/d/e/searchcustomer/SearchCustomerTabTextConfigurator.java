/*
 * Configures each tab for a TabLayoutMediator by inflating custom_tab_product and putting the tab
 * name of the matching ItemInfo into its tvField.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.model.entities.getinfo.ItemInfo;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class SearchCustomerTabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List items;

    public SearchCustomerTabTextConfigurator(List items) {
        this.items = items;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(R.layout.custom_tab_product);
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvText = customView.findViewById(R.id.tvField);
            if (tvText != null) {
                // position indexes items directly, so items must hold an ItemInfo for every tab
                // position; a missing custom view or tvField leaves the tab text unset.
                tvText.setText(((ItemInfo) items.get(position)).getTab_name());
            }
        }
    }
}
