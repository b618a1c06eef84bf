package app.ui.billing;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Toggles a password input between plain and masked text on each click. It flips the view's
 * isMasked flag and swaps the eye icon to match.
 */
public class PasswordVisibilityToggleListener implements View.OnClickListener {
   public final UIV3PasswordInputView passwordView;

   @Override
   public void onClick(View v) {
      boolean masked = this.passwordView.isMasked;
      // The cursor position is read before the transformation is swapped and put back afterwards,
      // so it stays where the user left it.
      int position = this.passwordView.editText.getSelectionStart();
      if (masked) {
         // HideReturnsTransformationMethod shows the typed characters as they are.
         this.passwordView.editText.setTransformationMethod(new HideReturnsTransformationMethod());
         this.passwordView.editText.setSelection(position);
         this.passwordView.eyeIcon.setImageResource(R.drawable.ic_uiv3_show_hide_money);
         this.passwordView.isMasked = false;
      } else {
         // Masking goes back to the view's own MaskTransformationMethod, with the closed-eye icon.
         this.passwordView.editText.setTransformationMethod(new UIV3PasswordInputView.MaskTransformationMethod());
         this.passwordView.editText.setSelection(position);
         this.passwordView.eyeIcon.setImageResource(R.drawable.ic_close_eye_uiv3);
         this.passwordView.isMasked = true;
      }

   }

   public PasswordVisibilityToggleListener(UIV3PasswordInputView passwordView) {
      this.passwordView = passwordView;
   }
}
