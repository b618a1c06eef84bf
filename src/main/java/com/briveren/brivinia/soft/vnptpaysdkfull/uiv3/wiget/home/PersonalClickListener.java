/*
 * Handles a tap on the personal tab. It casts the stored listener to HomeTabClickListener, which
 * throws ClassCastException for any other implementation. It then asks that listener's home
 * activity to select tab 3 and records 3 as selectedTab.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.HomeTabClickListener;

public class PersonalClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabClickListener listener;
    public PersonalClickListener(UIV3HomeBottomBar.TabClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        HomeTabClickListener selection = (HomeTabClickListener) listener;
        selection.home.selectHomeTab(3);
        selection.home.selectedTab = 3;
    }
}
