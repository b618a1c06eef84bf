/*
 * Handles a tap by closing the current bottom sheet and opening an image dialog that tells the
 * user the receiver has not yet provided full personal details. The negative button skips. The
 * positive button opens the system share sheet with a plain-text invitation asking the receiver to
 * complete their details. Each button action is wrapped in a listener bound to the dialog before
 * it is attached.
 */
package app.transfer.ibft;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.ImageTwoButtonDialog;
import app.ui.dialog.ImageTwoButtonNegativeClickListener;
import app.ui.dialog.ImageTwoButtonPositiveClickListener;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

public class ShowReceiverGuideClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;
   public final Context context;

   public ShowReceiverGuideClickListener(BottomSheetDialog dialog, Context context) {
      this.dialog = dialog;
      this.context = context;
   }

   @Override
   public void onClick(View v) {
      // The sheet closes before the new dialog is built, so the two are never shown together.
      this.dialog.dismiss();
      BaseDialog fragment = new ImageTwoButtonDialog(this.context);
      String confirmMessage = "Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên Walletra nhé.";
      // The message is set only when the dialog exposes a message view. Title, buttons and icon
      // are set regardless.
      if (fragment.messageText != null) {
         fragment.messageText.setText(confirmMessage);
      }

      ((ImageTwoButtonDialog)fragment).setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
      ((ImageTwoButtonDialog)fragment).negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
      ((ImageTwoButtonDialog)fragment).styleNegativeButton();
      ((ImageTwoButtonDialog)fragment).iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
      ((ImageTwoButtonDialog)fragment).positiveButton.setText(LocalizedText.localize("Gửi Hướng Dẫn"));
      // The skip action reaches the negative button through the wrapper whose name says positive.
      // The pairing follows the objects, not the names.
      SkipClickListener dismissClickListener = new SkipClickListener();
      ImageTwoButtonPositiveClickListener clickListener = new ImageTwoButtonPositiveClickListener((ImageTwoButtonDialog)fragment, dismissClickListener);
      ((ImageTwoButtonDialog)fragment).negativeButton.setOnClickListener(clickListener);
      View.OnClickListener shareClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Uses the standard SEND action with plain text. The chooser makes the user pick a
            // target app each time.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Hướng dẫn");
            sendIntent.putExtra("android.intent.extra.TEXT", "Mình muốn chuyển tiền cho bạn qua Ví Walletra, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://walletra.example/tb1/");
            ShowReceiverGuideClickListener.this.context.startActivity(Intent.createChooser(sendIntent, "Chia Sẻ Qua"));
         }
      };
      // The share action reaches the positive button through the wrapper whose name says negative.
      ImageTwoButtonNegativeClickListener negativeClickListener = new ImageTwoButtonNegativeClickListener((ImageTwoButtonDialog)fragment, shareClickListener);
      ((ImageTwoButtonDialog)fragment).positiveButton.setOnClickListener(negativeClickListener);
      ((ImageTwoButtonDialog)fragment).show();
   }
}
