/*
 * Reacts to a voucher opened from a list by branching on its status, compared without regard to
 * case. The ACTIVE path writes the shared static ApiConstants.selectedGiftCard, which
 * VoucherUseClickListener also writes, and then hands any chosen service back to the host
 * fragment. The dialog paths wrap their button listeners in PositiveClickListener together with
 * the dialog. Any status that is not one of the four listed does nothing.
 */
package app.gift.ui;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

import app.config.ApiConstants;
import app.text.LocalizedText;
import app.promotion.list.HomeItemAdapter;
import app.home.reminder.VoucherAdapter;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;

/**
 * Implementation of VoucherAdapterListener that handles voucher detail callbacks.
 * Dispatches based on voucher status: ACTIVE shows services sheet, GIFT shows info dialog,
 * PROCESSING shows contact dialog, NEED_ACTIVE triggers activation task.
 */
public class VoucherStatusHandler implements VoucherAdapter.VoucherAdapterListener {
    /**
     * The fragment that supplies the context, the activity, service opening and the activation
     * task used by the branches.
     */
    public final GiftListFragment host;

    public VoucherStatusHandler(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onVoucherDetail(MyVoucherDetail voucherDetail) {
        // A null status returns before any equalsIgnoreCase call, which would otherwise throw a
        // NullPointerException.
        if (voucherDetail.getStatus() == null) {
            return;
        }
        if (voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
            // Builds a GiftCard from the detail with an empty second argument and a fixed 1 as the
            // fourth, and passes the title as both the third and eighth arguments. It replaces
            // whatever card was selected before.
            ApiConstants.selectedGiftCard = new GiftCard(
                    voucherDetail.getId(),
                    "",
                    voucherDetail.getTitle(),
                    1,
                    voucherDetail.getCreateDate(),
                    voucherDetail.getExpiredDate(),
                    voucherDetail.getVoucherValueFixed(),
                    voucherDetail.getTitle(),
                    voucherDetail.getDescription(),
                    voucherDetail.getVoucherValuePercent(),
                    voucherDetail.getVoucherValueMax(),
                    voucherDetail.getVoucherValue()
            );
            // The voucher's service code is passed to the sheet, and tapping an item forwards that
            // item to host.openService.
            AppUtils.showApplicableServicesSheet(
                    host.activity,
                    voucherDetail.getServiceCode(),
                    new HomeItemAdapter.OnHomeItemClickListener() {
                        @Override
                        public void onHomeItemClick(HomeItem item) {
                            host.openService(item);
                        }
                    });
        } else if (voucherDetail.getStatus().equalsIgnoreCase("GIFT")) {
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(host.getContext());
            dialog.setTitle("Thông Báo");
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            TextView messageView = dialog.messageView;
            // The message is set only when the dialog exposes a message view; the title and button
            // are set regardless.
            if (messageView != null) {
                messageView.setText("Thẻ quà tặng này chỉ dùng để tặng, khi đó người nhận được Thẻ quà sẽ được sử dụng.");
            }
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đóng"));
            VoucherStatusHandlerClickListener closeListener = new VoucherStatusHandlerClickListener();
            // The wrapped listener does nothing, so the only effect of a click is whatever
            // PositiveClickListener does with the dialog.
            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, closeListener));
            dialog.show();
        } else if (voucherDetail.getStatus().equalsIgnoreCase("PROCESSING")) {
            BaseDialog<TwoButtonDialog> dialog = new TwoButtonDialog(host.getContext());
            dialog.setTitle("Thông Báo");
            TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("Thẻ quà của bạn đang được sử dụng trên một giao dịch chưa kết thúc. Bạn vui lòng gọi đến Tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
            }
            twoButtonDialog.negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
            // The skip button is made visible explicitly. Like the close button in the GIFT
            // branch, it wraps a listener that does nothing.
            twoButtonDialog.showNegativeButton();
            ProcessingSkipClickListener skipListener = new ProcessingSkipClickListener();
            twoButtonDialog.negativeButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, skipListener));
            twoButtonDialog.positiveButton.setText(LocalizedText.localize("Gọi"));
            View.OnClickListener callListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DIAL action opens the dialer with the number filled in; it does not
                    // place the call itself.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:18000000"));
                    host.startActivity(intent);
                }
            };
            twoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, callListener));
            dialog.show();
        } else if (voucherDetail.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
            // Creates the host's inner task with this detail and the user id from the session,
            // then starts it with execute().
            host.new ActivateVoucherTask(voucherDetail, SessionManager.getInstance(host.getContext()).getUserId()).execute();
        }
    }
}
