package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Switches a titled edit field between the focused and normal background resources held by the
 * widget, and its title between the main colour and a dark neutral.
 */
public class TitledEditFocusListener implements View.OnFocusChangeListener {
    public final UIV3EditTextWithTittleNew titledEdit;

    public TitledEditFocusListener(UIV3EditTextWithTittleNew titledEdit) {
        this.titledEdit = titledEdit;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            // The background resource IDs come from the widget's own fields, so each instance can
            // set its own pair.
            titledEdit.rootView.setBackgroundResource(titledEdit.focusedBackground);
            titledEdit.titleView.setTextColor(titledEdit.getResources().getColor(R.color.text_main));
        } else {
            titledEdit.rootView.setBackgroundResource(titledEdit.normalBackground);
            // The unfocused title uses neural_900, darker than the neural_600 used by the input
            // box listeners.
            titledEdit.titleView.setTextColor(titledEdit.getResources().getColor(R.color.neural_900));
        }

    }
}
