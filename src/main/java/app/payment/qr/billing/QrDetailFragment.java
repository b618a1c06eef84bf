/*
 * Shows the details of a scanned QR payment, lets the user enter an amount, note and promotion
 * code, and sends a check request before moving on to payment. onCreateView reads a QrContent from
 * the arguments and shows or hides rows depending on its service code, initiation method and pay
 * type. The continue button builds a CheckQrCodeRequest and runs it in CheckQrTask, whose
 * onPostExecute parses the JSON reply and then opens a billing-detail fragment or a payment
 * activity, or shows an error dialog. A global layout listener detects the soft keyboard and calls
 * scrollForKeyboard, which pads and scrolls the content so the focused field stays visible.
 * qrContent, amountValue, checkTask and the keyboard fields are shared between these steps.
 */
package app.payment.qr.billing;

import app.dialog.LoadingDialog;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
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

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.text.LocalizedText;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class QrDetailFragment extends Fragment {
    /**
     * Log tag for every PaymentLogger call in this class, including the inner task.
     */
    public static final String TAG = QrDetailFragment.class.getName();
    public LinearLayout amountLayout;
    public LinearLayout dynamicLayout;
    public TextView billCodeText;
    public TextView supplierText;
    public TextView amountText;
    public TextView placeText;
    public TextView placeCodeText;
    public TextView dateBillText;

    public TextView firstLabelText;
    public TextView secondLabelText;
    public TextView thirdLabelText;
    public TextView fourthLabelText;

    public UIV3Button continueButton;

    public String amountValue = "";
    /**
     * Thousands grouping with no fraction digits, so a fractional amount is rounded using
     * DecimalFormat's default HALF_EVEN mode before display.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Read from the "qrContent" argument. After a successful check its promotionAmount is written,
     * and the object is passed on to the next screen.
     */
    public QrContent qrContent;
    public SessionManager sessionManager;

    /**
     * Points at the most recently started check. It is cleared in onPostExecute and in
     * onCancelled.
     */
    public CheckQrTask checkTask;
    public LoadingDialog loadingDialog;
    public UIV3CashInputNew cashInput;
    public UIV3BorderEditTextNew noteInput;
    public UIV3BorderEditTextNew promotionInput;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Last keyboard state that was detected, so scrollForKeyboard runs only when the state changes
     * and not on every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * Screen height minus the bottom of the visible frame, updated on every global layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Measured from the continue button's screen bounds each time scrollForKeyboard runs.
     */
    public int buttonHeight = 0;
    /**
     * Holds the R.id.root child, not the inflated root. Inside onCreateView a local variable with
     * the same name shadows it.
     */
    public View rootView;
    public View noteLayout;
    public View thirdLayout;
    public View fourthLayout;

    public QrDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds the views, and fills them from the "qrContent" argument. It also
     * chooses which rows are visible and whether continue starts enabled, then wires up keyboard
     * handling and the continue action.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qr_detail_uiv3, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        sessionManager = SessionManager.getInstance(getActivity());


        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Thanh Toán QR");
        // Back arrow delegates to the host activity's back handling.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };
        navigationBar.leftButton.setOnClickListener(onClickListener);


        // Keyboard detection below uses this inner root, not the inflated view that is returned.
        this.rootView = rootView.findViewById(R.id.root);
        scrollView = rootView.findViewById(R.id.scrollView1);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
        dynamicLayout = (LinearLayout) rootView.findViewById(R.id.qrDynamicLayout);
        billCodeText = (TextView) rootView.findViewById(R.id.tvQrBill);
        amountText = (TextView) rootView.findViewById(R.id.tvAmount);
        firstLabelText = (TextView) rootView.findViewById(R.id.firstLabel);
        secondLabelText = (TextView) rootView.findViewById(R.id.secondLabel);
        thirdLabelText = (TextView) rootView.findViewById(R.id.thirdLabel);
        fourthLabelText = (TextView) rootView.findViewById(R.id.fourLabel);

        amountLayout = (LinearLayout) rootView.findViewById(R.id.amountInput);
        cashInput = (UIV3CashInputNew) rootView.findViewById(R.id.cash_input);
        cashInput.setupContainerClick();

        noteLayout = rootView.findViewById(R.id.llNote);
        noteInput = (UIV3BorderEditTextNew) rootView.findViewById(R.id.edtNote);
        noteInput.setHint("Nhập ghi chú");
        noteInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Filters apply in array order: characters other than letters, digits and spaces are
        // stripped first, then the note is capped at 100 characters.
        noteInput.getUiv3EditText().setFilters(new InputFilter[]{textFilter, new InputFilter.LengthFilter(100)});
        noteInput.getUiv3EditText().applyFontStyle(26);

        rootView.findViewById(R.id.llPromotion);
        promotionInput = (UIV3BorderEditTextNew) rootView.findViewById(R.id.edtPromotion);
        promotionInput.setHint("Nhập mã giảm giá");
        promotionInput.getUiv3EditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Same character filter as the note, but a promotion code is capped at 20 characters.
        promotionInput.getUiv3EditText().setFilters(new InputFilter[]{textFilter, new InputFilter.LengthFilter(20)});
        promotionInput.getUiv3EditText().applyFontStyle(26);

        supplierText = (TextView) rootView.findViewById(R.id.tvSupplier);
        placeText = (TextView) rootView.findViewById(R.id.tvQrPlace);
        placeCodeText = (TextView) rootView.findViewById(R.id.tvQrPlaceCode);
        continueButton = (UIV3Button) rootView.findViewById(R.id.continue_button);

        fourthLayout = rootView.findViewById(R.id.qrTypeFourLayout);
        dateBillText = (TextView) rootView.findViewById(R.id.tvQrDateBill);
        TextView desc = (TextView) rootView.findViewById(R.id.tvQrDesc);
        thirdLayout = rootView.findViewById(R.id.llthirdLabel);
        // Hidden by default. Only the service "6205" with pay type "01" branch makes it visible.
        fourthLayout.setVisibility(View.GONE);

        // Get data from arguments and set values for views
        if (getArguments() != null) {
            // When there are no arguments or no "qrContent", every row keeps its layout defaults
            // and qrContent stays null.
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
            if (qrContent != null) {
                supplierText.setText(qrContent.supplierName);
                placeText.setText(qrContent.placeName);
                placeCodeText.setText(qrContent.placeCode);
                if (qrContent.initiationMethod != null) {
                    // Handles services "6205" and "6206" here. Any other service code, or a null
                    // one, goes to the else branch, which decides by initiation method alone.
                    if (qrContent.serviceCode != null && (qrContent.serviceCode == null || qrContent.serviceCode.equalsIgnoreCase("6205") || qrContent.serviceCode.equalsIgnoreCase("6206"))) {
                        // Service "6206": the amount input is hidden and continue is enabled right
                        // away, because on success the amount is taken from the response total.
                        // The place-code slot shows the customer id instead.
                        if (qrContent.serviceCode.equals("6206")) {
                            amountLayout.setVisibility(View.GONE);
                            firstLabelText.setText(getResources().getString(R.string.text_supplier1));
                            secondLabelText.setText(getResources().getString(R.string.text_service));
                            thirdLabelText.setText(getResources().getString(R.string.text_customer_id));
                            // Initiation method "12" labels the fourth row as a date. Method "11"
                            // hides the whole dynamic block.
                            if (qrContent.initiationMethod.equals("12"))
                                fourthLabelText.setText(getResources().getString(R.string.text_water_date));
                            else if (qrContent.initiationMethod.equals("11")) {
                                dynamicLayout.setVisibility(View.GONE);
                            }
                            placeCodeText.setText(qrContent.customerId);
                            continueButton.setEnabledState(true, true);

                        } else if (qrContent.serviceCode.equals("6205") && qrContent.payType.equals("01")) {
                            amountLayout.setVisibility(View.GONE);
                            thirdLayout.setVisibility(View.GONE);
                            noteLayout.setVisibility(View.GONE);
                            fourthLayout.setVisibility(View.VISIBLE);
                            dateBillText = (TextView) rootView.findViewById(R.id.tvQrDateBill);
                            desc = (TextView) rootView.findViewById(R.id.tvQrDesc);
                            desc.setText(qrContent.description);
                            String billDate = qrContent.getBillDate();
                            try {
                                // The bill date is expected as ten digits,
                                // year-month-day-hour-minute (yyMMddHHmm). If parsing or
                                // formatting throws, the empty catch leaves the date text
                                // unchanged.
                                Date date = AppUtils.parseDate(billDate, "yyMMddHHmm");
                                Timestamp t = AppUtils.toTimestamp(date);
                                String changedDate = AppUtils.formatDateMinutes(t);
                                dateBillText.setText(changedDate);
                            } catch (Exception e) {
                            }
                            continueButton.setEnabledState(true, true);

                        }
                    } else {
                        // Method "11": the user must type the amount, so continue stays disabled
                        // until the watcher below accepts it.
                        if (qrContent.initiationMethod.equals("11")) {
                            dynamicLayout.setVisibility(View.GONE);
                            continueButton.setEnabledState(false, false);
                            cashInput.setTextChangeListenner(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    // Commas are removed, and then 4 to 13 digits enable continue.
                                    // For example, "1,000" becomes "1000" (length 4) and is
                                    // enabled, while "999" (length 3) is disabled.
                                    if ((qrContent != null
                                            && qrContent.initiationMethod.equals("11")
                                            && (!TextUtils.isEmpty(cashInput.getText().replace(",", ""))
                                            && cashInput.getText().replace(",", "").length() >= 4
                                            && cashInput.getText().replace(",", "").length() <= 13))
                                            || qrContent.initiationMethod.equals("12")) {
                                        continueButton.setEnabledState(true, true);
                                    } else {
                                        continueButton.setEnabledState(false, false);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                        } else if (qrContent.initiationMethod.equals("12")) {
                            // Method "12": the amount is fixed, so the input is hidden and
                            // continue is enabled.
                            amountLayout.setVisibility(View.GONE);
                            continueButton.setEnabledState(true, true);
                        }

                    }

                }

                // The bill number row is hidden when the QR carries none.
                if (!TextUtils.isEmpty(qrContent.billNumber)) {
                    billCodeText.setText(qrContent.billNumber);
                } else {
                    billCodeText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(qrContent.amount)) {
                    // The amount must be a numeric string, or parseDouble throws
                    // here. It is grouped by the default locale, e.g. "1500000" shows as
                    // "1,500,000 đ" in an English locale.
                    amountText.setText(amountFormat.format(Double.parseDouble(qrContent.amount)) + " đ");
                } else {
                    amountText.setVisibility(View.GONE);
                }
            }
        }
        // Runs on every layout pass of the window, including passes caused by the padding changes
        // that scrollForKeyboard makes.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                QrDetailFragment.this.rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = QrDetailFragment.this.rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keyboardHeight = screenHeight - r.bottom;

                // 0.15 ratio is perhaps enough to determine keypad height.
                boolean isKeyboardShown = keyboardHeight > screenHeight * 0.15;

                // Only a change of state triggers work. For example, with a screen height of 2000
                // and r.bottom of 1200, the keyboard height is 800, which is more than 300 (0.15 ×
                // 2000), so the keyboard counts as shown. Without the flag, each padding change
                // would trigger another layout pass and another scroll.
                if (isKeyboardShown && !keyboardVisible) {
                    keyboardVisible = true;
                    scrollForKeyboard(QrDetailFragment.this, true);
                } else if (!isKeyboardShown && keyboardVisible) {
                    keyboardVisible = false;
                    scrollForKeyboard(QrDetailFragment.this, false);
                }
            }
        });
        // Builds the check request from the current inputs and starts a new CheckQrTask on each
        // click.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String infoAddition = "";
                if (noteInput.getText().length() > 0) {
                    infoAddition = noteInput.getText().toString();
                }
                // Builds a one-element item list from qrContent.itemId, the string "1" and the
                // note text. The note is empty when nothing was typed.
                QrItem item = new QrItem(qrContent.itemId, "1", infoAddition);
                ArrayList<QrItem> items = new ArrayList<>();
                items.add(item);

                String promoCode = promotionInput.getText().toString() == null ? "" : promotionInput.getText().toString();
                // Commas are removed from the typed amount, for example "50,000" becomes "50000".
                String qrAmount = cashInput.getText().toString() == null ? "" : cashInput.getText().replace(",", "").toString();
                amountValue = "";
                // An amount carried in the QR takes priority over the typed one. Any remaining ","
                // or "." is removed from the typed value, so amountValue holds digits only.
                if (!TextUtils.isEmpty(qrContent.amount)) {
                    amountValue = qrContent.amount;
                } else {
                    amountValue = qrAmount.replaceAll("[,.]", "");
                }
                String phoneSend = "";
                // The sender phone is sent only for a logged-in session. Otherwise it stays empty.
                if (sessionManager.isLoggedIn())
                    phoneSend = sessionManager.getPhone();
                CheckQrCodeRequest checkQrCodeRequest = new CheckQrCodeRequest("1", items, "01", promoCode, phoneSend, amountValue);
                // Pay type "01" is copied into the request only for service "6205" with pay type
                // "01", matching the layout branch above.
                if ("6205".equals(qrContent.serviceCode) && "01".equals(qrContent.payType))
                    checkQrCodeRequest.setPayType("01");
                checkTask = new CheckQrTask(checkQrCodeRequest);
                checkTask.execute();

            }
        });

        return rootView;
    }

    /**
     * Static helper that takes the fragment explicitly. On show, it pads the bottom of the content
     * by the keyboard height plus the button height plus 84dp, so the content can scroll clear of
     * both. It then scrolls to the focused field. On hide, it removes the padding.
     */
    public static void scrollForKeyboard(QrDetailFragment fragment, boolean keyboardVisible) {
        RectF rectBtn = AppUtils.getScreenBounds(fragment.continueButton);
        fragment.buttonHeight = (int) Math.abs(rectBtn.top - rectBtn.bottom);
        if (keyboardVisible) {
            int scrollPosition = 0;
            // Fields are checked in order: amount, then note, then promotion. The first match
            // decides where to scroll.
            if (fragment.cashInput.getUiv3EditText().isFocused()) {
                fragment.contentLayout.setPadding(0, 0, 0, fragment.keyboardHeight + fragment.buttonHeight + AppUtils.dpToPx(84F, fragment.getContext()));
                // For the amount field, scrolling targets the top of the amount block rather than
                // the input itself.
                scrollPosition = fragment.amountLayout.getTop();
            } else if (fragment.noteInput.getUiv3EditText().isFocused()) {
                fragment.contentLayout.setPadding(0, 0, 0, fragment.keyboardHeight + fragment.buttonHeight + AppUtils.dpToPx(84F, fragment.getContext()));
                scrollPosition = fragment.noteInput.getBottom();
            } else if (fragment.promotionInput.getUiv3EditText().isFocusable()) {
                fragment.contentLayout.setPadding(0, 0, 0, fragment.keyboardHeight + fragment.buttonHeight + AppUtils.dpToPx(84F, fragment.getContext()));
                scrollPosition = fragment.promotionInput.getBottom();
            } else {
                // When no branch matches, it returns without padding or scrolling.
                return;
            }
            fragment.scrollView.smoothScrollTo(0, scrollPosition);
        } else {
            // Reset runs whenever the keyboard is reported hidden, regardless of which field had
            // focus.
            fragment.contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    // Keeps only letters, digits and spaces
    public final InputFilter textFilter = new InputFilter() {
        // Copies only allowed characters into a new buffer. It returns null when nothing was
        // removed, which InputFilter treats as accepting the input unchanged. Otherwise it returns
        // the reduced text, for example "ab#1" becomes "ab1".
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isCharAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                // For spanned input, spans are copied onto the filtered copy so span-based state
                // is carried along.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

        private boolean isCharAllowed(char c) {
            // isLetter and isDigit accept Unicode letters and digits, including accented ones.
            // isSpaceChar accepts Unicode space separators but not tabs or newlines.
            boolean isParticular = Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
            return isParticular;
        }
    };

    /**
     * Shows the loading dialog on the UI thread, calls QrCommon.checkQrCodeHcc on a background
     * thread, then handles the JSON reply back on the UI thread.
     */
    public class CheckQrTask extends AsyncTask<String, Void, String> {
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
            // The raw reply string is returned unchanged. All parsing happens in onPostExecute.
            String rs = "";
            rs = QrCommon.checkQrCodeHcc(request);
            PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + rs);
            return rs;
        }

        @Override
        public void onPostExecute(String result) {
            // hide loading
            loadingDialog.hide();
            // Cleared before the result is handled, so the field no longer refers to a finished
            // task.
            checkTask = null;
            OneButtonDialog dialog;
            try {
                // A null or empty reply goes to the invalid-QR dialog in the outer else.
                if (null != result & !"".equalsIgnoreCase(result)) {
                    PaymentLogger.log(TAG, Log.DEBUG, "------OUT = " + result);
                    Gson gson = new Gson();
                    // Gson returns null when the reply contains no JSON value, for example
                    // whitespace only. In that case the method returns without showing a dialog.
                    CheckQrCodeHccResponse response = gson.fromJson(result, CheckQrCodeHccResponse.class);
                    if (response == null)
                        return;
                    // Error code "00" means success. Any other code shows the server's error
                    // description.
                    if (response.getErrorCode().equals("00")) {
                        String promoValue = response.getPromotionValue();
                        // A missing promotion is treated as "0", so the subtraction below can
                        // still parse it.
                        if (TextUtils.isEmpty(promoValue)) {
                            promoValue = "0";
                        }
                        qrContent.promotionAmount = promoValue;
                        // For service "6206", the server's total replaces the amount taken from
                        // the QR or typed by the user, when the total is present.
                        if (qrContent.serviceCode != null && qrContent.serviceCode.equals("6206")) {
                            if (!TextUtils.isEmpty(response.getTotalAmount())) {
                                amountValue = response.getTotalAmount();
                            }

                        }
                        // The bundle carries the request, response and QR content, plus fixed
                        // payment fields, to whichever screen comes next.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkQrRequest", this.request);
                        bundle.putSerializable("checkQrCodeResponse", response);
                        bundle.putSerializable("qrContent", qrContent);
                        if (!TextUtils.isEmpty(amountValue)) {
                            // Amount minus promotion, floored at 0. For example, 50000 - 10000
                            // gives 40000 and 50000 - 60000 gives 0. Non-numeric values throw, and
                            // the outer catch shows a system error.
                            bundle.putInt("sumAmount", (Integer.parseInt(amountValue) - Integer.parseInt(promoValue) < 0) ? 0 : (Integer.parseInt(amountValue) - Integer.parseInt(promoValue)));
                        }
                        bundle.putString("paymentType", "QRCODE");
                        bundle.putString("voucherCode", request.getVoucherCode());
                        bundle.putString("serviceType", "43");
                        bundle.putString("provinceId", "VNPAY");
                        // Routing: service "6206" goes to QrBillingDetailFragment inside this
                        // activity. Other services go to the wallet payment detail screen when the
                        // service channel is enabled, or to payment method selection otherwise.
                        if (qrContent != null && "6206".equalsIgnoreCase(qrContent.serviceCode)) {
                            Fragment detailFragment = new QrBillingDetailFragment();
                            detailFragment.setArguments(bundle);
                            FragmentManager fm = getActivity().getSupportFragmentManager();

                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            // Added to the back stack, so pressing back returns to this fragment.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                            fragmentTransaction.commit();
                        } else {
                            // The wallet branch presets the bank name, the wallet flag, the
                            // "WALLET" selection and channel 1, so the payment detail screen opens
                            // without a method choice.
                            if (Utility.isServiceChannelEnabled(getContext())) {
                                bundle.putString("bankName", "Tài khoản ví điện tử");
                                bundle.putBoolean("isWallet", true);
                                bundle.putString("paymentSelected", "WALLET");
                                bundle.putInt("channelId", 1);
                                Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // Puts the same values as the bundle directly as extras, except
                                // the wallet presets. sumAmount is computed again with the same
                                // floor at 0.
                                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                intent.putExtra("checkQrRequest", this.request);
                                intent.putExtra("checkQrCodeResponse", response);
                                intent.putExtra("qrContent", qrContent);
                                if (!TextUtils.isEmpty(amountValue)) {
                                    intent.putExtra("sumAmount", (Integer.parseInt(amountValue) - Integer.parseInt(promoValue) < 0) ? 0 : (Integer.parseInt(amountValue) - Integer.parseInt(promoValue)));
                                }
                                intent.putExtra("paymentType", "QRCODE");
                                intent.putExtra("voucherCode", request.getVoucherCode());
                                intent.putExtra("serviceType", "43");
                                intent.putExtra("provinceId", "VNPAY");

                                QrDetailFragment.this.startActivity(intent);
                            }
                        }
                    } else {
                        // Server-side rejection: the dialog shows the server's error description,
                        // and its button only closes it.
                        dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(response.getErrorDescription());
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListener()));
                        dialog.show();
                    }
                } else {
                    // An empty or missing reply is reported as an invalid QR code.
                    dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Mã QR không hợp lệ. Bạn vui lòng kiểm tra lại.");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                        }
                    }));
                    dialog.show();
                }
            } catch (NumberFormatException e) {
                PaymentLogger.log(TAG, Log.DEBUG, "exception = "
                        + e.toString());
                dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new EmptyClickListener()));
                dialog.show();
            } catch (Exception e) {
                PaymentLogger.log(TAG, Log.DEBUG, "exception = "
                        + e.toString());
            }

        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            checkTask = null;

        }

    }

}
