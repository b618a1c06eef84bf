/*
 * A two-button alert with an image, built on BaseDialog's layout. The constructor finds both
 * buttons and the image, enables both buttons, gives the negative button a white background with
 * neutral text, and makes the dialog non-cancelable. No click listeners are attached here.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class SmallImageTwoButtonDialog extends BaseDialog<SmallImageTwoButtonDialog> {

  public UIV3Button negativeButton;
  public UIV3Button positiveButton;

  public ImageView imageView;

  public SmallImageTwoButtonDialog(Context context) {
    super(context);
    negativeButton = (UIV3Button)findViewById(R.id.button_negative);
    positiveButton = (UIV3Button) findViewById(R.id.button_positive);
    imageView = (ImageView) findViewById(com.telviren.idg.sdk.R.id.image);

    positiveButton.setEnabledState(true, true);
    negativeButton.setEnabledState(true, true);
    applyNegativeButtonStyle();

    dialog.setCancelable(false);
  }

  /**
   * Uses the context field from BaseDialog and returns this for chaining.
   */
  public SmallImageTwoButtonDialog applyNegativeButtonStyle() {

      {
        negativeButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.neural_700));

      }

    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.uiv3_layout_alert_dialog_small_image_two_button;
  }
}
