package app.ui.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxWithIcon;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Restyles an input box that has an icon as its focus changes. The focused gradient goes with the
 * main title colour, and the default gradient with a muted title colour.
 */
public class IconEditBoxFocusListener implements UIV3InputBoxView.FocusListener {
    public final UIV3EditTextBoxWithIcon iconEditBox;

    public IconEditBoxFocusListener(UIV3EditTextBoxWithIcon icon) {
        this.iconEditBox = icon;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // The same drawables and colours are used as for the plain edit box, so both kinds of box
        // look alike in each state.
        if (focused) {
            iconEditBox.root.setBackground(iconEditBox.getResources().getDrawable(R.drawable.gradient_edt_focused));
            iconEditBox.titleText.setTextColor(iconEditBox.getResources().getColor(R.color.text_main));
        } else {
            iconEditBox.root.setBackground(iconEditBox.getResources().getDrawable(R.drawable.gradient_edt_default));
            iconEditBox.titleText.setTextColor(iconEditBox.getResources().getColor(R.color.neural_600));
        }
    }
}
