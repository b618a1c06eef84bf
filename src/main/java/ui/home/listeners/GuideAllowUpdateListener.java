/*
 * Implements the guide's update-permission click type and keeps only a reference to the logged-in
 * home widget it was given.
 */
package ui.home.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideAllowUpdateMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class GuideAllowUpdateListener implements UIV3GuideAllowUpdateMM.UpdateMMClick{

    public final UIV3HomeLoggIned home;

    public GuideAllowUpdateListener(UIV3HomeLoggIned home){
        this.home = home;
    }

}
