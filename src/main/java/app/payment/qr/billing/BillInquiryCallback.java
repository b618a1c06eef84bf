/*
 * Handles the result of a bill inquiry started from a QR detail screen, reading all state through
 * the owner task's parent fragment. Each of the three outcomes first dismisses that fragment's
 * loading dialog. On success it compares the billed amount with the scanned QR amount. A mismatch
 * shows a two-button dialog that can open the dialer on a hotline. A match builds two
 * '#'-delimited strings and opens either a payment detail screen or a payment method selection
 * screen, chosen by whether the service channel is enabled. Failure shows a one-button notice,
 * while an error only dismisses the loading dialog.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.wallet.network.InquireCommonCallback;

public class BillInquiryCallback implements InquireCommonCallback {
    /**
     * Gives access to the parent fragment's loading dialog, scanned QR content, context and
     * activity launching.
     */
    public final MyTvPackageQrDetailFragment.CheckQrCodeTask owner;

    public BillInquiryCallback(MyTvPackageQrDetailFragment.CheckQrCodeTask newOwner) {
        this.owner = newOwner;
    }

    @Override
    public void onSuccess(InquireCommonResponse response) {
        this.owner.parent.loadingDialog.dismiss();
        String string = response.getBillAmount();
        // Starts at -1 so a null or non-numeric bill amount, whose parse throws and is swallowed,
        // keeps -1. For example, "150000" parses to 150000, while "abc" stays -1.
        int sumAmount = -1;
        try {
            sumAmount = Integer.valueOf(string);
        } catch (Exception ignored) {
        }
        // The billed amount must match the amount from the scanned QR content
        if (sumAmount != Integer.valueOf(this.owner.parent.qrContent.amount)) {
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this.owner.parent.getActivity());
            twoButtonDialog.setTitle(this.owner.parent.getString(R.string.phone_ban_dialog_title));
            // The message view can be null, so the text is only set when it exists.
            if (twoButtonDialog.messageText != null) {
                twoButtonDialog.messageText.setText("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến số hotline của Sample Vision: 18000000");
            }
            twoButtonDialog.negativeButton.setText(LocalizedText.localize("Đóng"));
            twoButtonDialog.positiveButton.setText(LocalizedText.localize("Gọi ngay"));
            final CloseClickListener closeClickListener = new CloseClickListener();
            // The "Đóng" button gets a no-op listener wrapped in the dialog's own click wrapper,
            // the same wrapper used for the call button.
            twoButtonDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(twoButtonDialog, closeClickListener));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed.
                    Uri intentUri = Uri.parse("tel:18000000");
                    Intent intent = new Intent(Intent.ACTION_DIAL, intentUri);
                    owner.parent.startActivity(intent);
                }
            };
            twoButtonDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(twoButtonDialog, listener));
            twoButtonDialog.show();
        } else {
            String billCycle = "";
            String billId = "";
            String amount = "";
            String detail2 = "";
            // Fields 1 to 4 of the '#'-split bill info are used only when there are at least five
            // parts; otherwise amount, bill cycle, bill id and detail stay empty strings. For
            // example, "x#50000#30#desc#B123" gives amount "50000", detail "desc", bill id "B123",
            // and a bill cycle built from "30" and " ngày".
            String[] history_detail_ar = this.owner.parent.qrContent.billInfo.split("#");
            if (history_detail_ar.length > 4) {
                amount = history_detail_ar[1];
                billCycle = PaymentHelper.appendTwo(new StringBuilder(), history_detail_ar[2], " ngày");
                billId = history_detail_ar[4];
                detail2 = history_detail_ar[3];
            }
            // Assembled by PaymentHelper from, in argument order, "225#", bill id, "#VNP##",
            // amount, "#", detail, "#" and bill cycle.
            String historyDetail = PaymentHelper.appendAllThree(PaymentHelper.concat5("225#", billId, "#VNP##", amount, "#"), detail2, "#", billCycle);
            String phone = "";
            // The phone stays empty unless a session is logged in.
            SessionManager sessionManager = SessionManager.getInstance(this.owner.parent.getContext());
            if (sessionManager.isLoggedIn()) {
                phone = SessionManager.getInstance(this.owner.parent.getContext()).getPhone();
            }

            // Field order is inquire id, amount, bill id, QR code, phone and the constant 1,
            // joined by '#'. With no login the phone is empty, so the string ends in "##1".
            StringBuilder billingInquireBuilder = new StringBuilder();
            billingInquireBuilder.append(response.getInquireId());
            billingInquireBuilder.append("#");
            billingInquireBuilder.append(amount);
            billingInquireBuilder.append("#");
            billingInquireBuilder.append(billId);
            billingInquireBuilder.append("#");
            billingInquireBuilder.append(this.owner.parent.qrContent.qrCode);
            billingInquireBuilder.append("#");
            billingInquireBuilder.append(phone);
            billingInquireBuilder.append("#");
            billingInquireBuilder.append(1);

            String billingInquireResponse = billingInquireBuilder.toString();

            // The detail route also preselects the wallet through bankName, isWallet,
            // paymentSelected and channelId. The selection route passes only the shared extras.
            // The response and QR content go in as Serializable values.
            if (Utility.isServiceChannelEnabled(this.owner.parent.getContext())) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", response.getServiceId());
                bundle.putString("paymentType", "VNP_HST");
                // Here sumAmount equals the QR amount, because the mismatch branch handled every
                // other value.
                bundle.putInt("sumAmount", sumAmount);
                bundle.putSerializable("inquireCommonResponse", response);
                bundle.putString("billingInquireResponse", billingInquireResponse);
                bundle.putString("historyDetail", historyDetail);
                bundle.putSerializable("qrContent", this.owner.parent.qrContent);
                bundle.putString("bankName", "Tài khoản ví điện tử");
                bundle.putBoolean("isWallet", true);
                bundle.putString("paymentSelected", "WALLET");
                bundle.putInt("channelId", 1);

                Intent intent = new Intent(this.owner.parent.getContext(), ActivityPaymentDetail.class);
                intent.putExtras(bundle);

                owner.parent.startActivity(intent);
            } else {
                Intent intent = new Intent(this.owner.parent.getContext(), ActivityPaymentMethodSelection.class);
                intent.putExtra("serviceType", response.getServiceId());
                intent.putExtra("paymentType", "VNP_HST");
                intent.putExtra("sumAmount", sumAmount);
                intent.putExtra("inquireCommonResponse", response);
                intent.putExtra("billingInquireResponse", billingInquireResponse);
                intent.putExtra("historyDetail", historyDetail);
                intent.putExtra("qrContent", this.owner.parent.qrContent);
                this.owner.parent.startActivity(intent);
            }

        }
    }

    @Override
    public void onError(String throwable) {
        // No message is shown on error; the loading dialog is only closed.
        this.owner.parent.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(InquireCommonResponse inquireCommonResponse) {
        this.owner.parent.loadingDialog.dismiss();
        // The single "Đồng Ý" button wraps AcknowledgeClickListener, whose onClick does nothing.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this.owner.parent.getContext());
        oneButtonDialog.setTitle("Thông Báo");
        if (oneButtonDialog.messageText != null) {
            oneButtonDialog.messageText.setText("Đăng ký thất bại. Quý khách vui lòng thử lại sau.");
        }
        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
        OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(oneButtonDialog, new AcknowledgeClickListener());
        oneButtonDialog.positiveButton.setOnClickListener(positiveClickListener);
        oneButtonDialog.show();
    }
}
