/*
 * Handles a tap in a bottom sheet: it closes the sheet, then branches on the session's KYC status.
 * A status of 0 shows a one-button notice with a fixed Vietnamese title and message. Any other
 * status opens ActivityRegisterMMOnline.
 */
package app.transfer.ibft;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.text.LocalizedText;

public class MMRegisterClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final SessionManager walletInfo;
    public final Context context;

    public MMRegisterClickListener(BottomSheetDialog dialog, SessionManager walletInfo, Context context) {
        this.dialog = dialog;
        this.walletInfo = walletInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (walletInfo.getKycStatus() == 0) {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
            oneButtonDialog.setTitleText("Thông tin đang được xác thực");
            // The message is set only when the dialog has a message view. The title and the button
            // are set without any such check.
            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText(
                        "Hồ sơ định danh của bạn đã được " +
                                "gửi thành công. Bạn vui lòng đăng ký lại Tiền Di Động " +
                                "sau khi nhận được phản hồi về thông tin được xác thực.");
            }
            // Only the button label goes through LocalizedText.localize. The title and message are
            // set exactly as written.
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));

            // The wrapped ConfirmDialogClickListener does nothing, so tapping the button only does
            // whatever PositiveClickListener itself does.
            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new ConfirmDialogClickListener()));
            oneButtonDialog.showDialog();
        } else {
            Intent intent = new Intent(context, ActivityRegisterMMOnline.class);
            context.startActivity(intent);
        }
    }
}
