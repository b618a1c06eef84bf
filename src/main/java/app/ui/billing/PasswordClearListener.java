package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;

/**
 * Clears the wrapped password input by setting its editText to an empty string on click. The
 * masked state and the eye icon stay unchanged.
 */
public class PasswordClearListener implements View.OnClickListener {
   public final UIV3PasswordInputView passwordView;

   public PasswordClearListener(UIV3PasswordInputView passwordView) {
      this.passwordView = passwordView;
   }

   @Override
   public void onClick(View v) {
      this.passwordView.editText.setText("");
   }
}
