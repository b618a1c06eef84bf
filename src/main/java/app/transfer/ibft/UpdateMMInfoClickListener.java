package app.transfer.ibft;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

import g.k.a.c.h.d_2;

import j.a.a.a_2;

/**
 * Closes the prompt dialog. Then it either opens the info update screen or shows a single-button
 * notice.
 */
public class UpdateMMInfoClickListener implements View.OnClickListener {
    public final d_2 dialog;
    public final Context context;

    public UpdateMMInfoClickListener(d_2 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The decision comes from Utility.isUpdateDue with the stored
        // ApiConstants.mmCheckResponse. A false result shows the notice instead of the update
        // screen.
        if (Utility.isUpdateDue(context, ApiConstants.mmCheckResponse)) {
            Intent intent = new Intent(context, ActivityUpdateMMInfor.class);
            context.startActivity(intent);
        } else {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
            oneButtonDialog.setTitleText("Thông Báo");
            // The message is set only when the dialog has a message view.
            if (oneButtonDialog.messageText != null) {
                oneButtonDialog.messageText.setText("Quá trình đăng ký Tiền Di Động của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.");
            }
            oneButtonDialog.positiveButton.setText(a_2.n("Đã Hiểu"));

            oneButtonDialog.positiveButton.setOnClickListener(
                    new OneButtonDialog.PositiveClickListener(
                            oneButtonDialog, new ConfirmClickListener()));
            oneButtonDialog.showDialog();
        }
    }
}
