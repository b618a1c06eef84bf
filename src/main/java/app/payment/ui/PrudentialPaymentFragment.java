/*
 * Collects a contract number and a payment amount, formats and validates them, and then hands them
 * to PaymentFragment inside a locally built InquirePartnerResponse. The view is inflated and wired
 * once and kept in rootView. Two TextWatchers and two focus listeners keep the error labels and
 * the Continue button in step with the fields, and the Continue click runs the full checks in a
 * fixed order. On success the click first saves the entry through InsertSqlLiteTask and waits for
 * it to finish. It then hides the keyboard, dismisses any open guide and replaces this fragment
 * with PaymentFragment on the back stack.
 */
package app.payment.ui;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.checkout2.PaymentFragment;
import app.util.PaymentHelper;

import java.text.NumberFormat;

/**
 * Fragment for entering a Prudential contract number and payment amount.
 * <p>
 * Responsibilities:
 * - Collects contract number and payment amount from the user.
 * - Validates input format.
 * - Saves the entry to the local SQLite database.
 * - Routes to {@link PaymentFragment} when the input is valid.
 */
public class PrudentialPaymentFragment extends Fragment {

    /**
     * The log tag is PrudentialActivity's class name rather than this fragment's, and every
     * PaymentLogger call in this file uses it.
     */
    public static final String TAG = PrudentialActivity.class.getName();

    public EditText serialNumberInput;
    public EditText amountInput;
    public Button continueButton;
    public View rootView;
    /**
     * These are the error labels under each field. The watchers hide them once text is typed, the
     * focus listeners show a required-field message when an empty field loses focus, and the
     * Continue click sets the specific failure text.
     */
    public TextView invalidSerialText;
    public TextView invalidAmountText;
    /**
     * Created on the first tap of the guide link and reused on later taps. It stays null if the
     * guide was never opened, which is why the Continue path checks it before dismissing.
     */
    public ServiceGuideFragment guideFragment;
    /**
     * Non-null while a save is pending. runInsertTask returns at once while it is set, and
     * onPostExecute or onCancelled resets it, so a second Continue click cannot start another
     * insert meanwhile.
     */
    public InsertSqlLiteTask insertTask = null;

