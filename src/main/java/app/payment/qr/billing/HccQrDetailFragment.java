/*
 * Turns a scanned QR payload into a server check and then a payment screen. onCreateView reads the
 * "qrContent" argument once, picks the amount layout, and wires the cash field, counters and
 * keyboard listener to updateContinueButton, onValueChanged and updateKeyboardPadding. A Continue
 * click runs submitQrRequest, which settles totalAmount and starts a CheckQrTask. Its reply
 * reaches onPostExecuteFail on the main thread, which opens the wallet detail screen or the
 * method-selection screen, or shows a one-button error dialog. qrContent, sumAmount, hasPriceItems
 * and totalAmount are shared by these steps, so submitting depends on onCreateView having parsed
 * the argument.
 */
package app.payment.qr.billing;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.text.LocalizedText;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.qr.detail.MoneyCounterView;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import com.google.gson.Gson;

/**
 * Shows a scanned QR's details and collects the amount before checking it with the server. The
 * layout is either fixed amount, typed amount, or price-item counters. Counters report changes
 * through onValueChanged.
 */
public class HccQrDetailFragment extends Fragment implements MoneyCounterView.ValueChangeListener {

    /**
     * Groups digits in threes using the default locale's separator, so 1500000 prints as 1,500,000
     * under an English locale; used for the counter sum and the fixed amount.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Set only from the "qrContent" argument in onCreateView. updateContinueButton treats null as
     * disabled, while submitQrRequest and onPostExecuteFail expect it to be set.
     */
    public QrContent qrContent;
    /**
     * Set in onCreateView and read later for login state and the phone number sent with the
     * request.
     */
    public SessionManager sessionManager;

    public TextView tvSupplier;
    public TextView tvStoreName;
    public TextView tvStoreCode;
    public TextView tvProfileId;
    public UIV3BorderEditTextNew edtNote;
    /**
     * Shows sumAmount and is rewritten on setup and after every counter change.
     */
    public TextView tvSumAmount;
    public UIV3BorderEditTextNew edtPromotion;
    public UIV3Button btnContinue;
    public TextView tvAmount;
    public UIV3CashInputNew cashInput;

    public View v;
    public View amountInput;
    public View llBillId;
    public View llAmount;
    public View llAmountInputOption;
    /**
     * Shown in CheckQrTask.onPreExecute and dismissed in onPostExecute.
     */
    public LoadingDialog loadingDialog;

    /**
     * Log tag for the raw server output and for caught exceptions.
     */
    public static final String TAG = HccQrDetailFragment.class.getName();
    public LinearLayout llAmountContent;
    public ScrollView scrollView;

    public LinearLayout llContent;
    public View root;
    /**
     * Amount string sent to the server. submitQrRequest rebuilds it, and onPostExecuteFail may
     * replace it with the server total before parsing it for the "sumAmount" extra.
     */
    public String totalAmount = "";
    /**
     * Last known keyboard state, kept so the layout listener reacts only when the state flips.
     */
    public boolean softkeyboard;
    /**
     * Height of the Continue button, measured again on each padding update.
     */
    public int bottomBarHeight;
    /**
     * Height hidden below the visible window frame on the latest layout pass;
     * updateKeyboardPadding adds it to the content padding.
     */
    public int keyBoardHeight;

    /**
     * True only when a store code is present and additionalData parses into price items;
     * submitQrRequest then sends sumAmount instead of the typed cash.
     */
    public boolean hasPriceItems;
    /**
     * Running total of the counters, starting from the first price item's value and moved by each
     * counter delta.
     */
    public long sumAmount; //tong cong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept, so this setup runs only on the first onCreateView;
        // later calls return the same view.
        if (v == null) {
            // The container supplies layout parameters only; attachToRoot is false because the
            // fragment manager attaches the returned view.
            v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qr_detail_iforce_uiv3, container, false);
            loadingDialog = new LoadingDialog(getActivity());
            sessionManager = SessionManager.getInstance(getActivity());

