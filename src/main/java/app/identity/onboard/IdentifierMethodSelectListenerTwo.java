/*
 * Handles a tap on an identifier method. It marks the first icon selected and the second not,
 * reports page 3 to the StepListener, and enables the submit button.
 */
package app.identity.onboard;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

public class IdentifierMethodSelectListenerTwo implements View.OnClickListener {
    public final UIV3IndentifierMethodIcon iconFirst;
    public final UIV3IndentifierMethodIcon iconSecond;
    public final StepListener callback;
    public final UIV3Button submitButton;

    public IdentifierMethodSelectListenerTwo(UIV3IndentifierMethodIcon iconFirst, UIV3IndentifierMethodIcon iconSecond, StepListener callback, UIV3Button submitButton) {
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.callback = callback;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(View v) {
        iconFirst.setStateNew(true);
        iconSecond.setStateNew(false);
        // Page 3 is the only difference from IdentifierMethodSelectListenerOne, which reports page
        // 1; both set the same icon states.
        callback.onPageSelected(3);
        submitButton.setEnabledState(true, true);
    }
}
