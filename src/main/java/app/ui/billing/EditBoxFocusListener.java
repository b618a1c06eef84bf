/*
 * Restyles an input box on focus changes. Focused gives the focused gradient background and main
 * text colour for the title. Unfocused gives the default gradient and a muted title colour.
 */
package app.ui.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

public class EditBoxFocusListener implements UIV3InputBoxView.FocusListener {
    public final UIV3EditTextBoxV2 editBox;

    public EditBoxFocusListener(UIV3EditTextBoxV2 edit) {
        this.editBox = edit;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // Both the background and the title colour are set on every change, so the box never keeps
        // half of the other state.
        if (focused) {
            editBox.root.setBackground(editBox.getResources().getDrawable(R.drawable.gradient_edt_focused));
            editBox.titleText.setTextColor(editBox.getResources().getColor(R.color.text_main));
        } else {
            editBox.root.setBackground(editBox.getResources().getDrawable(R.drawable.gradient_edt_default));
            editBox.titleText.setTextColor(editBox.getResources().getColor(R.color.neural_600));
        }
    }
}
