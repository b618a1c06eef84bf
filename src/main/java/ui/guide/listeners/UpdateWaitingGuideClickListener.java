/*
 * When the update-waiting guide is clicked, shows a one-button dialog with a fixed title and
 * message on the home screen's context. That context comes from the guide's updateWaitingMMClick,
 * cast to GuideUpdateWaitingListener. Confirming runs PositiveClickListener with an
 * EmptyClickListener callback, so it adds no action of its own.
 */
package ui.guide.listeners;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideUpdateWaitingMM;

import app.ui.dialog.OneButtonDialog;
import ui.home.listeners.EmptyClickListener;
import ui.home.listeners.GuideUpdateWaitingListener;
import app.text.LocalizedText;

public class UpdateWaitingGuideClickListener implements View.OnClickListener {
    public final UIV3GuideUpdateWaitingMM guide;

    public UpdateWaitingGuideClickListener(UIV3GuideUpdateWaitingMM guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        GuideUpdateWaitingListener listener= (GuideUpdateWaitingListener) guide.updateWaitingMMClick;
        OneButtonDialog dialog = new OneButtonDialog(listener.home.getContext());
        dialog.setTitle("Thông tin đang được xác thực");
        TextView messageView = dialog.messageView;
        // messageView may be null, so the message is set only when it exists; the title and
        // confirmButton are used without a check.
        if (messageView != null) {
            messageView.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Tiền Di Động sau khi nhận được phản hồi về thông tin được xác thực.");
        }
        // Only the button label passes through LocalizedText.localize; the title and message are
        // set exactly as written.
        dialog.confirmButton.setText(LocalizedText.localize("Đồng Ý"));
        EmptyClickListener listener1=new EmptyClickListener();
        dialog.confirmButton.setOnClickListener(new PositiveClickListener(dialog, listener1));
        dialog.show();
    }
}
