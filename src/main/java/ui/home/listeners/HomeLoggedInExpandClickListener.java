/*
 * Toggles the logged-in home's money section on each click. It flips flagUnused, then shows
 * moneyLayout with an up arrow when the flag is true and hides it with a down arrow when it is
 * false.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;
import com.brivinia.soft.vn.smartdealer.R;

public class HomeLoggedInExpandClickListener implements View.OnClickListener {
    public final UIV3HomeLoggIned loggedIn;

    public HomeLoggedInExpandClickListener(UIV3HomeLoggIned loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void onClick(View v) {
        if(loggedIn.flagUnused){
            loggedIn.flagUnused=false;
        }else{
            loggedIn.flagUnused=true;
        }
        // The flag is read after the flip, so a click that starts with it false expands the
        // section, and the next click collapses it.
        if(loggedIn.flagUnused){
            loggedIn.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_up);
            loggedIn.moneyLayout.setVisibility(View.VISIBLE);
        }else{
            loggedIn.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_down);
            loggedIn.moneyLayout.setVisibility(View.GONE);
        }
    }
}
