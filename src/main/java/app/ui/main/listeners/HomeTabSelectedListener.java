/*
 * Keeps the custom tab views in step with the TabLayout selection. When a tab becomes selected,
 * its icon switches to the "select" drawable for its position and its label takes the selected
 * color. When a tab loses selection, the "unselect" drawable and the unselected color come back.
 * It relies on each tab already holding the custom view with icon and name children that
 * HomeTabConfigurator set up, with positions 0 to 3 in the same order.
 */
package app.ui.main.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Used only to read the tab color resources.
     */
    public final MainActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // A tab without a custom view is skipped entirely, so neither its icon nor its label color
        // changes.
        if(customView == null)
            return;

        ImageView iconView = (ImageView) customView.findViewById(R.id.icon);

        // The position picks the icon; for example, selecting position 2 shows ic_vnpt_pay_select.
        // Any other position outside 0 to 3 keeps its icon, but the label below still takes the
        // selected color.
        int position = tab.getPosition();
        if(position != 0) {
            if(position != 1) {
                if(position != 2) {
                    if(position == 3)
                        iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_people_select);
                }
                else {
                    iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_vnpt_pay_select);
                }
            }
            else {
                iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_hoahong_select);
            }
        }
        else {
            iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_home_select);
        }

        ((TextView) customView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.name)).setTextColor(activity.getResources().getColor(com.brivinia.soft.vn.smartdealer.R.color.tab_selected_color));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if(customView == null)
            return;

        ImageView iconView = (ImageView) customView.findViewById(R.id.icon);

        // Mirrors onTabSelected: position 1 losing selection shows ic_hoahong_unselect. The label
        // returns to the unselected color whatever the position.
        int position = tab.getPosition();
        if(position != 0) {
            if(position != 1) {
                if(position != 2) {
                    if(position == 3)
                        iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_people_unselect);
                }
                else {
                    iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_vnpt_pay_unselect);
                }
            }
            else {
                iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_hoahong_unselect);
            }
        }
        else {
            iconView.setImageResource(com.brivinia.soft.vn.smartdealer.R.drawable.ic_home_unselect);
        }

        ((TextView) customView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.name)).setTextColor(activity.getResources().getColor(com.brivinia.soft.vn.smartdealer.R.color.tab_unselected_color));
    }

    public HomeTabSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
