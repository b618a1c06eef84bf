/*
 * Closes a bottom sheet, then passes the stored ApiConstants.mmCheckResponse to
 * Utility.isUpdateDue to choose what happens next. A true result opens ActivityUpdateMMInfor. A
 * false result shows a one-button notice with a fixed Vietnamese title and message.
 */
package app.transfer.ibft;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.text.LocalizedText;

public class UpdateMMInfoClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;

    public UpdateMMInfoClickListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The check reads a static response held in ApiConstants, so the outcome depends on
        // whatever value was last stored there.
        if (Utility.isUpdateDue(context, ApiConstants.mmCheckResponse)) {
            Intent intent = new Intent(context, ActivityUpdateMMInfor.class);
            context.startActivity(intent);
        } else {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
            oneButtonDialog.setTitleText("Thông Báo");
            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText("Quá trình đăng ký Tiền Di Động của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.");
            }
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));

            // The inner ConfirmClickListener has an empty onClick, so the button adds no action
            // beyond what PositiveClickListener does.
            oneButtonDialog.positiveButton.setOnClickListener(
                    new OneButtonDialog.PositiveClickListener(
                            oneButtonDialog, new ConfirmClickListener()));
            oneButtonDialog.showDialog();
        }
    }
}
