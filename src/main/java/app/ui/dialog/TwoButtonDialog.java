/*
 * A two-button confirmation alert built on BaseDialog, which supplies the layout from getLayoutId,
 * the context, the message view and the title, message and dismiss calls. The constructor binds
 * both buttons and the title, fills the alias fields, enables both buttons, styles the negative
 * one and makes the dialog non-cancelable. Each click setter wraps the caller's listener so that
 * the dialog is dismissed before the listener runs. Most other methods forward to one of a few
 * setters and return this for chaining.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.text.LocalizedText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class TwoButtonDialog extends BaseDialog<TwoButtonDialog> {

  public UIV3Button negativeButton;
  public UIV3Button positiveButton;
  public UIV3Button mBtnCancel;
  public UIV3Button cancelButton;
  public UIV3Button mBtnOK;
  public UIV3Button okButton;
  public UIV3Button confirmButton;
  public UIV3Button rightButton;
  public UIV3Button leftButton;
  public android.widget.TextView mTextSubMessage;
  public UIV3TextView titleText;

  public TwoButtonDialog(Context context) {
    super(context);
    negativeButton = (UIV3Button)findViewById(R.id.button_negative);
    positiveButton = (UIV3Button) findViewById(R.id.button_positive);
    titleText = (UIV3TextView) findViewById(R.id.text_tittle);
    // mBtnCancel, cancelButton and leftButton all refer to the negative button, and on the next
    // line four names refer to the positive one. A change made through any alias affects the same
    // view.
    mBtnCancel = cancelButton = leftButton = negativeButton;
    mBtnOK = okButton = confirmButton = rightButton = positiveButton;
    // messageView comes from BaseDialog, and this field is only another name for it.
    mTextSubMessage = messageView;

    positiveButton.setEnabledState(true, true);
    negativeButton.setEnabledState(true, true);
    applyNegativeButtonStyle();

    dialog.setCancelable(false);
  }

  public TwoButtonDialog applyNegativeButtonStyle() {

      {
        negativeButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        // ContextCompat.getColor turns the color resource into an ARGB int before it is applied.
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.neural_700));

      }

    return this;
  }

  /**
   * textColor is an ARGB color int, not a resource id. Passing R.color.neural_700 itself would be
   * read as a raw color, so resolve it first, as applyNegativeButtonStyle does.
   */
  public TwoButtonDialog setNegativeButtonStyle(int drawableId, int textColor) {

    negativeButton.setBackgroundResource(drawableId);
    negativeButton.setTextColor(textColor);
    return this;

  }

  public TwoButtonDialog setNegativeClickListener(final View.OnClickListener listener) {
    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        // The dismiss comes first, so the listener runs with the dialog closed; a null listener
        // throws on click, after the dismissal.
        dismiss();

          listener.onClick(v);


      }
    });
    return this;
  }

  public TwoButtonDialog setNegativeText(String text) {
    negativeButton.setText(LocalizedText.toDisplayText(text));
    return this;
  }

  public TwoButtonDialog setPositiveClickListener(final View.OnClickListener listener) {
    positiveButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
          dismiss();
          listener.onClick(v);

      }
    });
    return this;
  }

  public TwoButtonDialog setPositiveText(String text) {
    positiveButton.setText(LocalizedText.toDisplayText(text));
    return this;
  }

  /**
   * Only sets VISIBLE, so it undoes a hide done elsewhere and has no effect on a button that is
   * already visible.
   */
  public TwoButtonDialog showNegativeButton() {
    negativeButton.setVisibility(View.VISIBLE);
    return this;
  }

  public TwoButtonDialog setConfirmText(String text) {
    return setPositiveText(text);
  }

  public TwoButtonDialog setPositiveButtonText(String text) {
    return setPositiveText(text);
  }

  public TwoButtonDialog setHeader(String title) {
    return setTitle(title);
  }

  public TwoButtonDialog setTittle(String title) {
    return setTitle(title);
  }

  public TwoButtonDialog setOkText(String text) {
    return setPositiveText(text);
  }

  public TwoButtonDialog setCancelButtonStyle(int drawableId, int textColor) {
    return setNegativeButtonStyle(drawableId, textColor);
  }

  /**
   * Forwards to refreshButtons, so both buttons are enabled and the negative style is applied
   * again.
   */
  public TwoButtonDialog initButtons() {
    return refreshButtons();
  }

  public TwoButtonDialog withTitle(String title) {
    return setTitle(title);
  }

  /** Enables both buttons again and restores the negative button's style. */
  public TwoButtonDialog refreshButtons() {
    positiveButton.setEnabledState(true, true);
    negativeButton.setEnabledState(true, true);
    return applyNegativeButtonStyle();
  }

  public TwoButtonDialog setOkButtonTitle(String text) {
    return setPositiveText(text);
  }

  @Override
  public int getLayoutId() {
    return R.layout.uiv3_layout_alerttwodialog;
  }
}
