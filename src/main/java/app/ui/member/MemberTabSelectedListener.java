/*
 * Keeps tab text colors in step with selection and resets the search state on tab change.
 * Selecting a tab colors its custom tvField with tab_selected_color, hides the search panel,
 * empties the search field and hides the keyboard; unselecting only restores tab_unselected_color.
 * Reselecting does nothing.
 */
package app.ui.member;

import android.view.View;
import android.widget.TextView;

import app.util2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.member.MemberFragment;

public class MemberTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MemberFragment fragment;

    public MemberTabSelectedListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabTextView = (TextView) tabView.findViewById(R.id.tvField);
            tabTextView.setTextColor(fragment.context.getResources().getColor(R.color.tab_selected_color));
        }
        // INVISIBLE keeps the panel's space in the layout, unlike the GONE used by
        // SearchToggleListener.
        fragment.binding.infoPanel.container.setVisibility(View.INVISIBLE);
        fragment.binding.infoPanel.edtSearch.setText("");
        AppUtils.hideKeyboard(fragment.getView());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabTextView = (TextView) tabView.findViewById(R.id.tvField);
            tabTextView.setTextColor(fragment.context.getResources().getColor(R.color.tab_unselected_color));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
