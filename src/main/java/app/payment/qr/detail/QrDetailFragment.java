/*
 * Shows the details of a scanned QR payload taken from the hosting activity's intent. It collects
 * an amount, either typed or summed from price option rows, checks the QR with a background call
 * and opens the next payment screen. onCreateView builds the view only once and fills qrContent,
 * which every later method reads. Amount state is split between the typed field and the
 * isPriceMode/selectedAmount pair, and both updateContinueButton and onValueChanged set the
 * continue button's look and clickability. Tapping continue either asks the user to log in or
 * calls submitQrCheck. That method builds a CheckQrCodeRequest and runs CheckQrTask, and a return
 * from login with request code 2 submits again.
 */
package app.payment.qr.detail;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import com.google.gson.Gson;

public class QrDetailFragment
        extends Fragment
        implements MoneyCounterView.ValueChangeListener {

    public static final String TAG = QrDetailFragment.class.getName();

    public View billIdLayout;
    public View amountLayout;
    public CustomTextView supplierText;
    public CustomTextView storeNameText;
    public CustomTextView storeCodeText;
    public CustomTextView profileIdText;
    public CustomTextView amountText;
    public View amountInputLayout;
    public EditText amountEditText;   // ô nhập tiền (dùng khi không có option giá)
    public EditText descriptionEditText;
    public EditText promoCodeEditText;
    public Button continueButton;

    /**
     * Groups thousands, so 50000 prints as "50,000" where the default locale's grouping symbol is
     * a comma.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * The last text the amount watcher wrote itself; comparing against it stops the watcher from
     * reformatting its own setText again and again.
     */
    public String formattedAmount = "";
    public QrContent qrContent;
    /**
     * Digits-only amount sent in the request; CheckQrTask may replace it with the server's total.
     */
    public String totalAmount = "";
    public SessionManager sessionManager;
    public View rootView;
    public LoadingDialog loadingDialog;

    // ── Option tiền ─────────────────────────────────────────
    public View amountInputOption;      // container option tiền
    public LinearLayout amountContainer; // hosting các MoneyCounterView
    public TextView sumAmountText;      // label tổng tiền

    public boolean isPriceMode;         // true khi có amount options
    public long selectedAmount;         // tổng tiền đã cộng dồn (đồng)

    // ── Filter A-Z a-z 0-9 + space (dùng chung cho description & promo) ──
    public final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed text as is; otherwise only allowed characters are
            // kept, so typing "a-b" inserts "ab".
            StringBuilder sb = new StringBuilder(end - start);
            boolean allValid = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAlphanumericOrSpace(c)) {
                    sb.append(c);
                } else {
                    allValid = false;
                }
            }
            if (allValid) return null;
            // When the source carries spans, they are copied onto the filtered text.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                return sp;
            }
            return sb;
        }

        private boolean isAlphanumericOrSpace(char c) {
            // isLetter and isSpaceChar accept any Unicode letter and space separator, so accented
            // letters such as "ư" pass as well as A-Z.
            return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once per fragment instance; when the view is created again, the cached
        // view is returned with its state intact.
        if (rootView == null) {
            LayoutInflater scratchpadLayoutInflater = LayoutInflater.from(getActivity());
            rootView = scratchpadLayoutInflater.inflate(
                    R.layout.qr_fragment_detail_iforce, container, false);

            ImageView backBtn = rootView.findViewById(R.id.ivBack);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow hands off to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });

            loadingDialog = new LoadingDialog(getActivity());
            sessionManager = SessionManager.getInstance(getActivity());

            // ── Resolve views ──────────────────────────────
            billIdLayout         = rootView.findViewById(R.id.llBillId);
            amountLayout         = rootView.findViewById(R.id.llAmount);
            supplierText         = rootView.findViewById(R.id.tvSupplier);
            storeNameText        = rootView.findViewById(R.id.tvStoreName);
            storeCodeText        = rootView.findViewById(R.id.tvStoreCode);
            profileIdText        = rootView.findViewById(R.id.tvProfileId);
            amountText           = rootView.findViewById(R.id.tvAmount);
            amountInputLayout    = rootView.findViewById(R.id.amountInput);
            rootView.findViewById(R.id.llNote);
            amountEditText       = rootView.findViewById(R.id.tvAmountInput);
            amountEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The enable check runs before the reformat and runs again on the nested
                    // change that setText triggers.
                    updateContinueButton();
                    // Định dạng lại số tiền với dấu phân cách hàng nghìn
                    if (!s.toString().equals("") && !s.toString().equals(formattedAmount)) {
                        // Separators are stripped before parsing, so "1,234,5" reparses as 12345
                        // and shows as "12,345". Every non-digit character is dropped here.
                        double value = Double.parseDouble(s.toString().replaceAll("\\D", ""));
                        // The default locale picks the separator; it is stripped on the
                        // next pass and again in submitQrCheck.
                        String formatted = NumberFormat.getInstance().format(value);
                        // Stored before setText so the nested onTextChanged sees equal text and
                        // leaves it alone.
                        formattedAmount = formatted;
                        amountEditText.setText(formatted);
                        // Moves the cursor to the end, since setText would otherwise put it at the
                        // start.
                        amountEditText.setSelection(formatted.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
            descriptionEditText  = rootView.findViewById(R.id.tvDescription);
            // Filters apply in array order: disallowed characters are dropped first, then the text
            // is capped at 100 characters.
            descriptionEditText.setFilters(
                    new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(100)});
            rootView.findViewById(R.id.llPromotion).setVisibility(View.GONE);
            amountInputOption    = rootView.findViewById(R.id.llAmountInputOption);
            amountContainer      = rootView.findViewById(R.id.llAmountContent);
            sumAmountText        = rootView.findViewById(R.id.tvSumAmount);
            promoCodeEditText    = rootView.findViewById(R.id.tvPromoCode);
            // Promo codes keep only letters, digits and spaces, are upper-cased and are capped at
            // 20 characters.
            promoCodeEditText.setFilters(new InputFilter[]{
                    alphanumericFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
            continueButton       = rootView.findViewById(R.id.continue_button);
            View supplierWrapLayout  = rootView.findViewById(R.id.llSupplier);
            View storeNameWrapLayout = rootView.findViewById(R.id.llStoreName);
            View storeCodeWrapLayout = rootView.findViewById(R.id.llStoreCode);
            // ───────────────────────────────────────────────

            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                qrContent = (QrContent) bundle.getSerializable("qrContent");
                if (qrContent != null) {

                    // ── Ẩn/hiện các field không liên quan ──
                    if (qrContent.payerName.equalsIgnoreCase("0012")) {
                        amountInputLayout.setVisibility(View.GONE);
                        billIdLayout.setVisibility(View.VISIBLE);
                        amountLayout.setVisibility(View.VISIBLE);
                        amountInputOption.setVisibility(View.GONE);
                    } else {
                        amountInputLayout.setVisibility(View.VISIBLE);
                        billIdLayout.setVisibility(View.GONE);
                        amountLayout.setVisibility(View.GONE);
                    }
                    // ────────────────────────────────────────

                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        supplierWrapLayout.setVisibility(View.GONE);
                    } else {
                        supplierWrapLayout.setVisibility(View.VISIBLE);
                    }
                    // The text is set even when its row is hidden.
                    supplierText.setText(qrContent.supplierName);

                    if (TextUtils.isEmpty(qrContent.serviceName)) {
                        storeNameWrapLayout.setVisibility(View.GONE);
                    } else {
                        storeNameWrapLayout.setVisibility(View.VISIBLE);
                    }
                    storeNameText.setText(qrContent.serviceName);

                    // Price options are detected only when placeCode is non-empty; otherwise
                    // isPriceMode keeps its default of false.
                    if (TextUtils.isEmpty(qrContent.placeCode)) {
                        storeCodeWrapLayout.setVisibility(View.GONE);
                    } else {
                        storeCodeWrapLayout.setVisibility(View.VISIBLE);

                        // ── Detect qrTag price mode ─────────────────
                        // qrTag dạng: "Price#50000|100000|200000"
                        // A price tag with no amounts after the "#" falls back to typed entry.
                        String[] tagParts = TextUtils.isEmpty(qrContent.qrTag) ? new String[0] : qrContent.qrTag.split("#");
                        String[] amounts = tagParts.length > 1 ? tagParts[1].split("\\|") : new String[0];
                        // Example: qrTag "Price#50000|100000" splits into ["Price",
                        // "50000|100000"] and then into amounts ["50000", "100000"], so price mode
                        // starts with 50000 selected. Only a tag starting exactly with "Price" or
                        // "price" qualifies.
                        if (!TextUtils.isEmpty(qrContent.qrTag) &&
                                (qrContent.qrTag.indexOf("Price") == 0
                                        || qrContent.qrTag.indexOf("price") == 0)
                                && tagParts.length > 1
                                && amounts.length > 0) {

                            isPriceMode   = true;
                            // The starting sum equals the first option, which matches that row
                            // being selected from the start.
                            selectedAmount = Integer.valueOf(amounts[0]).intValue(); // option đầu là default
                            sumAmountText.setText(PaymentHelper.formatNumberToString(decimalFormat, selectedAmount, new StringBuilder(), "đ"));
                            // Ẩn ô nhập tiền
                            amountInputLayout.setVisibility(View.GONE);
                            // Hiện option
                            amountInputOption.setVisibility(View.VISIBLE);

                            // Tạo từng MoneyCounterView
                            boolean afterFirst = false;
                            for (String amt : amounts) {
                                MoneyCounterView row = new MoneyCounterView(getContext());
                                // The third argument is false only for the first row and true for
                                // every later one; this fragment receives each row's value
                                // changes.
                                row.bind(Integer.valueOf(amt).intValue(), this, afterFirst);
                                afterFirst = true;
                                amountContainer.addView(row);
                            }

                        } else {
                            // Không có option giá → người dùng tự nhập tiền
                            amountInputOption.setVisibility(View.GONE);
                            isPriceMode = false;
                        }
                        // ────────────────────────────────────────────
                    }
                    storeCodeText.setText(qrContent.placeCode);

                    if (!TextUtils.isEmpty(qrContent.serviceCode)) {
                        // A non-empty serviceCode is shown as the fixed amount: "200000" shows as
                        // "200,000đ". A value that can't be parsed as an int hides the amount.
                        try {
                            // A non-empty serviceCode is also what submitQrCheck sends as the
                            // amount, overriding options and typed input.
                            amountText.setText(PaymentHelper.formatNumberToString(decimalFormat, Integer.parseInt(qrContent.serviceCode), new StringBuilder(), "đ"));
                        } catch (NumberFormatException e) {
                            amountText.setVisibility(View.GONE);
                        }
                    } else {
                        amountText.setVisibility(View.GONE);
                    }

                    profileIdText.setText(qrContent.billNumber);

                    // This enabled look is temporary; updateContinueButton at the end of setup
                    // recalculates the state and may override it.
                    continueButton.setBackground(
                            getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in gets a two-button prompt instead of the check;
                    // the negative button is wired to a listener that does nothing.
                    if (!sessionManager.isLoggedIn()) {
                        TwoButtonDialog loginDialog = new TwoButtonDialog(getContext());
                        loginDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        TextView messageText = loginDialog.messageText;
                        if (messageText != null) {
                            messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        loginDialog.negativeButton.setText(LocalizedText.localize("Quay lại"));
                        loginDialog.showNegativeButton();
                        loginDialog.positiveButton.setText(LocalizedText.localize("Đăng nhập"));
                        NoopClickListener noopListener = new NoopClickListener();
                        loginDialog.negativeButton.setOnClickListener(
                                new TwoButtonDialog.PositiveClickListener(loginDialog, noopListener));
                        View.OnClickListener loginListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseActivity activity = (BaseActivity) getActivity();
                                if (activity != null) {
                                    // The request code 2 passed here matches the one
                                    // onActivityResult checks before it resubmits.
                                    activity.requireLogin(2, false);
                                }
                            }
                        };
                        loginDialog.positiveButton.setOnClickListener(
                                new TwoButtonDialog.PositiveClickListener(loginDialog, loginListener));
                        loginDialog.show();
                    } else {
                        submitQrCheck();
                    }
                }
            });

            // Sets the first enable state from qrContent and the inputs set up above.
            updateContinueButton();
        }

        return rootView;
    }

    // ── Callback từ MoneyCounterView ───────────────────────────

    @Override
    public void onValueChanged(int amount, boolean selected) {
        // Mỗi lần click là cộng/trừ tiền
        if (selected) {
            // Each row reports its amount with its new selected state. Starting at 50000,
            // selecting a 100000 row gives 150000, and then deselecting the 50000 row gives
            // 100000.
            selectedAmount += amount;
        } else {
            selectedAmount -= amount;
        }
        // The shown total is refreshed on every toggle.
        sumAmountText.setText(PaymentHelper.formatNumberToString(decimalFormat, selectedAmount, new StringBuilder(), "đ"));
        // Enable nút tiếp tục khi tổng tiền lớn hơn 0
        if (selectedAmount > 0) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);
            return;
        }

        // A sum of zero or less disables the button.
        continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        continueButton.setClickable(false);
    }

    // ── Validate + submit ───────────────────────────────────

    public final void updateContinueButton() {
        // && binds tighter than ||, so the button is enabled only when qrContent exists and one of
        // three holds. Either price mode has a positive sum, or payerName is "0012" in any case,
        // or payerName is exactly "0011" and the typed text is 4 to 13 characters long. Separators
        // count toward that length, so "100" is rejected while "1,000" and "9,999,999,999" are
        // accepted.
        boolean enable = qrContent != null
                && (isPriceMode && selectedAmount > 0
                        || qrContent.payerName.equalsIgnoreCase("0012")
                        || qrContent.payerName.equals("0011")
                                && !PaymentHelper.isEditTextEmpty(amountEditText)
                                && amountEditText.getText().length() >= 4
                                && amountEditText.getText().length() <= 13);

        if (enable) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
        else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
        // Clickability always matches the enabled look set just above.
        continueButton.setClickable(enable);
    }

    public final void submitQrCheck() {
        // The description text is stored on qrContent as partnerCode and is also sent inside the
        // single QrItem.
        String partnerCode = descriptionEditText.getText().length() > 0
                ? descriptionEditText.getText().toString() : "";
        qrContent.partnerCode = partnerCode;

        String promoCode = promoCodeEditText.getText().length() > 0
                ? promoCodeEditText.getText().toString() : "";

        QrItem qrItem = new QrItem(qrContent.remark, "1", partnerCode);
        ArrayList<QrItem> lists = new ArrayList<>();
        lists.add(qrItem);

        if (promoCodeEditText.getText().toString() != null) {
            promoCode = promoCodeEditText.getText().toString();
        }

        totalAmount = "";

        String finalAmount = amountEditText.getText().toString() != null
                ? amountEditText.getText().toString() : "";

        // In price mode the summed options replace whatever is in the typed field.
        if (isPriceMode) {
            finalAmount = selectedAmount + "";
        }

        // A non-empty serviceCode wins over both sources. Otherwise every non-digit is stripped,
        // so "1,500,000" is sent as "1500000".
        if (!TextUtils.isEmpty(qrContent.serviceCode)) {
            totalAmount = qrContent.serviceCode;
        } else {
            totalAmount = finalAmount.replaceAll("\\D", "");
        }

        // The phone number is sent only while the session reports a login.
        String customerPhoneNumber = sessionManager.isLoggedIn() ? sessionManager.getPhone() : "";

        CheckQrCodeRequest checkQrRequest = new CheckQrCodeRequest(
                "1", lists, "01", promoCode, customerPhoneNumber, totalAmount);

        // The request is sent off the main thread, and the result is handled in
        // CheckQrTask.onPostExecute.
        new CheckQrTask(checkQrRequest).execute();
    }

    // ── Tiếp tục kiểm tra QR khi quay lại với requestCode 2 và đã đăng nhập ─

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check resumes only for a successful result with request code 2 and a session that is
        // now logged in.
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && sessionManager.isLoggedIn()) {
            submitQrCheck();
        }
    }

    // ── Inner class ─────────────────────────────────────────

    public class CheckQrTask extends AsyncTask<String, Void, String> {

        // The system-error dialog for an empty reply and for an amount that does not parse.
        private void showSystemError() {
            OneButtonDialog errorDialog = new OneButtonDialog(getActivity());
            errorDialog.setTitle("Thông Báo");
            errorDialog.setMessage(getString(R.string.text_alert_system_error));
            errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            errorDialog.positiveButton.setOnClickListener(
                    new OneButtonDialog.PositiveClickListener(errorDialog, new SystemErrorClickListener()));
            errorDialog.show();
        }

        /**
         * The request that was sent; it is also passed to the next screen for a successful reply.
         */
        public CheckQrCodeRequest checkQrRequest;

        public CheckQrTask(CheckQrCodeRequest request) {
            this.checkQrRequest = request;
        }

        @Override
        public void onPreExecute() {
            // The loading dialog appears on the main thread before the background call, and
            // onPostExecute dismisses it first.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the background thread; the returned string is passed to onPostExecute.
            String out = QrCommon.checkQrCodeHcc(checkQrRequest);
            PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + out);
            return out;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            loadingDialog.dismiss();
            try {
                // Both a null and an empty reply count as empty.
                if ((jsonResponse == null) | "".equalsIgnoreCase(jsonResponse)) {
                    showSystemError();
                    return;
                }

                PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + jsonResponse);
                // Malformed JSON makes Gson throw, which lands in the generic catch and is only
                // logged.
                CheckQrCodeHccResponse checkQrCodeResponse =
                        new Gson().fromJson(jsonResponse, CheckQrCodeHccResponse.class);

                // A reply that parses to null ends here with no dialog shown.
                if (checkQrCodeResponse == null) return;

                // Error code "00" is the only success path; any other code shows the server's
                // error description.
                if (checkQrCodeResponse.getErrorCode().equals("00")) {
                    // A missing promotion value is treated as "0".
                    String promotionMount = TextUtils.isEmpty(checkQrCodeResponse.getPromotionValue())
                            ? "0" : checkQrCodeResponse.getPromotionValue();
                    qrContent.promotionAmount = promotionMount;

                    // The server's total replaces the local amount only when productCode is set
                    // and the server sent a non-empty total.
                    if (qrContent.productCode != null
                            && !TextUtils.isEmpty(checkQrCodeResponse.getTotalAmount())) {
                        totalAmount = checkQrCodeResponse.getTotalAmount();
                    }

                    // Nếu nhà cung cấp là PMC thì chuyển qua Payment detail
                    if (qrContent.supplierName.contains("PMC")
                            || qrContent.supplierName.contains("pmc")
                            || qrContent.supplierName.toUpperCase().contains("PMC")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                        bundle.putSerializable("qrContent", qrContent);
                        if (!TextUtils.isEmpty(totalAmount)) {
                            // The amount due is the total minus the promotion, floored at zero. A
                            // total of 100000 with 20000 off gives 80000, and with 120000 off it
                            // gives 0. If totalAmount is empty, no sumAmount is sent.
                            bundle.putInt("sumAmount",
                                    Integer.parseInt(totalAmount) - Integer.parseInt(promotionMount) < 0
                                            ? 0
                                            : Integer.parseInt(totalAmount) - Integer.parseInt(promotionMount));
                        }
                        bundle.putString("paymentType", "QRCODE_TYPE1");
                        bundle.putString("voucherCode", checkQrRequest.getVoucherCode());
                        bundle.putString("bankName", "Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        bundle.putString("serviceType", checkQrCodeResponse.getCollectionServiceCode());
                        bundle.putString("provinceId", checkQrCodeResponse.getCollectionProviderCode());

                        Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }

                    // Every other supplier goes to method selection with the same request, reply
                    // and amount data but without a preset method.
                    Intent paymentSelectionIntent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                    paymentSelectionIntent.putExtra("checkQrRequest", checkQrRequest);
                    paymentSelectionIntent.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                    paymentSelectionIntent.putExtra("qrContent", qrContent);
                    if (!TextUtils.isEmpty(totalAmount)) {
                        paymentSelectionIntent.putExtra("sumAmount",
                                Integer.parseInt(totalAmount) - Integer.parseInt(promotionMount) < 0
                                        ? 0
                                        : Integer.parseInt(totalAmount) - Integer.parseInt(promotionMount));
                    }
                    paymentSelectionIntent.putExtra("paymentType", "QRCODE_TYPE1");
                    paymentSelectionIntent.putExtra("voucherCode", checkQrRequest.getVoucherCode());
                    paymentSelectionIntent.putExtra("serviceType", checkQrCodeResponse.getCollectionServiceCode());
                    paymentSelectionIntent.putExtra("provinceId", checkQrCodeResponse.getCollectionProviderCode());
                    startActivity(paymentSelectionIntent);
                    return;
                }

                // Reached only when the error code is not "00"; the server's own description is
                // shown.
                OneButtonDialog errorDialog = new OneButtonDialog(getActivity());
                errorDialog.setTitle("Thông Báo");
                errorDialog.setMessage(checkQrCodeResponse.getErrorDescription());
                errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                errorDialog.positiveButton.setOnClickListener(
                        new OneButtonDialog.PositiveClickListener(errorDialog, new ResponseErrorClickListener()));
                errorDialog.show();

            } catch (NumberFormatException e) {
                // An amount that does not parse as an int is logged and shown as a system error.
                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e);
                // Shows the same system error dialog as for an empty reply.
                showSystemError();
            } catch (Exception e) {
                // Other failures are only logged; the user sees no dialog.
                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e);
            }
        }
    }
}
