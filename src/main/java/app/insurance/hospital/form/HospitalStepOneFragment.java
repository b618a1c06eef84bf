/*
 * First step of the hospital form. The user picks a package through a bottom sheet, a start date
 * through a date picker, and optionally a count of extra people (1 to 19) behind a checkbox.
 * PackageOptionListener, DatePickListener and the count watcher write into this fragment's public
 * fields and call updateNextButton, which reflects only the count check. Tapping next re-validates
 * all three inputs, and then FeeFetchTask asks for the fee in the background. On success it writes
 * the package, price, fee and date into the hosting activity and moves its pager to page 1; on
 * failure it shows a message dialog.
 */
package app.insurance.hospital.form;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.pvi.person.form.PersonPagerAdapter;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.widget.picker.DatePickerDialog2;

import java.util.Calendar;

public class HospitalStepOneFragment extends Fragment implements View.OnClickListener {
    public EditText numberInput;
    public Button nextButton;
    public TextView numberError;
    /**
     * Result of the last extra-count check, and true whenever the checkbox is off. It alone
     * decides whether the next button is enabled.
     */
    public boolean valid = true;
    public TextView moneyText;
    public TextView timeText;
    public DatePickerDialog2 datePicker;
    /**
     * Stays -1 until DatePickListener stores a positive time. Next requires a value above 0.
     */
    public long selectedTime = -1;
    public TextView packageError;
    public TextView serviceText;
    public TextView timeError;
    public PVIHospitalActivity hospitalActivity;
    public LoadingDialog loadingDialog;
    /**
     * Stays -1 until PackageOptionListener sets it to 1 or 2. packageAmount is set at the same
     * time and becomes the fee task's product code.
     */
    public int packageType = -1;
    public String packageAmount;
    public View buyMoreLayout;
    public CheckBox buyMoreCheck;
    /**
     * Runs after each edit of the count. With the box checked, empty text or a parsed count of 0
     * or less shows the empty error, a count above 19 shows the maximum error, and 1 to 19 clears
     * the error; for example "5" passes and "20" fails. With the box off, any text is accepted.
     */
    public TextWatcher numberWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (buyMoreCheck.isChecked()) {
                if (TextUtils.isEmpty(s.toString())) {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(R.string.number_hospital_empty);
                } else {
                    int number = AppUtils.parseCount(s.toString());
                    if (number > 19) {
                        valid = false;
                        numberError.setVisibility(View.VISIBLE);
                        numberError.setText(R.string.number_person_error_max_history);
                    } else {
                        if (number > 0) {
                            valid = true;
                            numberError.setVisibility(View.GONE);
                        } else {
                            valid = false;
                            numberError.setVisibility(View.VISIBLE);
                            numberError.setText(R.string.number_hospital_empty);
                        }
                    }
                }
            } else {
                valid = true;
                numberError.setVisibility(View.GONE);
            }

