/*
 * Restyles an input box on focus changes. Gaining focus gives it the focused gradient and the
 * text_main title color; losing focus restores the default gradient and the neural_600 title
 * color.
 */
package ui.input.focus;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

public class InputFocusListener implements UIV3InputBoxView.FocusListener {

    public final UIV3EditTextBox inputBox;

    public InputFocusListener(UIV3EditTextBox inputBox){
        this.inputBox = inputBox;
    }

    /**
     * b is true when the box gains focus and false when it loses it. Both branches set the
     * background and the title color, so no style from the other state remains.
     */
    @Override
    public void onFocusChanged(boolean b) {
        if(b){
            inputBox.container.setBackground(inputBox.getResources().getDrawable(R.drawable.gradient_edt_focused));

            inputBox.titleView.setTextColor(inputBox.getResources().getColor(R.color.text_main));

        }
        else{
            inputBox.container.setBackground(inputBox.getResources().getDrawable(R.drawable.gradient_edt_default));

            inputBox.titleView.setTextColor(inputBox.getResources().getColor(R.color.neural_600));
        }
    }
}
