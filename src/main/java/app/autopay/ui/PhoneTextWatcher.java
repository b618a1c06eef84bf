/*
 * Wraps another TextWatcher for the auto-pay activity's phone field and forwards every callback to
 * it first. onTextChanged then shows a warning while fewer than 10 characters remain after
 * removing spaces, and shows the clear icon whenever there is text. From 4 characters on, it
 * rewrites the field with Utility.formatCardNumber and keeps the cursor the same distance from the
 * end.
 */
package app.autopay.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.common.ui.Utility;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

public class PhoneTextWatcher implements TextWatcher {


  public final TextWatcher watcher;
  public final UIV3ActivityAutoPayNapTienDinhKy activity;

  public PhoneTextWatcher(UIV3ActivityAutoPayNapTienDinhKy parent, TextWatcher wrapped) {
    this.activity = parent;
    this.watcher = wrapped;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    watcher.beforeTextChanged(s, start, count, after);
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    watcher.onTextChanged(charSequence, start, before, count);
    if (charSequence != null && charSequence.toString().length() > 0) {
      if (activity.phoneEdit.getText().toString().replace(" ", "").length() < 10) {
        activity.warningText.setText("Số điện thoại không hợp lệ");
        activity.warningText.setVisibility(View.VISIBLE);
      } else {
        activity.warningText.setVisibility(View.GONE);
      }

      activity.closeImage.setVisibility(View.VISIBLE);
    } else {
      activity.warningText.setVisibility(View.GONE);
      activity.closeImage.setVisibility(View.GONE);
    }
    try {
      int length = activity.phoneEdit.getText().toString().trim().replaceAll(" ", "").length();
      String original = activity.phoneEdit.getText().toString().trim().replaceAll(" ", "");
      int originalLength = activity.phoneEdit.getText().length();
      int cursorPos = activity.phoneEdit.getSelectionStart();
      if (length >= 4) {
        // The watcher detaches itself before setText so the rewrite does not reenter
        // onTextChanged, and reattaches afterwards.
        activity.phoneEdit.removeTextChangedListener(this);
        String formated = Utility.formatCardNumber(original);
        activity.phoneEdit.setText(formated);
        int lengthFormatted = activity.phoneEdit.getText().length();
        // Shifts the cursor by the change in length: a cursor at 5 in 5 characters, reformatted to
        // 7, moves to 7. Below 0 it is clamped to 0; past the end it goes one before the last
        // character.
        int pos = cursorPos + lengthFormatted - originalLength;
        if (pos < 0) {
          pos = 0;
        }
        if (pos <= activity.phoneEdit.getText().length()) {
          activity.phoneEdit.setSelection(pos);
        } else {
          activity.phoneEdit.setSelection(activity.phoneEdit.getText().length() - 1);
        }
        activity.phoneEdit.addTextChangedListener(this);
      }
    } catch (Exception ex) {
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    watcher.afterTextChanged(s);
  }

}
