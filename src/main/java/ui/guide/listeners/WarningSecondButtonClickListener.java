/*
 * Routes a view click on the two-button warning guide to its buttonListener's onSecondaryClick,
 * letting any TwoButtonListener handle the second button.
 */
package ui.guide.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;

public class WarningSecondButtonClickListener implements View.OnClickListener {
    public final UIV3GuideWarningWith2Button button;

    public WarningSecondButtonClickListener(UIV3GuideWarningWith2Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if buttonListener was never set on the guide.
        button.buttonListener.onSecondaryClick();
    }
}
