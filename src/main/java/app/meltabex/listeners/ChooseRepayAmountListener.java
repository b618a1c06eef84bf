/*
 * Opens the repayment amount dialog for the loan detail screen and turns the chosen amount into a
 * repayment request. An amount equal to the loan's remaining balance first shows a confirm dialog
 * and, if the user accepts, is sent as a FULL repayment. Any other amount is sent straight away as
 * PART. Nothing happens while the screen has no loan loaded.
 */
package app.meltabex.listeners;
import app.text.LocalizedText;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.AmountConfirmClickListener;
import app.ui.dialog.AmountDismissClickListener;
import app.ui.dialog.LoanPaymentDialog;
import app.ui.dialog.TwoButtonDialog;
import androidx.core.content.ContextCompat;

public class ChooseRepayAmountListener implements View.OnClickListener {
    public final ActivityMeltaBexDetailSeaBank activity;

    @Override
    public void onClick(View view) {
        GetLoanInfo loanInfo = activity.loanInfo;
        if (loanInfo != null) {
            // ConfirmFullRepayListener passes true for this flag when it opens the same dialog.
            // The listener below receives the selected value as payType, which is compared against
            // the remaining amount.
            LoanPaymentDialog dialog = new LoanPaymentDialog(activity, false, loanInfo, new LoanPaymentDialog.OnPayTypeSelectedListener() {
                @Override
                public void onPayTypeSelected(final int payType) {
                    // Paying the whole remaining amount is treated as a full repayment after confirmation.
                    if (payType == activity.loanInfo.getRemainAmount()) {
                        // Example: with a remaining balance of 5,000,000, an entry of 5,000,000
                        // reaches this dialog, while an entry of 2,000,000 goes straight to the
                        // PART call below.
                        TwoButtonDialog dialog = new TwoButtonDialog(activity);
                        dialog.setTitleText(activity.getString(R.string.phone_ban_dialog_title));
                        TextView textView = dialog.messageView;
                        if (textView != null) {
                            textView.setText("Quý khách nhập số tiền gốc muốn trả bằng số dư nợ còn lại của khoản vay. \nHệ thống sẽ thực hiện yêu cầu như trả toàn bộ khoản vay. \nBạn có muốn tiếp tục?");
                        }
                        // The negative button gets an empty listener, so declining does only what
                        // the dialog's click wrapper does.
                        dialog.negativeButton.setText(LocalizedText.localize("Từ Chối, Quay Lại"));
                        dialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(activity, R.color.colorWhite));
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý, Tiếp Tục"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        PartialRepayCancelListener cancelListener = new PartialRepayCancelListener();
                        dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, cancelListener));

                        TextView messageTextView = dialog.messageView;
                        if (messageTextView != null) {
                            // Left gravity keeps the multi-line message, which is split on its
                            // newlines, aligned to the left edge.
                            messageTextView.setGravity(Gravity.LEFT);
                        }

                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // payType is declared final so this anonymous listener can capture
                                // it and reuse the entered amount when the user confirms.
                                activity.requestRepayment(activity, payType, "FULL");
                            }
                        };

                        dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, clickListener));
                        dialog.showDialog();
                    } else {
                        activity.requestRepayment(activity, payType, "PART");
                    }
                }
            });
            // The amount dialog's own buttons are wired after it is built, and the cancel side
            // gets an empty listener.
            dialog.positiveButton.setOnClickListener(new AmountConfirmClickListener(dialog));
            ChooseRepayDismissListener clickListener = new ChooseRepayDismissListener();
            dialog.negativeButton.setOnClickListener(new AmountDismissClickListener(dialog, clickListener));
            dialog.show();
        }
    }

    public ChooseRepayAmountListener(ActivityMeltaBexDetailSeaBank activity) {
        this.activity = activity;
    }
}
