/*
 * Builds a non-cancelable two-button alert with an icon on BaseDialog. The constructor binds the
 * views, enables both buttons and restyles the negative one through styleNegativeButton.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class ImageTwoButtonDialog extends BaseDialog<ImageTwoButtonDialog> {

    public UIV3Button negativeButton, positiveButton;
    public ImageView iconView;

    public ImageTwoButtonDialog(@NonNull Context context) {
        super(context);

        negativeButton = (UIV3Button) findViewById(R.id.button_negative);
        positiveButton = (UIV3Button) findViewById(R.id.button_positive);
        // This id comes from the com.telviren.idg.sdk R class rather than the app's own. If the
        // layout lacks a view with that id, iconView is null.
        iconView = (ImageView) findViewById(com.telviren.idg.sdk.R.id.image);

        positiveButton.setEnabledState(true, true);
        negativeButton.setEnabledState(true, true);

        // Called from the constructor, so every instance starts with the white negative button.
        styleNegativeButton();

        dialog.setCancelable(false);
    }


    /**
     * Returns this so it can be chained with other BaseDialog setters.
     */
    public ImageTwoButtonDialog styleNegativeButton() {
        negativeButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.neural_700));
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.uiv3_layout_alert_dialog_image_two_button;
    }

}