            updateNextButton(HospitalStepOneFragment.this);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Static so that the separate listener classes can refresh the button. It reads only valid, so
     * package and date do not affect the enabled state and are checked on click instead.
     */
    public static void updateNextButton(HospitalStepOneFragment fragment) {
        boolean valid = fragment.valid;
        fragment.nextButton.setEnabled(valid);
        fragment.nextButton.setTextColor(valid ? Color.WHITE : Color.BLACK);
        fragment.nextButton.setBackgroundResource(valid ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step_one_hospital, container, false);
        numberInput = (EditText) v.findViewById(R.id.edtNumber);
        numberInput.addTextChangedListener(numberWatcher);
        numberError = (TextView) v.findViewById(R.id.tvNumberError);
        numberError.setVisibility(View.GONE);

        moneyText = (TextView) v.findViewById(R.id.tvMoney);
        moneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        packageError = (TextView) v.findViewById(R.id.tvPackageError);

        timeText = (TextView) v.findViewById(R.id.tvTime);
        timeError = (TextView) v.findViewById(R.id.tvTimeError);
        timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));

        serviceText = (TextView) v.findViewById(R.id.tvService);
        serviceText.setOnClickListener(this);

        SpannableString spanString = new SpannableString(getString(R.string.term_of_service_pvi));
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
        // The whole terms label gets the span that PaymentHelper.applyUnderlineSpan builds from
        // the main-colour span.
        spanString.setSpan(PaymentHelper.applyUnderlineSpan(spanString, fcs, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        serviceText.setText(spanString);

        v.findViewById(R.id.llPackage).setOnClickListener(this);
        v.findViewById(R.id.llTime).setOnClickListener(this);

        nextButton = (Button) v.findViewById(R.id.btnNext);
        // The starting enabled state depends on whether the input already holds non-blank text.
        // Later changes go through updateNextButton.
        if (numberInput.getText().toString().trim().length() > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        nextButton.setOnClickListener(this);

        buyMoreLayout = v.findViewById(R.id.llBuymore);

        buyMoreCheck = (CheckBox) v.findViewById(R.id.cbMore);
        buyMoreCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking only reveals the count row; validation waits for the next edit or the
                // next tap on next. Unchecking resets valid and hides the error, so a stale bad
                // count cannot keep the button disabled.
                if (isChecked) {
                    buyMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    valid = true;
                    numberError.setVisibility(View.GONE);
                    buyMoreLayout.setVisibility(View.GONE);
                    updateNextButton(HospitalStepOneFragment.this);
                }
            }
        });

        v.findViewById(R.id.ivMinus).setOnClickListener(this);
        v.findViewById(R.id.ivPlus).setOnClickListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity reference and a new loading dialog are taken on every resume. FeeFetchTask
        // uses both.
        hospitalActivity = (PVIHospitalActivity) getActivity();
        loadingDialog = new LoadingDialog(getActivity());
        try {
            // The returned instance is discarded. Any exception is logged and resume continues.
            SessionManager.getInstance(getActivity());
        } catch (Exception e) {
            PaymentHelper.logExceptionMessageOnly(e, PaymentHelper.newBuilderFrom("OnResume"), "===LOI");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            // Package and date are checked separately, so every missing field shows its error in
            // one tap.
            boolean valid1 = packageType > 0 && selectedTime > 0;
            if (packageType <= 0) {
                packageError.setVisibility(View.VISIBLE);
            } else {
                packageError.setVisibility(View.GONE);
            }
            if (selectedTime > 0) {
                timeError.setVisibility(View.GONE);
            } else {
                timeError.setVisibility(View.VISIBLE);
            }
            // Repeats the watcher's count rules, because the watcher runs only when the text
            // changes.
            if (buyMoreCheck.isChecked()) {
                String text = numberInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(R.string.number_hospital_empty);
                } else {
                    int number = AppUtils.parseCount(text);
                    if (number <= 0) {
                        valid = false;
                        numberError.setVisibility(View.VISIBLE);
                        numberError.setText(R.string.number_hospital_empty);
                    } else if (number > 19) {
                        valid = false;
                        numberError.setVisibility(View.VISIBLE);
                        numberError.setText(R.string.number_person_error_max_history);
                    } else {
                        valid = true;
                        numberError.setVisibility(View.GONE);
                    }
                }
            } else {
                valid = true;
                numberError.setVisibility(View.GONE);
            }

            // The total count is 1 plus the extras. For example, with the box checked and "3"
            // entered, the task gets the package amount, count 4 and kind 2.
            if (valid1 && valid) {
                int number = 0;
                if (buyMoreCheck.isChecked()) {
                    number = Integer.valueOf(numberInput.getText().toString());
                }
                FeeFetchTask task = new FeeFetchTask(packageAmount, 1 + number, 2);
                task.execute();
            }
        }

        if (id == R.id.llTime) {
            Calendar calendar = Calendar.getInstance();
            // A new picker is built on each tap and replaces the field that the two button
            // listeners read. The range runs from now to 200 years ahead, and the picker opens on
            // today.
            datePicker = new DatePickerDialog2(getContext());
            Calendar afterYear = Calendar.getInstance();
            afterYear.add(Calendar.YEAR, 200);
            datePicker.setDateRange(calendar.getTimeInMillis(), afterYear.getTimeInMillis());
            datePicker.setPositiveText("Chọn");
            datePicker.positiveButton.setOnClickListener(new DatePickListener(this));
            datePicker.setNegativeText("Hủy bỏ");
            datePicker.negativeButton.setOnClickListener(new DismissDialogListener(this));
            datePicker.setDate(calendar.getTimeInMillis());
            datePicker.show();
        }

        if (id == R.id.llPackage) {
            BottomSheetDialog dialog = new BottomSheetDialog(getContext(), 0);
            View v1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_money_pvi_hospital, null);
            RadioGroup radioGroup = (RadioGroup) v1.findViewById(R.id.rdGroup);
            // Pre-selects the option that matches the current packageType; -1 leaves no option
            // checked.
            radioGroup.setOnCheckedChangeListener(new PackageOptionListener(this, dialog));
            if (packageType == 1) {
                radioGroup.check(R.id.rdFirst);
            } else if (packageType == 2) {
                radioGroup.check(R.id.rdSecond);
            }
            dialog.setContentView(v1);
            dialog.show();
        }

        if (id == R.id.tvService) {
            AppUtils.openTermsPdf(2, hospitalActivity);
        }

        // Decrements down to 0 and no lower. Non-numeric text is ignored through the catch.
        // setText fires numberWatcher, which re-validates.
        if (id == R.id.ivMinus) {
            String numberStr = numberInput.getText().toString();
            try {
                if (!TextUtils.isEmpty(numberStr)) {
                    int number = Integer.valueOf(numberStr);
                    if (number > 0) {
                        number = number - 1;
                        numberInput.setText(String.valueOf(number));
                    }
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Empty text becomes 1, a value of 19 or more stays unchanged, and anything else goes up
        // by one. This matches the maximum of 19 used in validation.
        if (id == R.id.ivPlus) {
            String numberStr = numberInput.getText().toString();
            try {
                if (!TextUtils.isEmpty(numberStr)) {
                    int number = Integer.valueOf(numberStr);
                    if (number >= 19) {
                        return;
                    }
                    number = number + 1;
                    numberInput.setText(String.valueOf(number));
                } else {
                    numberInput.setText(String.valueOf(1));
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    /**
     * Fetches the fee off the main thread. count is the total number of people, and kind is fixed
     * by the caller.
     */
    public class FeeFetchTask extends AsyncTask<Void, Void, FeeResult> {
        public String productCode;
        public int count;
        public int kind;

        public FeeFetchTask(String productCode, int count, int kind) {
            this.productCode = productCode;
            this.count = count;
            this.kind = kind;
        }

        @Override
        public FeeResult doInBackground(Void... params) {
            // The returned string is parsed as JSON into FeeResult. A null result leads to the
            // connection-error branch.
            String result = AppUtils.countPviFee(productCode, count, kind);
            return PaymentHelper.fromJsonAs(result, FeeResult.class);
        }

        @Override
        public void onPostExecute(FeeResult result) {
            // Skips all UI work once the fragment is no longer attached.
            if (!isAdded()) {
                return;
            }
            loadingDialog.hideLoading();
            // Only error code "00" counts as success.
            if (result != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (hospitalActivity != null) {
                    hospitalActivity.lastPage = count;
                    // Base price covers the first person, each additional person adds the package rate
                    int currentPrice = count == 1 ? (packageType == 1 ? 93000 : 175000) : (packageType == 1 ? (93000 + (count - 1) * 74400) : (175000 + (count - 1) * 140000));
                    // currentPrice was just derived from the count and the package. For example,
                    // package 2 with count 3 gives 175000 + 2*140000 = 455000, and package 1 with
                    // count 1 gives 93000.
                    hospitalActivity.title = packageAmount;
                    // When the stored pageCount differs from the new price, the person fragment at
                    // pager index 1 is flagged to rebuild its people before the pager moves there.
                    if (hospitalActivity.pageCount != currentPrice) {
                        HospitalPersonFragment fragment = (HospitalPersonFragment) ((PersonPagerAdapter) hospitalActivity.viewPager.getAdapter()).fragments.get(1);
                        fragment.personsInitialized = false;
                    }
                    hospitalActivity.pageCount = currentPrice;
                    // The activity receives the server fee value in position and the chosen date
                    // in lastUpdateTime.
                    hospitalActivity.position = result.getFeeValue();
                    hospitalActivity.lastUpdateTime = selectedTime;
                    hospitalActivity.viewPager.setCurrentItem(1);
                }
            } else if (result != null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                    dialog.negativeButton.setVisibility(View.VISIBLE);
                }

                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(result.getErrorCode()));
                EmptyCallback7 callback = new EmptyCallback7();
                dialog.negativeButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                dialog.showDialog();
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.negativeButton != null) {
                    dialog.negativeButton.setText("Bỏ qua");
                    dialog.negativeButton.setVisibility(View.VISIBLE);
                }

                dialog.setMessageText("Vui lòng kiểm tra lại đường truyền!");
                EmptyCallback8 callback = new EmptyCallback8();
                dialog.negativeButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task still has to hide the loading indicator shown in onPreExecute.
            loadingDialog.hideLoading();
        }

        @Override
        public void onPreExecute() {
            // Shows the loading indicator unless it is already visible, so repeated taps do not
            // stack it.
            if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
        }
    }
}
