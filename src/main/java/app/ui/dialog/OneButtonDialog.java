/*
 * A single-button alert built on BaseDialog, which supplies the layout named by getLayoutId, the
 * context, the message view and the title, message, show and dismiss calls. The constructor looks
 * up views right after super, so BaseDialog must have inflated the layout by then. Every button
 * field holds the same button. Most methods are aliases that forward to one setter and return this
 * for chaining.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.text.LocalizedText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class OneButtonDialog extends BaseDialog<OneButtonDialog> {

  public UIV3Button positiveButton;
  public UIV3Button okButton;
  public UIV3Button confirmButton;
  public UIV3Button btnPositive;
  public UIV3Button button;
  public UIV3Button dialogNegativeButton;
  public UIV3Button actionButton;
  public UIV3Button buttonView;
  public UIV3TextView titleText;

  public OneButtonDialog(Context context) {
    super(context);
    positiveButton = (UIV3Button) findViewById(R.id.button_positive);
    positiveButton.setEnabledState(true, true);
    // The chained assignment makes all seven alias fields refer to positiveButton, so a change
    // made through any of them affects the one visible button.
    okButton = confirmButton = btnPositive = button = dialogNegativeButton = actionButton = buttonView = positiveButton;

    titleText = (UIV3TextView) findViewById(R.id.text_tittle);
    // Back presses and outside touches cannot close it; it closes only through the button's
    // listener or a dismiss call such as close.
    dialog.setCancelable(false);
  }


  public OneButtonDialog setPositiveClickListener(final View.OnClickListener listener) {
    positiveButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Dismissing first means the listener runs with the dialog already closed; a null listener
        // throws only when the button is clicked.
        dismiss();
        listener.onClick(v);

      }
    });
    return this;
  }

  public OneButtonDialog setPositiveText(String text) {
    // The text passes through LocalizedText.toDisplayText before it reaches the button.
    positiveButton.setText(LocalizedText.toDisplayText(text));
    return this;
  }

  public OneButtonDialog setButtonText(String text) {
    return setPositiveText(text);
  }

  public OneButtonDialog setDetailText(String message) {
    return setMessage(message);
  }

  public OneButtonDialog setTittle(String title) {
    return setTitle(title);
  }

  public void close() {
    dismiss();
  }

  public OneButtonDialog setHeader(String title) {
    return setTitle(title);
  }

  public OneButtonDialog title(String title) {
    return setTitle(title);
  }

  public OneButtonDialog withTitle(String title) {
    return setTitle(title);
  }

  public OneButtonDialog withMessage(String message) {
    return setMessage(message);
  }

  public void display() {
    show();
  }

  @Override
  public int getLayoutId() {
    return R.layout.uiv3_layout_alertdialog_one_button;
  }

  /** Button action that is handed the dialog; set through BaseDialog.PositiveClickListener. */
  public interface OnButtonClickListener extends BaseDialog.OnPositiveClickListener<BaseDialog> {
  }
}
