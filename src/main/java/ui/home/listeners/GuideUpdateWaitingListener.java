/*
 * Implements the guide's update-waiting click type and keeps only a reference to the logged-in
 * home widget it was given.
 */
package ui.home.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideUpdateWaitingMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class GuideUpdateWaitingListener implements UIV3GuideUpdateWaitingMM.UpdateWaitingMMClick{

    public final UIV3HomeLoggIned home;

    public GuideUpdateWaitingListener(UIV3HomeLoggIned home){
        this.home = home;
    }

}
