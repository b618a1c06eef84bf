package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.TabSelectionListener;

/**
 * Handles the personal tab. listener must be a TabSelectionListener, or the cast throws on click.
 */
public class PersonalClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabClickListener listener;
    public PersonalClickListener(UIV3HomeBottomBar.TabClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        TabSelectionListener selection = (TabSelectionListener) listener;
        // Index 3 must match the personal slot that setIconDisable uses.
        selection.this$0.showTab(3);
        selection.this$0.currentTab = 3;
    }
}
