/*
 * Handles the Next button on register step one. It hides the keyboard and parses the amount and
 * term fields into the activity's LoanDataInfo. It then checks the applicant's age, taken from the
 * session date of birth and shifted by the loan term. An age inside the allowed band opens the
 * next register screen with the collected data; any other age shows an error dialog. A failure in
 * parsing or any lookup is swallowed, and the click then does nothing.
 */
package app.meltabex.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepOne;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepPlus;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class RegisterNextClickListener implements View.OnClickListener {
    public final ActivityMeltaBexRegisterStepOne activity;

    public RegisterNextClickListener(ActivityMeltaBexRegisterStepOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            /**
             * Hide keyboard before do something.
             */
            try {
                // Hiding the keyboard has its own try block, so a failure here still lets the form
                // be processed.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusView = activity.getWindow().getCurrentFocus();
                if (currentFocusView != null) {
                    imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            } catch (Exception exception) {
            }

            // Dots, commas and surrounding spaces are stripped, so a grouped amount like
            // "1.500.000" parses as 1500000. An empty loan, total or month field makes parseLong
            // throw and ends the click silently. Only the active amount falls back to "0" when its
            // field is empty.
            String loanAmountString = activity.loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            String totalLoanAmountString = activity.sumAmountView.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
            String activeAmountString = "0";
            if (!TextUtils.isEmpty(activity.activeAmountInput.getText().toString())) {
                activeAmountString = activity.activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            }
            String monthAmountString = activity.monthAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();

            // A LoanDataInfo is created only when none exists yet, so values from an earlier click
            // are overwritten in place.
            if (activity.loanDataInfo == null)
                activity.loanDataInfo = new LoanDataInfo();
            activity.loanDataInfo.setSumAmount(Long.parseLong(totalLoanAmountString));
            activity.loanDataInfo.setLoanAmount(Long.parseLong(loanAmountString));
            activity.loanDataInfo.setActiveAmount(Long.parseLong(activeAmountString));
            activity.loanDataInfo.setMountAmount(Long.parseLong(monthAmountString));


            String dob = SessionManager.getInstance(activity).getDob();
            // The session date of birth is split on "/" and read as day, month and year. For
            // example, "15/06/1990" gives the parts 15, 06 and 1990, which are passed to
            // Calendar.set in year, month, day order.
            String[] dobStringArray = dob.split("/");
            Calendar calendarDob = Calendar.getInstance();
            calendarDob.set(Integer.parseInt(dobStringArray[2]), Integer.parseInt(dobStringArray[1]), Integer.parseInt(dobStringArray[0]));

            // Shift the birth date back by the loan term so the age is taken at the end of the loan.
            calendarDob.add(Calendar.MONTH, (int) activity.loanDataInfo.getMountAmount() * -1);

            // "Now" is rebuilt from the AppUtils year and month plus the day of the current
            // timestamp, so both calendars are filled through Calendar.set.
            Calendar calendarNow = Calendar.getInstance();
            final int currentYear = AppUtils.getYear(AppUtils.currentTimestamp());
            final int currentMonth = AppUtils.getMonth(AppUtils.currentTimestamp());
            final Timestamp timestamp = AppUtils.currentTimestamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(timestamp.getTime()));
            calendarNow.set(currentYear, currentMonth, calendar.get(Calendar.DATE));

            int age = AppUtils.calculateAge(calendarDob.getTime(), calendarNow.getTime());
            // Accepted ages are 22 to 54 inclusive, measured after the term shift. With a 24-month
            // term and an age in whole years from calculateAge, an applicant aged 53 counts as 55
            // and is refused, while one aged 52 counts as 54 and passes.
            if (age >= 22 && age <= 54) {
                // The next screen receives the chosen button id, the eKYC response, the activity's
                // dataInfo and the filled LoanDataInfo.
                Intent intent = new Intent(activity, ActivityMeltaBexRegisterStepPlus.class);
                intent.putExtra("chooseButtonId", activity.chooseButtonId);
                intent.putExtra("registerEkycResponse", activity.ekycResponse);
                intent.putExtra("strDataInfo", activity.dataInfo);
                intent.putExtra("loanDataInfo", activity.loanDataInfo);

                activity.startActivity(intent);
            } else {
                // Outside the range, a one-button dialog reports the wrong age. Its listener does
                // nothing, so the user stays on this screen.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                oneButtonDialog.setTitleText(activity.getString(R.string.error_dialog_title));
                if (oneButtonDialog.messageView != null) {
                    oneButtonDialog.messageView.setText("Không đúng số tuổi quy định");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.get("Đã Hiểu"));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                View.OnClickListener positiveClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveClickListener));
                oneButtonDialog.showDialog();
            }
        } catch (Exception exception) {
        }
    }
}
