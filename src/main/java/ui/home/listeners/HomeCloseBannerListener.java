/*
 * Close-banner listener that only carries the logged-in home view.
 * IdentifiGuideActionClickListener casts to this type to reach loggedIn.identityGuide.
 */
package ui.home.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3IdentifiGuideWithAction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class HomeCloseBannerListener implements UIV3IdentifiGuideWithAction.OnCloseBannerListener {
    public final UIV3HomeLoggIned loggedIn;

    public HomeCloseBannerListener(UIV3HomeLoggIned loggedIn) {
        this.loggedIn = loggedIn;
    }
}
