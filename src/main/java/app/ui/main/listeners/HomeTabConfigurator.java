/*
 * Builds the custom view for each bottom tab when TabLayoutMediator attaches the TabLayout to its
 * pager. It inflates custom_tab_home into the tab, then sets a label, text color and icon chosen
 * by the tab's position. Position 0 starts in the selected color with the selected home icon, and
 * positions 1 to 3 start unselected. HomeTabSelectedListener later swaps these icons and colors as
 * the selection moves.
 */
package app.ui.main.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import java.util.Objects;

public final class HomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Supplies the strings and colors for the tab labels, and must be non-null whenever a tab is
     * configured.
     */
    public final MainActivity activity;
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Throws a NullPointerException before the tab is touched if no activity was given.
        Objects.requireNonNull(activity);
        tab.setCustomView(R.layout.custom_tab_home);
        View customView = tab.getCustomView();
        // Without an inflated custom view there is nothing to fill in, so the tab keeps its
        // default look.
        if(customView == null)
            return;
        TextView nameView = (TextView) customView.findViewById(R.id.name);
        ImageView iconView = (ImageView) customView.findViewById(com.telviren.idg.sdk.R.id.icon);
        // If the layout lacks either child, the tab keeps the bare custom view with no text or
        // icon set.
        if(nameView == null || iconView == null)
            return;

        // Any position other than 0 to 3 keeps the inflated layout with nothing filled in.
        switch(position) {
            case 0:
                nameView.setText(activity.getString(R.string.home_page));
                nameView.setTextColor(activity.getResources().getColor(R.color.tab_selected_color));
                iconView.setImageResource(R.drawable.ic_home_select);
                return;
            case 1:
                nameView.setText(activity.getString(R.string.hoa_hong));
                nameView.setTextColor(activity.getResources().getColor(R.color.tab_unselected_color));
                iconView.setImageResource(R.drawable.ic_hoahong_unselect);
                return;
            case 2:
                nameView.setText(activity.getString(R.string.vnpt_pay));
                nameView.setTextColor(activity.getResources().getColor(R.color.tab_unselected_color));
                iconView.setImageResource(R.drawable.ic_vnpt_pay_unselect);
                return;
            case 3:
                nameView.setText(activity.getString(R.string.personal));
                nameView.setTextColor(activity.getResources().getColor(R.color.tab_unselected_color));
                iconView.setImageResource(R.drawable.ic_people_unselect);
            default:
                break;
        }
    }
    public HomeTabConfigurator(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
