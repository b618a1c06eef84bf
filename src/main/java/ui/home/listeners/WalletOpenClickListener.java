/*
 * Opens UIV3WalletActivityNewV2 each time the view it is set on is clicked. The activity is
 * started from the logged-in home view's own context, and the intent carries no extras.
 */
package ui.home.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class WalletOpenClickListener implements View.OnClickListener {

    public final UIV3HomeLoggIned loggedIn;

    public WalletOpenClickListener(UIV3HomeLoggIned loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loggedIn.getContext(), UIV3WalletActivityNewV2.class);
        loggedIn.getContext().startActivity(intent);
    }
}
