/*
 * A plain Dialog that inflates the standard alert layout and binds its title, content and two
 * buttons in onCreate. The positive button is enabled and the negative one gets its own state. The
 * fields stay null until onCreate has run, which happens when the dialog is first created or
 * shown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3AlertDialog extends Dialog {

    public UIV3AlertDialog(@NonNull Context context) {
        super(context);
    }

    public UIV3Button positiveButton;
    public UIV3ButtonOutline negativeButton;
    public UIV3TextView titleView, contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_alertdialog);
        titleView = findViewById(R.id.text_tittle);
        contentView = findViewById(R.id.text_content);
        negativeButton = findViewById(R.id.button_negative);
        positiveButton = findViewById(R.id.button_positive);

        positiveButton.setEnabledState(true, true);
        negativeButton.updateState(false, false);
    }

}
