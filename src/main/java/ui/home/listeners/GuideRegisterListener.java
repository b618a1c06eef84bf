/*
 * Implements the guide's register click type and keeps only a reference to the logged-in home
 * widget it was given.
 */
package ui.home.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideRegisterMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class GuideRegisterListener implements UIV3GuideRegisterMM.RegisterMMClick {

    public final UIV3HomeLoggIned home;

    public GuideRegisterListener(UIV3HomeLoggIned home){
        this.home = home;
    }

}
