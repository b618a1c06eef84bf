/*
 * Flips the logged-in home's moneyVisible flag and then calls refreshMoneyVisibility, in that
 * order so the refresh sees the new value.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class HomeLoggedInToggleClickListener implements View.OnClickListener {
    public final UIV3HomeLoggIned loggedIn;

    public HomeLoggedInToggleClickListener(UIV3HomeLoggIned loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void onClick(View v) {
        loggedIn.moneyVisible=!loggedIn.moneyVisible;
        loggedIn.refreshMoneyVisibility();
    }
}
