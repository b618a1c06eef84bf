/*
 * Handles a tap on the history tab. It casts the stored listener to HomeTabClickListener, which
 * throws ClassCastException for any other implementation. It then asks that listener's home
 * activity to select tab 2 and records 2 as selectedTab.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.HomeTabClickListener;

public class HistoryClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabClickListener listener;
    public HistoryClickListener(UIV3HomeBottomBar.TabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        HomeTabClickListener selection = (HomeTabClickListener) listener;
        selection.home.selectHomeTab(2);
        selection.home.selectedTab = 2;
    }
}