            UIV3NavigationBar tvTitle = v.findViewById(R.id.nbTitle);
            tvTitle.setTittle("Thanh Toán QR");
            // The title bar's back arrow goes through the activity's back handling, the same path
            // as the system back key.
            tvTitle.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // root drives keyboard detection, llContent receives the extra bottom padding, and
            // scrollView is scrolled to the note.
            root = v.findViewById(R.id.root);
            scrollView = v.findViewById(R.id.scrollView1);
            llContent = v.findViewById(R.id.llContent);

            llBillId = v.findViewById(R.id.llBillId);
            llAmount = v.findViewById(R.id.llAmount);
            tvSupplier = v.findViewById(R.id.tvSupplier);
            tvStoreName = v.findViewById(R.id.tvStoreName);
            tvStoreCode = v.findViewById(R.id.tvStoreCode);
            tvProfileId = v.findViewById(R.id.tvProfileId);
            tvAmount = v.findViewById(R.id.tvAmount);
            amountInput = v.findViewById(R.id.amountInput);
            cashInput = v.findViewById(R.id.cash_input);
            edtNote = v.findViewById(R.id.edtNote);

            edtNote.getUiv3EditText().setHint("Nhập ghi chú");
            edtNote.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // textFilter runs before the 100-character cap, so dropped characters do not count
            // toward the limit.
            edtNote.getUiv3EditText().setFilters(new InputFilter[]{textFilter, new InputFilter.LengthFilter(100)});
            edtNote.getUiv3EditText().applyFontStyle(26);

            llAmountInputOption = v.findViewById(R.id.llAmountInputOption);
            llAmountContent = v.findViewById(R.id.llAmountContent);
            tvSumAmount = v.findViewById(R.id.tvSumAmount);

            //-- promotion disable
            v.findViewById(R.id.llPromotion).setVisibility(View.GONE);
            // The promotion field stays hidden but is still read in submitQrRequest, where its
            // text is sent as the voucher code.
            edtPromotion = v.findViewById(R.id.edtPromotion);
            edtPromotion.setVisibility(View.GONE);

