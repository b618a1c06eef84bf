/*
 * Builds a non-cancelable single-button alert with one image on BaseDialog, using the layout
 * returned by getLayoutId.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class ImageOneButtonDialog extends BaseDialog<ImageOneButtonDialog> {

    public UIV3Button positiveButton;
    public ImageView logoView;
    public ImageView iconView;
    public ImageView imageView;

    public ImageOneButtonDialog(@NonNull Context context) {
        super(context);

        positiveButton = (UIV3Button) findViewById(R.id.button_positive);
        positiveButton.setEnabledState(true, true);

        logoView = (ImageView) findViewById(R.id.ivLogo);
        // All three image fields point to the same ivLogo view, so setting an image through any of
        // them changes that one image.
        iconView = imageView = logoView;

        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.uiv3_layout_alertdialog_image_one_button;
    }

}