    /**
     * Enables or disables the "Continue" button based on input field state.
     */
    public static void refreshButtonState(PrudentialPaymentFragment prudentialFragment) {
        // Only emptiness is checked here, so the button becomes clickable as soon as both fields
        // hold any text. The length, prefix and amount rules are applied later in the Continue
        // click, and both fields call this from onTextChanged on every edit.
        if (PaymentHelper.isEditTextEmpty(prudentialFragment.serialNumberInput)
                || PaymentHelper.isEditTextEmpty(prudentialFragment.amountInput)) {
            prudentialFragment.continueButton.setBackground(prudentialFragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            prudentialFragment.continueButton.setClickable(false);
        } else {
            prudentialFragment.continueButton.setBackground(prudentialFragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            prudentialFragment.continueButton.setClickable(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener wiring run only on the first call. Later calls, for example when
        // returning from PaymentFragment on the back stack, hand back the same cached view, so
        // field contents and listeners carry over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.prudential_fragment, container, false);

            // Initialize back button functionality
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow defers to the activity's own back handling instead of popping
                    // a fragment itself.
                    getActivity().onBackPressed();
                }
            });

            invalidSerialText = (TextView) rootView.findViewById(R.id.invalidSerialNumber);
            final LinearLayout customerInputLayout = (LinearLayout) rootView.findViewById(R.id.customerInputLayout);

            serialNumberInput = (EditText) rootView.findViewById(R.id.tvSerialCardNumber);

            // Watcher to clear error message when user starts typing
            serialNumberInput.addTextChangedListener(new TextWatcher() {
                // Hides a visible contract-number error once the field holds at least one
                // character. The focus listener below shows the empty-field message again if the
                // field is left empty.
                public void afterTextChanged(Editable s) {
                    if (serialNumberInput != null
                            && serialNumberInput.getText() != null
                            && PaymentHelper.getEditTextLength(serialNumberInput) > 0) {
                        if (invalidSerialText != null && invalidSerialText.isShown()) {
                            invalidSerialText.setVisibility(View.GONE);
                        }
    
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-evaluates the Continue button on every change, including deletions that
                    // empty the field.
                    refreshButtonState(PrudentialPaymentFragment.this);

                }
            });

            serialNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The focused field gets the blue outline. When focus leaves, the outline
                    // resets, and an empty field shows the required-field message right away,
                    // before Continue is pressed.
                    if (hasFocus) {
                        customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                        if (serialNumberInput != null && serialNumberInput.getText().toString().equals("")) {
                            invalidSerialText.setText("Vui lòng nhập thông tin");
                            invalidSerialText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            final LinearLayout amountLayout = (LinearLayout) rootView.findViewById(R.id.amountLayout);
            invalidAmountText = (TextView) rootView.findViewById(R.id.invalidAmount);
            amountInput = (EditText) rootView.findViewById(R.id.tvSumAmount);

            amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Same focus behaviour as the contract field, using the amount field's own
                    // layout and error label.
                    if (hasFocus) {
                        amountLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        amountLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                        if (amountInput != null && amountInput.getText().toString().equals("")) {
                            invalidAmountText.setText("Vui lòng nhập thông tin.");
                            invalidAmountText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Watcher for Amount formatting (grouping separators)
            amountInput.addTextChangedListener(new TextWatcher() {
                // Holds the text this watcher last wrote back into the field. Because setText
                // fires onTextChanged again, the equality check below lets that second call pass
                // untouched instead of reformatting again.
                String lastFormatted = "";

                // Hides the amount error once the field has text, in the same way as the contract
                // field's watcher.
                public void afterTextChanged(Editable s) {
                    if (amountInput != null
                            && amountInput.getText() != null
                            && PaymentHelper.getEditTextLength(amountInput) > 0) {
                        if (invalidAmountText != null && invalidAmountText.isShown()) {
                            invalidAmountText.setVisibility(View.GONE);
                        }
    
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    refreshButtonState(PrudentialPaymentFragment.this);

                    if (!s.toString().equals("") && !s.toString().equals(lastFormatted)) {
                        // Every non-digit is stripped, so grouping from any locale is removed.
                        // A typed "1.5" also becomes 15.
                        String cleanString = s.toString().replaceAll("\\D", "");
                        // Worked example: typing 5 after 1,234 gives 1,2345. Stripping leaves
                        // 12345, which is parsed as 12345.0 and formatted with the default
                        // locale's grouping, such as 12,345 in an English locale. No fraction
                        // digits appear because the value is whole.
                        double parsed = Double.parseDouble(cleanString);
                        String formatted = NumberFormat.getInstance().format(parsed);
                        lastFormatted = formatted;
                        amountInput.setText(formatted);
                        // After setText the cursor is not where the user was typing, so it is
                        // moved to the end of the newly formatted text.
                        amountInput.setSelection(formatted.length());
                    }
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contract number is used exactly as typed. The amount loses every
                    // non-digit, which undoes the watcher's grouping, so 1,500,000 becomes
                    // 1500000.
                    String serialNumber = serialNumberInput.getText().toString();
                    // Remove formatting characters before processing
                    String sumAmount = amountInput.getText().toString().replaceAll("\\D", "");

                    View focusView = null;
                    // The else-if chain below stops at the first rule that fails, so only one
                    // error is shown and focusView names the field to focus. The amount rules are
                    // reached only after the contract number has passed.
                    boolean cancel = false;

                    // Validation Logic:
                    // 1. Serial must not be empty
                    // 2. Serial length must be valid
                    if (TextUtils.isEmpty(serialNumber)) {
                        invalidSerialText.setText(getString(R.string.error_field_required));
                        invalidSerialText.setVisibility(View.VISIBLE);
                        focusView = serialNumberInput;
                        cancel = true;
                    } else if (serialNumber.length() < 8 || !serialNumber.startsWith("1")) {
                        invalidSerialText.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
                        invalidSerialText.setVisibility(View.VISIBLE);
                        focusView = serialNumberInput;
                        cancel = true;
                    } else if ((serialNumber.length() != 8 && serialNumber.length() != 9) && serialNumber.startsWith("1")) {
                        invalidSerialText.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
                        invalidSerialText.setVisibility(View.VISIBLE);
                        focusView = serialNumberInput;
                        cancel = true;
                    }

                    // 3. Amount must not be empty and meet minimum requirement (10,000 VND)
                    else if (TextUtils.isEmpty(sumAmount)) {
                        invalidAmountText.setText(getString(R.string.error_field_required));
                        // The contract number has passed, so any leftover contract error is hidden
                        // before the amount error is shown.
                        if (invalidSerialText.isShown()) {
                            invalidSerialText.setVisibility(View.GONE);
                        }
                        if (!invalidAmountText.isShown()) {
                            invalidAmountText.setVisibility(View.VISIBLE);
                        }
                        focusView = amountInput;
                        cancel = true;
                    } else if (sumAmount.length() > 10 || Long.parseLong(sumAmount) > Integer.MAX_VALUE) {
                        invalidAmountText.setText("Số tiền không hợp lệ. Vui lòng nhập lại.");
                        if (invalidSerialText.isShown()) {
                            invalidSerialText.setVisibility(View.GONE);
                        }
                        if (!invalidAmountText.isShown()) {
                            invalidAmountText.setVisibility(View.VISIBLE);
                        }
                        focusView = amountInput;
                        cancel = true;
                    } else if (Integer.parseInt(sumAmount) < 10000) {
                        invalidAmountText.setText("Bạn cần nhập số tiền tối thiểu là 10.000đ. Vui lòng nhập lại.");
                        if (invalidSerialText.isShown()) {
                            invalidSerialText.setVisibility(View.GONE);
                        }
                        if (!invalidAmountText.isShown()) {
                            invalidAmountText.setVisibility(View.VISIBLE);
                        }
                        focusView = amountInput;
                        cancel = true;
                    }

                    if (cancel) {
                        // On failure nothing is saved and no navigation happens. Focus moves to
                        // the field that failed.
                        focusView.requestFocus();
                    } else {
                        // Save the entry to the local DB
                        try {
                            // Any exception from saving is swallowed, so a failed save never
                            // blocks navigation. runInsertTask waits for the background insert to
                            // finish before it returns.
                            runInsertTask("VNPT", serialNumber, "6");
                        } catch (Exception e) {
                            // Errors are ignored
                        }

                        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                        // Null when the guide was never opened, hence the check.
                        if (guideFragment != null) {
                            guideFragment.dismiss();
                        }

                        // Construct response object to pass to next screen
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                        // Built locally with no network call. Only the payment code and the amount
                        // carry data, and every other field is set to an empty string.
                        inquirePartnerResponse.setPaymentCode(serialNumber);
                        inquirePartnerResponse.setBillAmount(sumAmount);
                        inquirePartnerResponse.setTransResponseId("");
                        inquirePartnerResponse.setResponseCode("");
                        inquirePartnerResponse.setOptions("");
                        inquirePartnerResponse.setTransRequestId("");
                        inquirePartnerResponse.setServiceId("");
                        inquirePartnerResponse.setDescription("");

                        // Navigate to the next payment screen
                        Bundle bundle = new Bundle();
                        PaymentFragment paymentMethodFragment = new PaymentFragment();
                        // Cannot overflow here, because the checks above leave sumAmount holding
                        // only digits with a value from 10000 to Integer.MAX_VALUE.
                        bundle.putInt("sumAmount", Integer.parseInt(sumAmount));
                        bundle.putString("paymentType", "PRUDENTIAL");
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putString("provinceId", "PFE");
                        bundle.putString("serviceType", "32");
                        paymentMethodFragment.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        // Added to the back stack so that Back returns to this fragment, whose
                        // cached rootView keeps the entered values. commitAllowingStateLoss lets
                        // the commit go through even after the activity has saved its state, at
                        // the cost that the transaction may not survive a later restore.
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, paymentMethodFragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });

            // Initial button state check
            continueButton.setClickable(!TextUtils.isEmpty(serialNumberInput.getText().toString())
                    && serialNumberInput.getText().toString().length() >= 8
                    && (serialNumberInput.getText().toString().startsWith("1")
                    && (serialNumberInput.getText().toString().length() == 8 || !serialNumberInput.getText().toString().startsWith("1")))
                    && !TextUtils.isEmpty(amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", ""))
                    && Integer.parseInt(amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "")) >= 10000);

            // Setup Guide Link
            LinearLayout guide = (LinearLayout) rootView.findViewById(R.id.guide);
            // Passes a fixed service key, which ServiceGuideFragment's switch maps to its guide
            // image and formatted text.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideFragment == null) {
                        guideFragment = new ServiceGuideFragment();
                        Bundle bundle = PaymentHelper.bundleOf("service", "Shinhan Finance");
                        guideFragment.setArguments(bundle);
                    }
                    // Each tap shows the same instance again under the tag guideFragment.
                    guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });
        }

        return rootView;
    }

    /**
     * Saves the entry to the local SQLite database.
     *
     * @return The value returned by the database helper.
     */
    public long insertRecord(String paymentCode, String amount, String provinceId) {
        // A new CustomerDbHelper is created on every call, and the fourth argument is always PFE.
        // The id returned by insertCustomer is logged and then becomes the task's result.
        CustomerDbHelper dbHelper = new CustomerDbHelper(getActivity());
        long id = dbHelper.insertCustomer(paymentCode, amount, provinceId, "PFE");
        PaymentLogger.log(TAG, Log.DEBUG, "===========: " + id);
        return id;
    }

    // Runs the insert task and waits for it; does nothing while a task is already set
    public final void runInsertTask(String paymentCode, String amount, String provinceId) {
        // While a task is pending, this call returns without saving anything.
        if (insertTask != null) {
            return;
        }

        InsertSqlLiteTask insertSqlLiteTask = new InsertSqlLiteTask(paymentCode, amount, provinceId);
        insertTask = insertSqlLiteTask;
        try {
            // get() blocks the calling thread until doInBackground returns, and the empty
            // parameter array is ignored by doInBackground. Any exception thrown by get() is
            // logged, not rethrown.
            insertSqlLiteTask.execute(new String[0]).get();
        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("insertSqlLite== "), TAG, Log.DEBUG);
        }
    }

    /**
     * Background task to check for duplicate entries and insert new record.
     */
    public class InsertSqlLiteTask extends AsyncTask {
        public final String amount;
        public final String paymentCode;
        public final String partnerCode;
        /**
         * Created in the constructor from getActivity(), so the task must be built while the
         * fragment is attached. It is shown before the background work and dismissed after it.
         */
        public LoadingDialog progressDialog;

        public InsertSqlLiteTask(String paymentCode, String amount, String partnerCode) {
            super();
            this.paymentCode = paymentCode;
            this.amount = amount;
            this.partnerCode = partnerCode;
            this.progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // Result codes: -1 if the lookup or the insert threw (the exception is swallowed), 0
            // if a matching record already exists, and otherwise the id returned by insertRecord.
            long result = -1;
            try {
                // The duplicate check is keyed on this task's paymentCode and amount fields, and
                // any non-null match skips the insert.
                BankRecord existing = new CustomerDbHelper(getActivity()).findCustomerByServiceAndId(paymentCode, amount);
                PaymentLogger.log(TAG, Log.DEBUG, "===========: " + existing);
                if (existing != null) {
                    result = 0;
                } else {
                    result = insertRecord(paymentCode, amount, partnerCode);
                }

            } catch (Exception unused) {
            }
            PaymentLogger.log(TAG, Log.DEBUG, "------OUTresult= " + result);
            return result;
        }

        @Override
        public void onPostExecute(Object result) {
            // doInBackground always returns an autoboxed long, so this cast to Long holds.
            Long rowId = (Long) result;
            this.progressDialog.dismiss();
            // Clearing the field lets the next runInsertTask call start a new save.
            insertTask = null;
            PaymentLogger.log(TAG, Log.DEBUG, "------OUTresult----- " + rowId);
            if (rowId <= 0) {
                rowId.longValue();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also clears the guard and closes the dialog, so a cancelled save does
            // not block later ones.
            insertTask = null;
            this.progressDialog.dismiss();
        }
    }

}
