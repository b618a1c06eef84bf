/*
 * Routes a view click on the two-button warning guide to its buttonListener's onPrimaryClick,
 * letting any TwoButtonListener handle the first button.
 */
package ui.guide.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;

public class WarningFirstButtonClickListener  implements View.OnClickListener {
    public final UIV3GuideWarningWith2Button button;

    public WarningFirstButtonClickListener(UIV3GuideWarningWith2Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if buttonListener was never set on the guide.
        button.buttonListener.onPrimaryClick();
    }
}
