/*
 * Click handler that switches the home screen to tab 9 by calling selectTab on the account panel's
 * control. The cast requires control to be a FragmentOwnerHolder, or it throws.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3.FragmentOwnerHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;

public class AccountPanelTab9ClickListener implements View.OnClickListener {
    public final UIV3HomeAccountPanel panel;

    public AccountPanelTab9ClickListener(UIV3HomeAccountPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ((FragmentOwnerHolder)panel.control).selectTab(9);
    }
}
