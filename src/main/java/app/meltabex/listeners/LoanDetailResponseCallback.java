/*
 * Receives the loan detail lookup result for the loan detail screen and fills that screen's views
 * from it. On success it stores the returned loan as the screen's loanInfo, which the repayment
 * listeners later read. It also formats amounts with the screen's amountFormat, converts three
 * server dates, and switches the layout between the settled and active states. Missing data closes
 * the screen at once, and a failed lookup closes it after the user dismisses an error notice.
 */
package app.meltabex.listeners;
import app.text.LocalizedText;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetailSeaBank;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.callbacks.GetLoanCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LoanDetailResponseCallback implements GetLoanCallback {
    public final ActivityMeltaBexDetailSeaBank activity;

    @Override
    public void onSuccess(GetLoanResponse getLoanResponse) {
        GetLoanInfo data = getLoanResponse.getData();
        if (data != null) {
            // The loan is stored first, so later button handlers see it even if a view update
            // below throws.
            activity.loanInfo = data;

            // The loan id and the term come from the createLoanInfo held by the screen, not from
            // the response.
            activity.loanIdView.setText(activity.createLoanInfo.getLoanTransactionId());
            activity.loanContractIdView.setText(data.getNumberConstract());
            activity.loanAmountView.setText(activity.amountFormat.format(data.getOriginLoanAmount()) + " đ");
            activity.monthAmountView.setText(activity.createLoanInfo.getLoanTerm() + " tháng");
            activity.debtView.setText(activity.amountFormat.format(data.getRemainAmount()) + " đ");
            activity.bankInterestRateView.setText(data.getInterestRate() + "%/năm");
            activity.bankAccountView.setText(data.getBankAccount());
            activity.totalAmountView.setText(activity.amountFormat.format(data.getTotalAmountRepaymentPeriod()) + " đ");

            String strCreateDate = "";
            String strExpire = "";
            String strNextExpire = "";
            // A date that fails to parse stops the parsing and leaves the remaining dates empty.
            try {
                // Locale.UK makes the AM/PM marker parse as English text. Input must be
                // month/day/year, then the time, then that marker.
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.UK);
                strNextExpire = AppUtils.formatDate(AppUtils.toTimestamp(formatter.parse(data.getNextRepaymentPeriod())));
                strCreateDate = AppUtils.formatDate(AppUtils.toTimestamp(formatter.parse(data.getOpeningDate())));
                strExpire = AppUtils.formatDate(AppUtils.toTimestamp(formatter.parse(data.getDueDate())));
            } catch (Exception ee) {

            }

            activity.nextExpireDateView.setText(strNextExpire);
            activity.createDateView.setText(strCreateDate);
            activity.expireDateView.setText(strExpire);

            try {
                // The overdue balance arrives as text. For "1500000" the row shows that number
                // formatted by amountFormat plus " đ". Empty text hides the row, and so does any
                // value Integer.parseInt rejects, such as a decimal or a number beyond int range.
                if (!TextUtils.isEmpty(data.getOverdueBalance())) {
                    activity.overdueBalanceLayout.setVisibility(View.VISIBLE);
                    activity.overdueBalanceView.setText(activity.amountFormat.format(Integer.parseInt(data.getOverdueBalance())) + " đ");
                } else {
                    activity.overdueBalanceLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                activity.overdueBalanceLayout.setVisibility(View.GONE);
            }

            // A settled loan hides both repayment buttons and the next-date row and shows the
            // createLoanInfo note instead. A throw while setting that note is ignored.
            if (data.getFinalSettlementStatus()) {
                activity.payAllButton.setVisibility(View.GONE);
                activity.payOneButton.setVisibility(View.GONE);
                activity.nextDateLayout.setVisibility(View.GONE);
                activity.descriptionLayout.setVisibility(View.VISIBLE);
                try {
                    activity.descriptionView.setText(activity.createLoanInfo.getMoreInfo());
                } catch (Exception e) {
                }
                activity.statusView.setText("Đã tất toán");
            } else {
                activity.payAllButton.setVisibility(View.VISIBLE);
                activity.payOneButton.setVisibility(View.VISIBLE);
                activity.nextDateLayout.setVisibility(View.VISIBLE);
                activity.descriptionLayout.setVisibility(View.GONE);
                activity.statusView.setText("Hồ sơ giải ngân thành công");
            }

        } else {
            // Without loan data nothing can be shown, so the screen is closed.
            activity.finish();
        }
    }

    @Override
    public void onFailure(GetLoanResponse getLoanResponse) {
        String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
        // Message priority: the text mapped to the error code, then the server's description, then
        // the busy-system default. A throw during the lookup keeps the default set above.
        try {
            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(getLoanResponse.errorCode))) {
                errorMsg = ApiConstants.mainMessages.get(getLoanResponse.errorCode);
            } else if (!TextUtils.isEmpty(getLoanResponse.errorDescription)) {
                errorMsg = getLoanResponse.errorDescription;
            } else {
                errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            }
        } catch (Exception e) {
        }

        OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setTitleText("Thông Báo");
        dialog.setMessageText(errorMsg);
        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
        // Dismissing the notice closes the detail screen, since it has no loan to display.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        };
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
        dialog.showDialog();
    }

    public LoanDetailResponseCallback(ActivityMeltaBexDetailSeaBank activity) {
        this.activity = activity;
    }
}
