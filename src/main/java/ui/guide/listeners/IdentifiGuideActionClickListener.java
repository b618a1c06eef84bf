/*
 * Click handler for the identity guide's action. It sets the shared ApiConstants.busyFlag and
 * hides the logged-in home's identityGuide view, which it reaches through the guide's close-banner
 * listener.
 */
package ui.guide.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3IdentifiGuideWithAction;

import app.config.ApiConstants;
import ui.home.listeners.HomeCloseBannerListener;

public class IdentifiGuideActionClickListener implements View.OnClickListener {
    public final UIV3IdentifiGuideWithAction action;

    public IdentifiGuideActionClickListener(UIV3IdentifiGuideWithAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Requires closeBannerListener to be a HomeCloseBannerListener, or this cast throws.
        HomeCloseBannerListener listener= (HomeCloseBannerListener) action.closeBannerListener;
        ApiConstants.busyFlag=true;
        listener.loggedIn.identityGuide.setVisibility(View.GONE);
    }
}
