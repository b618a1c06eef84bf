/*
 * Swaps the rounded money-input border between its focused and default drawables as the edit box
 * gains or loses focus.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.brivinia.soft.vn.smartdealer.R;

public class BorderEditFocusListener implements View.OnFocusChangeListener {
    public final UIV3BorderEditTextNew editBox;

    public BorderEditFocusListener(UIV3BorderEditTextNew edit) {
        this.editBox = edit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The drawable is looked up through the widget's own context on each focus change and set
        // on its root container.
        if (hasFocus) {
            editBox.root.setBackground(editBox.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_focus_new));

        } else {
            editBox.root.setBackground(editBox.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default_new));
        }
    }
}
