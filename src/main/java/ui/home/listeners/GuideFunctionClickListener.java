/*
 * Maps the logged-in home's two guide-function callbacks onto tab switches. The primary action
 * selects tab 13 and the secondary selects tab 12, both through the account panel's control cast
 * to FragmentOwnerHolder.
 */
package ui.home.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3.FragmentOwnerHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class GuideFunctionClickListener implements UIV3HomeLoggIned.GuideFunctionListener {
    public final UIV3HomeAccountPanel panel;

    public GuideFunctionClickListener(UIV3HomeAccountPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPrimaryAction() {
        ((FragmentOwnerHolder)panel.control).selectTab(13);
    }

    @Override
    public void onSecondaryAction() {
        ((FragmentOwnerHolder)panel.control).selectTab(12);
    }
}