            edtPromotion.getUiv3EditText().setHint("Nhập mã giảm giá");
            edtPromotion.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Same character filter as the note, here with a 20-character cap.
            edtPromotion.getUiv3EditText().setFilters(new InputFilter[]{textFilter, new InputFilter.LengthFilter(20)});
            // These rows are looked up locally because only this setup toggles them, based on
            // whether the QR fields are empty.
            View llSupplier = v.findViewById(R.id.llSupplier);
            View llStoreName = v.findViewById(R.id.llStoreName);
            View llStoreCode = v.findViewById(R.id.llStoreCode);
            btnContinue = v.findViewById(R.id.continue_button);
            cashInput.setupContainerClick();
            // Only onTextChanged does work: each edit of the typed amount re-runs
            // updateContinueButton, so the length rule applies while typing.
            cashInput.setTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Without arguments or without a "qrContent" entry, the labels stay empty and only the
            // listeners are set up; the closing updateContinueButton then disables the button
            // because qrContent is null.
            if (getArguments() != null) {
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                if (qrContent != null) {

                    // When merchantInfo contains "950002", typeCode "12" selects the fixed-amount
                    // layout; otherwise initiationCode "0012" does. updateContinueButton repeats
                    // this rule, so both must change together.
                    if (qrContent.merchantInfo.contains("950002")? qrContent.typeCode.equalsIgnoreCase("12"):qrContent.initiationCode.equalsIgnoreCase("0012")) {
                        // Fixed amount: the typed input and the counter area are hidden, and the
                        // bill and amount rows are shown. The store-code branch below runs
                        // regardless and can show the counter area again.
                        amountInput.setVisibility(View.GONE);
                        llBillId.setVisibility(View.VISIBLE);
                        llAmount.setVisibility(View.VISIBLE);
                        llAmountInputOption.setVisibility(View.GONE);

                    } else {
                        // Typed amount: the cash input is shown and the bill and amount rows are
                        // hidden.
                        amountInput.setVisibility(View.VISIBLE);
                        llBillId.setVisibility(View.GONE);
                        llAmount.setVisibility(View.GONE);
                    }

                    // Each optional row is hidden when its QR field is empty, but the text is set
                    // either way.
                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }

                    tvSupplier.setText(qrContent.supplierName);

                    if (TextUtils.isEmpty(qrContent.storeName)) {
                        llStoreName.setVisibility(View.GONE);
                    } else {
                        llStoreName.setVisibility(View.VISIBLE);
                    }
                    tvStoreName.setText(qrContent.storeName);

                    if (TextUtils.isEmpty(qrContent.storeCode)) {
                        llStoreCode.setVisibility(View.GONE);
                    } else {
                        llStoreCode.setVisibility(View.VISIBLE);

                        // Price items are parsed only when a store code is present; without one,
                        // hasPriceItems stays false.
                        int[] priceItems = parsePriceItems(qrContent.additionalData);
                        if (priceItems != null) {

                            hasPriceItems = true;
                            // A non-null result always has at least one element, so index 0
                            // exists. For "Price#10000|20000" the starting sum is 10000.
                            sumAmount = priceItems[0];
                            // The sum is formatted the same way onValueChanged formats it, so the
                            // label looks the same before and after counter changes.
                            tvSumAmount.setText(PaymentHelper.formatAmount(decimalFormat, sumAmount, new StringBuilder(), " đ"));
                            // With counters present the typed input is hidden, so the cash field
                            // no longer drives the amount.
                            amountInput.setVisibility(View.GONE);
                            llAmountInputOption.setVisibility(View.VISIBLE);
                            boolean isFirst = false;

                            // One counter per price item, added in parsed order; each reports its
                            // changes back to this fragment through onValueChanged.
                            for (int value : priceItems) {
                                MoneyCounterView moneyCounterView = new MoneyCounterView(getContext());
                                // The first counter is bound with false and every later one with
                                // true.
                                moneyCounterView.bind(value, HccQrDetailFragment.this, isFirst);
                                isFirst = true;
                                llAmountContent.addView(moneyCounterView);
                            }
                        } else {
                            // No usable price items: the counter area is hidden, and the fixed or
                            // typed layout chosen above applies.
                            llAmountInputOption.setVisibility(View.GONE);
                            hasPriceItems = false;
                        }

                    }
                    // Set even when the store code is empty; its row was hidden in that case.
                    tvStoreCode.setText(qrContent.storeCode);
                    // The amount row is shown only when the amount parses as an int; otherwise it
                    // is hidden.
                    Integer parsedAmount = parseAmount(qrContent.amount);
                    if (parsedAmount != null) {
                        tvAmount.setText(PaymentHelper.formatAmount(decimalFormat, parsedAmount, new StringBuilder(), " đ"));
                    } else tvAmount.setVisibility(View.GONE);
                    tvProfileId.setText(qrContent.profileId);

                    // This enables the button without condition; updateContinueButton at the end
                    // of setup then sets its real state.
                    btnContinue.setEnabledState(true, true);
                }
            }

            // Runs on every layout pass of the view tree and compares the root view's full height
            // with the visible window frame.
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();

                    // getWindowVisibleDisplayFrame fills r with the part of the window not covered
                    // by system decorations such as the keyboard.
                    root.getWindowVisibleDisplayFrame(r);
                    int screenHeight = root.getRootView().getHeight();

                    // This is the height hidden below the visible frame. For a 2000 px root with
                    // visible bottom 1400, it is 600, above 300, so the keyboard counts as open.
                    keyBoardHeight = screenHeight - r.bottom;

                    if (keyBoardHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (!softkeyboard) {
                            softkeyboard = true;
                            updateKeyboardPadding(softkeyboard);
                        }
                    } else {
                        // keyboard is closed
                        if (softkeyboard) {
                            softkeyboard = false;
                            updateKeyboardPadding(softkeyboard);
                        }
                    }
                }
            });

            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click builds a new request from the fields' current contents.
                    submitQrRequest();
                }
            });

            updateContinueButton();
        }
        return v;
    }

    // Drops every character that is not a letter, digit or space
    public final InputFilter textFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sized to the incoming range, which is the most the filtered text can hold.
            StringBuilder filtered = new StringBuilder(end - start);
            // Stays true only if every character from start to end passes, which lets the filter
            // return null.
            boolean keepOriginal = true;

            for (int i = start; i < end; ++i) {
                char current = source.charAt(i);
                if (isCharAllowed(current)) {
                    filtered.append(current);
                } else {
                    keepOriginal = false;
                }
            }

            // Returning null keeps the typed text unchanged. Otherwise only the allowed characters
            // are inserted.
            if (keepOriginal) {
                return null;
            } else {
                // Spanned input gets a SpannableString back, so span information is carried into
                // the result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        }
    };

    /**
     * isSpaceChar accepts Unicode space separators but not tab or newline, so those are dropped.
     */
    private boolean isCharAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
    }

    /**
     * Accepts only text starting with "Price" or "price" and reads the '|'-separated integers
     * after the first '#'. For example, "Price#10000|20000" gives [10000, 20000]. It returns null
     * when there is no second part or any item is not an int, including an empty item. Text after
     * a second '#' is ignored.
     */
    private static int[] parsePriceItems(String additionalData) {
        // indexOf(...) == 0 requires the prefix at the very start, so "PRICE#100" or " Price#100"
        // returns null.
        if (TextUtils.isEmpty(additionalData) || !(additionalData.indexOf("Price") == 0 || additionalData.indexOf("price") == 0)) {
            return null;
        }
        // split drops trailing empty strings, so "Price#" yields a single part and returns null.
        String[] parts = additionalData.split("#");
        if (parts.length < 2) {
            return null;
        }
        // Trailing empty pieces are dropped here too: "Price#10000|" gives [10000] instead of
        // failing, while "Price#10000||20000" keeps an empty middle piece that makes parseInt
        // fail.
        String[] arr = parts[1].split("\\|");
        // Reached for input such as "Price#|", where every piece is empty and split returns no
        // elements.
        if (arr.length == 0) {
            return null;
        }
        int[] values = new int[arr.length];
        try {
            for (int i = 0; i < arr.length; i++) {
                // parseInt accepts a leading '+' or '-', so a signed item such as "-5000" still
                // parses.
                values[i] = Integer.parseInt(arr[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    /**
     * Returns null for empty text and for anything Integer.parseInt rejects, including values
     * outside int range.
     */
    private static Integer parseAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        try {
            return Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Extra padding is added only when the note field has focus: keyboard height plus button
     * height plus 84 dp, then the view scrolls to the note. Closing the keyboard always resets the
     * padding to zero.
     */
    private void updateKeyboardPadding(boolean isShow) {
        // The button's height comes from its rect each time and is kept in bottomBarHeight.
        RectF viewRect = AppUtils.getViewRect(btnContinue);
        bottomBarHeight = (int) Math.abs(viewRect.top - viewRect.bottom);

        if (isShow) {
            // If another field, such as the cash input, has focus, the padding is left unchanged.
            if (edtNote.getUiv3EditText().isFocused()) {
                llContent.setPadding(0, 0, 0, keyBoardHeight + bottomBarHeight + AppUtils.dpToPx(84, getContext()));
                // Scrolls to the note's bottom edge within its parent after the added padding
                // makes room below it.
                scrollView.smoothScrollTo(0, edtNote.getBottom());
            }
        } else {
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds a one-item check request and runs it off the main thread. The note is also stored on
     * qrContent for the next screens.
     */
    public final void submitQrRequest() {
        String textPromotionBak = edtPromotion.getText().length() > 0 ? edtPromotion.getText().toString() : null;
        // An empty note becomes "" rather than null; the same text is stored on qrContent and put
        // into the item.
        String textNote = edtNote.getText().length() > 0 ? edtNote.getText().toString() : "";
        qrContent.note = textNote;
        // The request always carries exactly one QrItem, built from qrContent.itemId and the note.
        QrItem qrItem = new QrItem(qrContent.itemId, "1", textNote);
        ArrayList<QrItem> qrItemList = new ArrayList<>();
        qrItemList.add(qrItem);
        // The promotion field's text is sent unchanged as the voucher code, even when it is empty.
        String voucherCode = (edtPromotion.getText().toString() == null) ? "" : edtPromotion.getText().toString();
        totalAmount = "";
        // The typed cash is read even in counter mode, but in that case the next line ignores it.
        String sumAmountInputText = (cashInput.getText().toString() == null) ? "" : cashInput.getText().toString();
        String sum = hasPriceItems ? PaymentHelper.appendToString(new StringBuilder(), sumAmount, "") : sumAmountInputText;
        // Amount priority: a non-empty QR amount first, then the price-item sum, then the typed
        // cash with commas and dots removed. For example, "1.500.000" becomes "1500000".
        totalAmount = !TextUtils.isEmpty(qrContent.amount) ? qrContent.amount : sum.replaceAll("[,.]", "");
        // The phone number is sent only while logged in; otherwise it is empty.
        String customerMSISDN = sessionManager.isLoggedIn() ? sessionManager.getPhoneNumber() : "";
        CheckQrCodeRequest request = new CheckQrCodeRequest("1", qrItemList, "01", voucherCode, customerMSISDN, totalAmount);
        // CheckQrTask is an inner class, so its callbacks read and write this fragment's
        // totalAmount, qrContent and dialogs directly.
        CheckQrTask checkQrTask = new CheckQrTask(request);
        checkQrTask.execute();
    }

    /**
     * Enabled when the price-item sum is positive, when the QR is fixed-amount, or when it is
     * typed-amount and the cash field holds 4 to 13 characters. A null qrContent always disables
     * it.
     */
    public final void updateContinueButton() {
        // For a typed-amount QR with initiationCode "0011", "1,000" (5 characters) enables the
        // button and "999" does not. onValueChanged sets the state from sumAmount alone, so these
        // rules are applied again only on the next cash edit.
        boolean enabled = qrContent != null && ((hasPriceItems && sumAmount > 0) || ((qrContent.merchantInfo.contains("950002")) ? qrContent.typeCode.equalsIgnoreCase("12") ||
                (qrContent.typeCode.equalsIgnoreCase("11") &&
                        !TextUtils.isEmpty(cashInput.getText().toString()) && cashInput.getText().length() >= 4 && cashInput.getText().length() <= 13) :
                qrContent.initiationCode.equalsIgnoreCase("0012") || (qrContent.initiationCode.equals("0011") &&
                        !TextUtils.isEmpty(cashInput.getText().toString())
                        && cashInput.getText().length() >= 4 && cashInput.getText().length() <= 13)));

        btnContinue.setEnabledState(enabled, enabled);
    }

    @Override
    public void onValueChanged(int value, boolean isIncrease) {
        // Counters report each change as a delta. The button stays enabled only while the running
        // sum is above zero.
        sumAmount = isIncrease ? sumAmount + value : sumAmount - value;
        // Uses the same formatting as the initial sum, so 10000 + 20000 shows the formatted 30000
        // with " đ" appended.
        tvSumAmount.setText(PaymentHelper.formatAmount(decimalFormat, sumAmount, new StringBuilder(), " đ"));
        btnContinue.setEnabledState(sumAmount > 0, sumAmount > 0);
    }

    /**
     * Shows the loading dialog, calls checkQrCodeHcc on a background thread, then handles the JSON
     * result on the main thread.
     */
    public class CheckQrTask extends AsyncTask<String, String, String> {

        /**
         * Kept so onPostExecuteFail can forward the same request to the next screen.
         */
        public CheckQrCodeRequest request;


        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on a worker thread. Whatever string comes back, including null or empty, is
            // passed unchanged to onPostExecute.
            String result = QrCommon.checkQrCodeHcc(request);
            PaymentHelper.logConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // onActionFail has an empty body, so cancelling has no further effect here.
            onActionFail();
        }

        @Override
        public void onPostExecute(String jsonResponse) {
            // Dismissed first, so the error dialog or the next activity does not appear under the
            // loading dialog.
            loadingDialog.dismiss();

            // Handles every reply on the main thread, whether it succeeded or not.
            onPostExecuteFail(jsonResponse, request);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 with an OK result resubmits, but only if the user is logged in by then.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (sessionManager.isLoggedIn()) {
                submitQrRequest();
            }
        }
        return;
    }

    private void onPostExecuteFail(String jsonResponse, CheckQrCodeRequest request) {
        OneButtonDialog dialog;
        try {
            // A null or empty response shows the generic system-error dialog and stops.
            if (jsonResponse == null | "".equalsIgnoreCase(jsonResponse)) {
                showSystemError();
                return;
            }

            PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + jsonResponse);
            // Gson maps the JSON onto CheckQrCodeHccResponse. Malformed JSON, or a reply with no
            // error code, throws and ends in the generic catch below, which only logs.
            CheckQrCodeHccResponse response = new Gson().fromJson(jsonResponse, CheckQrCodeHccResponse.class);
            // A null parse result returns with no dialog; the loading dialog was already
            // dismissed.
            if (response == null) {
                return;
            }

            // Only error code "00" moves on to payment. Any other code shows the server's error
            // description.
            if (response.getErrorCode().equals("00")) {
                // A missing promotion value counts as 0 in the amount below.
                String promotionValue = TextUtils.isEmpty(response.getPromotionValue()) ? "0" : response.getPromotionValue();
                // Stored on qrContent so it travels with the "qrContent" extra to the next screen.
                qrContent.promotionAmount = promotionValue;

                if (qrContent.billInfo != null) {
                    // The server total replaces the local one only when the QR has billInfo and
                    // the server sent a total.
                    totalAmount = TextUtils.isEmpty(response.getTotalAmount()) ? totalAmount : response.getTotalAmount();
                }

                // Wallet payment goes straight to the detail screen with the wallet method preset.
                // Otherwise the user picks a method on the selection screen.
                if (Utility.isWalletPayment(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkQrRequest", request);
                    bundle.putSerializable("checkQrCodeResponse", response);
                    bundle.putSerializable("qrContent", qrContent);

                    // Sent as total minus promotion, floored at 0: "100000" with promotion "20000"
                    // gives 80000, and a promotion above the total gives 0. A non-numeric value in
                    // either one throws NumberFormatException and shows the system error. When
                    // totalAmount is empty the extra is left out.
                    if (!TextUtils.isEmpty(totalAmount))
                        bundle.putInt("sumAmount", (Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue)) < 0 ? 0 : Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue));

                    // These keys match the other branch up to provinceId; the wallet branch also
                    // adds the bank name, the wallet flag, the selected method and the channel.
                    bundle.putString("paymentType", "QRCODE_TYPE1");
                    bundle.putString("voucherCode", request.getVoucherCode());
                    bundle.putString("serviceType", response.getCollectionServiceCode());
                    bundle.putString("provinceId", response.getCollectionProviderCode());
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);

                    Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Carries the same request, response and qrContent as the wallet branch, but
                    // as extras on the Intent instead of in a Bundle.
                    Intent intent = new Intent(getContext(), ActivityPaymentMethodSelection.class);
                    intent.putExtra("checkQrRequest", request);
                    intent.putExtra("checkQrCodeResponse", response);
                    intent.putExtra("qrContent", qrContent);

                    // Uses the same floored difference as the wallet branch.
                    if (!TextUtils.isEmpty(totalAmount))
                        intent.putExtra("sumAmount", (Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue)) < 0 ? 0 : Integer.parseInt(totalAmount) - Integer.parseInt(promotionValue));

                    intent.putExtra("paymentType", "QRCODE_TYPE1");
                    intent.putExtra("voucherCode", request.getVoucherCode());

                    intent.putExtra("serviceType", response.getCollectionServiceCode());
                    intent.putExtra("provinceId", response.getCollectionProviderCode());
                    startActivity(intent);
                }
            } else {
                // Shows the server's errorDescription, and the button callback is
                // ResponseDismissListener.
                dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");
                dialog.setMessageText(response.getErrorDescription());
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ResponseDismissListener()));
                dialog.showDialog();
            }


        } catch (NumberFormatException e) {
            PaymentHelper.logException(e, PaymentHelper.newBuilder("exception = "), TAG, Log.DEBUG);
            showSystemError();
        } catch (Exception e) {
            // Any other exception is only logged; the user gets no dialog or navigation.
            PaymentHelper.logException(e, PaymentHelper.newBuilder("exception = "), TAG, Log.DEBUG);
        }
    }

    // The system-error dialog for an empty reply and for an amount that does not parse.
    private void showSystemError() {
        // Builds the same dialog as the server-error case, but with the app's system-error string
        // and SystemErrorDismissListener.
        OneButtonDialog dialog = new OneButtonDialog(getActivity());
        dialog.setTitleText("Thông Báo");
        dialog.setMessageText(getString(R.string.text_alert_system_error));
        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new SystemErrorDismissListener()));
        dialog.showDialog();
    }

    private void onActionFail() {
    }

}
