package app.ui.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxWithPercent;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Restyles a percentage input box on focus changes. It shows the focused gradient with the main
 * title colour, or the default gradient with a muted title colour.
 */
public class PercentEditBoxFocusListener implements UIV3InputBoxView.FocusListener {
    public final UIV3EditTextBoxWithPercent percentEditBox;

    public PercentEditBoxFocusListener(UIV3EditTextBoxWithPercent percent) {
        this.percentEditBox = percent;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // The root and title are updated together each time, so the box always matches its current
        // focus state.
        if (focused) {
            percentEditBox.root.setBackground(percentEditBox.getResources().getDrawable(R.drawable.gradient_edt_focused));
            percentEditBox.titleText.setTextColor(percentEditBox.getResources().getColor(R.color.text_main));
        } else {
            percentEditBox.root.setBackground(percentEditBox.getResources().getDrawable(R.drawable.gradient_edt_default));
            percentEditBox.titleText.setTextColor(percentEditBox.getResources().getColor(R.color.neural_600));
        }
    }
}
