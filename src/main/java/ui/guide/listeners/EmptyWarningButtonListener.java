/*
 * Implements the two-button warning guide's listener with both callbacks left empty, so pressing
 * either button does nothing when this listener is set.
 */
package ui.guide.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;

public class EmptyWarningButtonListener implements UIV3GuideWarningWith2Button.TwoButtonListener {
    @Override
    public void onPrimaryClick() {
        /* Default: Do nothing! */
    }

    @Override
    public void onSecondaryClick() {
        /* Default: Do nothing! */
    }
}
