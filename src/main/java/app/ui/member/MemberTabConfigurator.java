/*
 * Builds each tab for a TabLayoutMediator from the custom_tab_product layout, labeling it with the
 * name of the CategoryUI at the same position in tabTitles.
 */
package app.ui.member;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

import java.util.List;
import com.google.android.material.tabs.TabLayoutMediator;

public final class MemberTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MemberFragment fragment;
    public final List tabTitles;

    public MemberTabConfigurator(MemberFragment fragment, List tabTitles) {
        this.fragment = fragment;
        this.tabTitles = tabTitles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(R.layout.custom_tab_product);
        View view = tab.getCustomView();
        if (view != null) {
            TextView name = view.findViewById(R.id.tvField);
            if (tabTitles != null && !tabTitles.isEmpty()) {
                // tabTitles must hold CategoryUI items and have an entry for every tab position; a
                // null or empty list leaves the layout's default text.
                name.setText(((CategoryUI) tabTitles.get(position)).getName());
            }
            // Only position 0 starts in the selected color, matching the tab a TabLayout selects
            // first; MemberTabSelectedListener recolors tabs after that.
            name.setTextColor(fragment.context.getResources().getColor(position == 0 ? R.color.tab_selected_color : R.color.tab_unselected_color));
        }
    }
}
