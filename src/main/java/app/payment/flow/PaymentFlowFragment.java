package app.payment.flow;

import android.content.res.Resources;
import app.payment.confirm.CheckBillErrorClick;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.util.PaymentHelper;
import app.config.ApiConstants;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.brivinia.soft.vn.smartdealer.R;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import app.common.ui.Utility;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import app.config.FenbeNoApiClient;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import org.codehaus.jackson.map.ObjectMapper;
import com.google.gson.internal.Primitives;
import java.util.ArrayList;
import androidx.fragment.app.FragmentTransaction;

/**
 * All state lives in public mutable fields that the creating code sets and the inner tasks read
 * back through the static helpers near the end of the class. Several helper names differ from the
 * field they touch: getStartTime returns sumAmount, getElapsedMillis returns fee, getSelectedIndex
 * returns discountAmount, getQrContent returns paymentSelected and getProviderCode returns
 * message. Check the body of a helper before assuming what it returns.
 */
public class PaymentFlowFragment extends Fragment {


    public static final String TAG = PaymentFlowFragment.class.getSimpleName();
    /**
     * Vertical container found as lnInput in the inflated layout. For each Input, onCreateView
     * appends a label, then a horizontal box that holds the text field, and after the last Input
     * it appends a spacer.
     */
    public LinearLayout inputLayout;
    /**
     * Form description read once in onCreateView, so it must be assigned before the view is
     * created. When it is null or empty no field is built and params stays empty, and then the
     * continue button's check never passes.
     */
    public List<Input> inputs = null;
    /**
     * Continue button taken from the layout. Its onClick does the real validation;
     * updateShareButton only swaps its background drawable.
     */
    public Button actionButton;
    /**
     * Bank code for the selected card. It is passed into the card request and, through
     * getBankCode, forwarded as the "bankCode" extra and as the WalletBankCustom code on the OTP
     * path.
     */
    public String cardType = "";
    /**
     * One entry per Input name, seeded with an empty string when the field is built and
     * overwritten on every text change. onClick reads the fixed keys CARD_NUMBER, ACCOUNT_NUMBER,
     * CARD_HOLDER, CARD_DATE and IDENTIFIER from it, and a missing key reads as an empty string.
     */
    public HashMap<String, String> params = new HashMap<>();
    public SessionManager sessionManager;
    /**
     * The non-dismissible ConfirmDialog configured in onCreateView, whose buttons either dial or
     * go home. onCreateView stores it here but does not show it.
     */
    public ConfirmDialog messageDialog;
    /**
     * MessageDialog with the OK button text and app-name title set, and a callback that does
     * nothing, built at the end of onCreateView.
     */
    public MessageDialog bitmapLoader;
    /**
     * Source of the merchant order id for the card request. When it is null, a tap on continue
     * passes validation but starts no request. It is also forwarded as "createTransactionResponse"
     * on success.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Returned by getFormHelper and sent under the "qrContent" key by the QR-code, self-care and
     * DALLENOR paths.
     */
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * Returned by getElectricPartnerInfo and forwarded as "inquirePartnerElectricResponse" by the
     * ELECTRIC, self-care and DALLENOR paths.
     */
    public InquirePartnerElectricResponse electricInquireResponse;
    /**
     * Returned by getElectricPartnerResponse and read only on the WATER path, where it is
     * forwarded as "inquirePartnerWaterResponse".
     */
    public InquirePartnerElectricResponse electricPartnerResponse;
    public Student student;
    /**
     * Forwarded as "urlRedirectResponse" in every success bundle, whatever the payment type.
     */
    public VnTripGetUrlRedirectResponse vnTripRedirect;
    public DallenorData dallenorData;
    public SearchFlyRequest searchFlyRequest;

    /**
     * Selects every branch in this class: the serviceType override, the policy lookup label and
     * the routing after a successful reply. It must not be null, because onCreateView and
     * onPostExecute call equalsIgnoreCase on it outside any null check. Its default of "" falls
     * through to the fallback branches.
     */
    public String paymentType = "";
    /**
     * Holds the transaction id parsed out of an OTP redirect URL. setProviderCode writes it and
     * getProviderCode reads it for the "transactionId" extra.
     */
    public String message = "";
    public String customerName = "";
    /**
     * Numeric service code as text. onCreateView overwrites it with "33" for TOPUP and "37" for
     * BUYCARD, and policy matching parses it with Integer.parseInt. It is forwarded under the
     * "serviceType" key through getCustomerAddress.
     */
    public String serviceType = "";
    /**
     * Forwarded under the "receivePhone" key through getServiceName.
     */
    public String receivePhone = "";
    /**
     * Two-letter supplier code that onCreateView and onClick map to a three-letter code. It is
     * forwarded under the "supplierValue" key through getAccountNumber.
     */
    public String supplierValue = "";
    /**
     * Read only by getProvinceId. The "provinceId" key of the success bundle is filled from
     * reference, apart from the FLYNOW web path, which writes a fixed value.
     */
    public String provinceId = "";
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Loading dialog whose onFinish is called at the start of CardLoadTask.onPostExecute and whose
     * hideDialog is called by the confirm dialog's cancel callback. onCreateView does not assign
     * it, so the caller must.
     */
    public LoadingDialog networkCallback = null;

    /**
     * Three-letter provider code worked out in onCreateView. A policy applies only when its
     * service provider code equals this, ignoring case.
     */
    public String customerLabel = "";
    /**
     * Amount to pay. When a matching policy yields a positive fee, the fee is added to this field
     * in place, so after policy matching it holds the amount plus the fee. It is sent on as an int
     * under "sumAmount".
     */
    public long sumAmount = 0L;
    /**
     * Fee from the matched policy, clamped to the policy's minimum and maximum when positive. It
     * is forwarded only on the MYTV web path, as "fee".
     */
    public long fee = 0L;
    /**
     * Discount from the matched policy, worked out from sumAmount before the fee is added. It
     * stays 0 when no policy matches or the discount type is neither 1 nor 2.
     */
    public int discountAmount = 0;



    /**
     * Builds the form from inputs, prepares the confirm and message dialogs, derives serviceType
     * and customerLabel, applies a price policy to sumAmount, fee and discountAmount, and wires
     * the continue button. Policy application runs synchronously when the shared list is loaded,
     * and otherwise runs later inside PricePolicyTask.onPostExecute, after the view has been
     * returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Index into ApiConstants.pricePolicies for the policy search below. It starts at 0, so
        // the search walks the list in stored order.
        int position = 0;


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.bank_connected_fragment_main, container, false);

        // setDismissible(false) means the user has to pick one of the two buttons rather than
        // tapping outside the dialog.
        ConfirmDialog dialogConfig = new ConfirmDialog(getActivity());
        dialogConfig.setDismissible(false);
        dialogConfig.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));

        // Runs when the negative button is tapped: it hides the loading dialog and sends the user
        // to the home screen through AppUtils.launchHome.
        ActionCallback cancelCallback = new ActionCallback() {
            @Override
            public void onAction() {
                networkCallback.hideDialog();
                AppUtils.launchHome(getActivity());
            }
        };

        // Runs when the positive button is tapped. ACTION_DIAL opens the dialer with the tel:
        // number already entered and leaves the call for the user to place.
        ActionCallback positiveCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = PaymentHelper.createIntent(networkCallback, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        };

        // The texts are set only when the button views exist.
        if (dialogConfig.negativeButton != null) {
            dialogConfig.negativeButton.setText("B\u1ecf qua");
        }
        if (dialogConfig.positiveButton != null) {
            dialogConfig.positiveButton.setText("Li\u00EAn h\u1EC7");
            dialogConfig.positiveButton.setVisibility(View.VISIBLE);
        }
        // Whatever the listener class names suggest, the negative button runs cancelCallback (go
        // home) and the positive button runs positiveCallback (open the dialer).
        dialogConfig.negativeButton.setOnClickListener(new ConfirmDialogPositiveListener(dialogConfig, cancelCallback));
        dialogConfig.positiveButton.setOnClickListener(new CancelButtonListener(dialogConfig, positiveCallback));
        messageDialog = dialogConfig;

        // Every label, field box and spacer built below is added to this view, in the order of the
        // inputs list.
        inputLayout = (LinearLayout) view.findViewById(R.id.lnInput);
        if (inputs != null && inputs.size() > 0) {
            int index = 0;
            // Walks inputs in list order, so the fields appear on screen in the same order as the
            // list.
            while (index < inputs.size()) {
                final Input inputInfo = inputs.get(index);

                // The type comparison ignores case, so "DATE" and "date" both take this branch.
                // Only this branch attaches ExpiryDateTextWatcher.
                if (inputInfo.getType().equalsIgnoreCase("date")) {
                    TextView labelView = new TextView(getContext());
                    // Only labels after the first get 30 pixels of top padding, so the first label
                    // sits flush with the top of the container.
                    if (index > 0) {
                        labelView.setPadding(0, 30, 0, 0);
                    }
                    // This one LayoutParams object is given to both the label and the field box,
                    // so the margins set on it a few steps later apply to both views.
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    labelView.setLayoutParams(layoutParam);
                    labelView.setTextSize(16.0f);
                    labelView.setTypeface(Typeface.DEFAULT_BOLD);
                    // A null label shows as an empty string. Any other label is shown in upper
                    // case.
                    labelView.setText(inputInfo.getLabel() == null ? "" : inputInfo.getLabel().toUpperCase());
                    labelView.setTextColor(this.getResources().getColor(com.telviren.idg.sdk.R.color.colorAccent));
                    this.inputLayout.addView(labelView);

                    // Horizontal box drawn with custom_bg_main that holds the single text field.
                    LinearLayout inputContainer = new LinearLayout(getContext());
                    layoutParam.setMargins(0, 10, 0, 10);
                    inputContainer.setLayoutParams(layoutParam);
                    inputContainer.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    inputContainer.setOrientation(LinearLayout.HORIZONTAL);

                    final AutoCompleteTextView editTextView = new AutoCompleteTextView(getContext());
                    // Weight 1.0 lets the field take all of the free width in the horizontal box.
                    editTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    editTextView.setTextSize(16.0f);
                    editTextView.setHint(inputInfo.getHint());
                    // IME_ACTION_NEXT makes the keyboard's action key move focus to the next field
                    // instead of closing the keyboard.
                    editTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    // A transparent background tint hides the field's own underline, so only the
                    // box background shows.
                    editTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (inputInfo.getType().equalsIgnoreCase("numeric")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (inputInfo.getType().equalsIgnoreCase("date")) {
                        // Date fields use the phone keypad, which offers digits and a few symbols
                        // instead of a full keyboard.
                        editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        // Registered before the params watcher below, so it sees each change
                        // first. TextView notifies watchers in the order they were added.
                        editTextView.addTextChangedListener(new ExpiryDateTextWatcher(inputInfo, editTextView));
                    }
                    editTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    // Every field starts as an empty entry, so the continue check fails until each
                    // field has text. Two Inputs with the same name share one entry, and whichever
                    // was edited last wins.
                    this.params.put(inputInfo.getName(), "");

                    inputContainer.addView(editTextView);
                    this.inputLayout.addView(inputContainer);

                    // Keeps params and the button look in step with the text on every keystroke.
                    editTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Reads the full current text from the view rather than the changed
                            // slice, so params always holds the whole value.
                            params.put(inputInfo.getName(), editTextView.getText().toString());

                            // Recomputes the button background after every change, because one
                            // edit can make all fields filled or make one empty again.
                            updateShareButton(PaymentFlowFragment.this);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                } else {

                    // Same layout as the date branch for every other type. Here only "numeric"
                    // changes the input type, and other types keep the default keyboard.
                    TextView labelView = new TextView(this.getContext());
                    if (index > 0) {
                        labelView.setPadding(0, 30, 0, 0);
                    }
                    // As in the date branch, the label and the box share this LayoutParams object.
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    labelView.setLayoutParams(layoutParam);
                    labelView.setTextSize(16.0f);
                    labelView.setTypeface(Typeface.DEFAULT_BOLD);
                    labelView.setText(inputInfo.getLabel() == null ? "" : inputInfo.getLabel().toUpperCase());
                    labelView.setTextColor(this.getResources().getColor(com.telviren.idg.sdk.R.color.colorAccent));
                    this.inputLayout.addView(labelView);

                    LinearLayout inputContainer = new LinearLayout(this.getContext());
                    layoutParam.setMargins(0, 10, 0, 10);
                    inputContainer.setLayoutParams(layoutParam);
                    inputContainer.setBackground(this.getResources().getDrawable(R.drawable.custom_bg_main));
                    inputContainer.setOrientation(LinearLayout.HORIZONTAL);

                    final AutoCompleteTextView editTextView = new AutoCompleteTextView(this.getContext());
                    editTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    editTextView.setTextSize(16.0f);
                    editTextView.setHint(inputInfo.getHint());
                    editTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    editTextView.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.transparent)));
                    // "numeric" shows the number keypad.
                    if (inputInfo.getType().equalsIgnoreCase("numeric")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (inputInfo.getType().equalsIgnoreCase("date")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        editTextView.addTextChangedListener(new ExpiryDateFormatWatcher(inputInfo, editTextView));
                    }
                    editTextView.setTextColor(this.getResources().getColor(R.color.text_color_dim));
                    // Seeds the params entry for this field with an empty value.
                    this.params.put(inputInfo.getName(), "");

                    inputContainer.addView(editTextView);
                    this.inputLayout.addView(inputContainer);

                    // Same params and button update as in the date branch.
                    editTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            params.put(inputInfo.getName(), editTextView.getText().toString());

                            updateShareButton(PaymentFlowFragment.this);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
                index++;
            }

            // A 60-pixel spacer below the last field, added only when at least one Input was
            // built.
            View spaceView = new View(this.getContext());
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            this.inputLayout.addView(spaceView);
        }

        // Any exception here, for example from a null supplierValue, leaves serviceType and
        // customerLabel as they were before this block.
        try {
            // TOPUP and BUYCARD get fixed service codes so they can match a policy's service code.
            // Every other payment type keeps the serviceType set by the caller.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }

            // Default when a branch below does not replace it. Each known two-letter supplier
            // code, in any case, maps to one three-letter code.
            String providerCode = "VNM";
            if (supplierValue.equalsIgnoreCase("VP")) {
                providerCode = "VNP";
            } else if (supplierValue.equalsIgnoreCase("MB")) {
                providerCode = "MBP";
            } else if (supplierValue.equalsIgnoreCase("VT")) {
                providerCode = "VTL";
            } else if (supplierValue.equalsIgnoreCase("BL")) {
                providerCode = "BLE";
            } else if (supplierValue.equalsIgnoreCase("VG")) {
                providerCode = "VNG";
            } else if (supplierValue.equalsIgnoreCase("VC")) {
                providerCode = "VCN";
            } else if (supplierValue.equalsIgnoreCase("OC")) {
                providerCode = "OCH";
            } else if (supplierValue.equalsIgnoreCase("GC")) {
                providerCode = "GCD";
            } else if (supplierValue.equalsIgnoreCase("GA")) {
                providerCode = "GAC";
            } else if (supplierValue.equalsIgnoreCase("VNM")) {
                providerCode = "VNM";
            } else {
                // For an unknown supplier code, the payment type itself becomes the label, so a
                // policy can match on the service name. For example, paymentType "WATER" with
                // supplierValue "" gives customerLabel "WATER".
                providerCode = paymentType;
            }
            customerLabel = providerCode;
        } catch (Exception e) {

        }

        if (
                !paymentType.equalsIgnoreCase("BUYCARD")
                        || !paymentType.equalsIgnoreCase("FECREDIT")
                        || !paymentType.equalsIgnoreCase("KPLUS")
                        || !paymentType.equalsIgnoreCase("VTVCAB")
                        || !paymentType.equalsIgnoreCase("PRUDENTIAL")
                        || !paymentType.equalsIgnoreCase("BUS")
                        || !paymentType.equalsIgnoreCase("FLYNOW")
                        || !paymentType.equalsIgnoreCase("VNTRIP")
                        || !paymentType.equalsIgnoreCase("WATER")
                        || !paymentType.equalsIgnoreCase("TOPUP")
                        || !paymentType.equalsIgnoreCase("FILM123")
                        || !paymentType.equalsIgnoreCase("BILLVNPT")
                        || !paymentType.equalsIgnoreCase("MYTV")
                        || !paymentType.equalsIgnoreCase("ELECTRIC")
                        || !paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || !paymentType.equalsIgnoreCase("BILLORDER")
                        || !paymentType.equalsIgnoreCase("GALMEVIK")
                        || !paymentType.equalsIgnoreCase("VIMO")
                        || !paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                        || !paymentType.equalsIgnoreCase("DALLENOR")
                        || !paymentType.equalsIgnoreCase("MYTVSELTCARE")
        ) {
            // Applies the first policy in the shared list whose service code, provider code and
            // channel 2 all match. If the list is null or empty, it is fetched asynchronously
            // instead.
            if (ApiConstants.pricePolicies != null && ApiConstants.pricePolicies.size() > 0) {
                while (position < ApiConstants.pricePolicies.size()) {
                    PricePolicy policy = ApiConstants.pricePolicies.get(position);
                    // Logs each policy's service code, provider code and channel while searching.
                    Log.e("==TDD", policy.getServiceCode() + "--" + policy.getServiceProviderCode() + "--" + policy.getChannel());
                    try {
                        // When serviceType is not a number, for example an empty string, parseInt
                        // throws for every policy. The outer catch skips each one, so no policy
                        // applies and fee and discountAmount keep their earlier values.
                        if (policy.getServiceCode() == Integer.parseInt(serviceType)
                                && policy.getServiceProviderCode().equalsIgnoreCase(customerLabel)
                                && policy.getChannel() == 2) {
                            // Discount type 1 is a percentage of the amount before the fee. For
                            // example, sumAmount 200000 and discount value 5 give (int)(200000 * 5
                            // / 100.0) = 10000.
                            if (policy.getDiscountValueType() == 1) {
                                discountAmount = (int) (sumAmount * policy.getDiscountValue() / 100.0);
                            } else if (policy.getDiscountValueType() == 2) {
                                // Discount type 2 is a fixed amount, truncated to int.
                                discountAmount = (int) policy.getDiscountValue();
                            }
                            String policyId = policy.getId();
                            try {
                                // The int cast applies to the product before the division, so the
                                // division is integer division and drops the remainder. For
                                // example, sumAmount 250050 and a percentage value of 1 give
                                // 250050 / 100 = 2500, and then the fixed part is added.
                                fee = (int) (sumAmount * policy.getFeePercentageValue()) / 100;
                                fee += policy.getFeeFixedValue();
                                // A fee of zero or less is not clamped and not added, so a minimum
                                // fee does not raise a zero fee.
                                if (fee > 0) {
                                    // The minimum is used only when it is positive. For example, a
                                    // computed fee of 3500 with minimum 5000 becomes 5000. A max
                                    // of 0 or less means no upper limit.
                                    if (fee < Integer.parseInt(policy.getMinFeeValue()) && Integer.parseInt(policy.getMinFeeValue()) > 0) {
                                        fee = Integer.parseInt(policy.getMinFeeValue());
                                    } else if (fee > Integer.parseInt(policy.getMaxFeeValue()) && Integer.parseInt(policy.getMaxFeeValue()) > 0) {
                                        fee = Integer.parseInt(policy.getMaxFeeValue());
                                    }

                                    // The fee is added in place, so sumAmount then holds the
                                    // amount plus the fee. The discount is not subtracted; it is
                                    // sent on separately as discountAmount.
                                    sumAmount += fee;
                                }
                            } catch (Exception e) {

                            }

                            // Stops at the first match, so later policies for the same service,
                            // provider and channel are ignored.
                            break;
                        }
                    } catch (Exception ex) {

                    }
                    position++;

                }
            } else {
                // Fetches the policies off the main thread. Its onPostExecute caches them in
                // ApiConstants.pricePolicies and applies the same matching, so sumAmount, fee and
                // discountAmount change after the view has been shown.
                PricePolicyTask pricePolicyTask = new PricePolicyTask();
                pricePolicyTask.execute(new String[0]);
            }
        }

        // The continue button must exist in bank_connected_fragment_main under continue_button.
        actionButton = (Button) view.findViewById(R.id.continue_button);
        actionButton.setClickable(false);
        // Validates params, maps the supplier code, gathers the card fields and starts
        // CardLoadTask. Nothing happens when validation fails with an empty field or when
        // createTransactionResponse is null.
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // It ends true only if every entry passes, because any failing entry sets it false
                // and breaks out of the loop. With an empty params map the loop does not run and
                // the value stays false.
                boolean allFieldsValid = false;
                if (params != null && params.size() > 0) {
                    // HashMap iteration order is unspecified. When several fields are invalid,
                    // whether the user sees the CARD_DATE dialog or a silent stop depends on which
                    // entry is reached first.
                    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();

                        // An empty field stops validation without any message to the user.
                        if (entry.getValue() == null || "".equalsIgnoreCase(entry.getValue().toString())) {
                            allFieldsValid = false;
                            break;
                        } else {
                            // CARD_DATE must be exactly five characters long. Any other length
                            // shows a message dialog and stops the submit.
                            if (entry.getKey().equals("CARD_DATE") && entry.getValue().toString().length() != 5) {
                                Context context = getContext();
                                MessageDialog dialogInfo = new MessageDialog(context);
                                dialogInfo.setButtonText(getString(R.string.dialog_ok_button));
                                dialogInfo.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                                dialogInfo.setMessageText("Vui l\u00f2ng nh\u1eadp \u0111\u00fang \u0111\u1ecbnh d\u1ea1ng ng\u00e0y ph\u00e1t h\u00e0nh!");

                                // The dialog's OK callback does nothing further.
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                };
                                dialogInfo.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogInfo, callback));
                                dialogInfo.showDialog();
                                allFieldsValid = false;
                                break;
                            } else {
                                // Set for each entry that passes, and cleared again only by a
                                // later failing entry.
                                allFieldsValid = true;
                            }
                        }
                    }
                }
                if (allFieldsValid) {
                    // Same mapping as in onCreateView, except that a null or unknown supplier code
                    // gives an empty string here instead of falling back to paymentType.
                    String supplierCode = "VNM";
                    try {
                        if (supplierValue != null) {
                            if (supplierValue.equalsIgnoreCase("VP")) {
                                supplierCode = "VNP";
                            } else if (supplierValue.equalsIgnoreCase("MB")) {
                                supplierCode = "MBP";
                            } else if (supplierValue.equalsIgnoreCase("VT")) {
                                supplierCode = "VTL";
                            } else if (supplierValue.equalsIgnoreCase("BL")) {
                                supplierCode = "BLE";
                            } else if (supplierValue.equalsIgnoreCase("VG")) {
                                supplierCode = "VNG";
                            } else if (supplierValue.equalsIgnoreCase("VC")) {
                                supplierCode = "VCN";
                            } else if (supplierValue.equalsIgnoreCase("OC")) {
                                supplierCode = "OCH";
                            } else if (supplierValue.equalsIgnoreCase("GC")) {
                                supplierCode = "GCD";
                            } else if (supplierValue.equalsIgnoreCase("GA")) {
                                supplierCode = "GAC";
                            } else if (supplierValue.equalsIgnoreCase("VNM")) {
                                supplierCode = "VNM";
                            } else {
                                supplierCode = "";
                            }
                        } else {
                            supplierCode = "";
                        }
                    } catch (Exception ex) {
                        supplierCode = "";
                    }

                    try {
                        String billCode = "";
                        if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            if (serviceType.equalsIgnoreCase("32")) {
                                billCode = "Thanh toan hoa don " + serviceType + ",MBP," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                            } else {
                                billCode = "Thanh toan hoa don " + serviceType + "," + provinceId + "," + inquireResponse.getCustomerId() + ",Android SampleWallet";
                            }
                        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                            billCode = "Topup di dong tra truoc " + "33" + "," + supplierCode + "," + receivePhone + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            billCode = "Mua ma the di dong " + "37" + "," + supplierCode + "," + supplierValue + "," + receivePhone + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                            billCode = "Thanh toan FE Credit " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                            billCode = "Gia han truyen hinh K+ " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                            billCode = "Gia han cuoc VTVCab " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            billCode = "Bao hiem Prudential " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                            billCode = "Mua ve may bay " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("BUS")) {
                            billCode = "Mua ve xe re " + serviceType + "," + "VEXERE" + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                            billCode = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                            billCode = "Thanh toan dien nuoc " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("FILM123")) {
                            billCode = "Thanh toan ve xem phim " + serviceType + "," + provinceId + "," + ",Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            billCode = vnTripRedirect.getTransId() + "#" + vnTripRedirect.getOrderNumber() + "#Android SampleWallet";
                        } else if (paymentType.equalsIgnoreCase("ELECTRIC")
                                || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                || paymentType.equalsIgnoreCase("BILLORDER")) {

                            String inquireId = electricInquireResponse.getInquireId();

                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                            String inquireId = checkQrCodeResponse.getInquireId();

                        } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {

                        } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                            billCode = "Mua ve may bay " + "53" + "," + "DALLENOR" + "," + dallenorData.billcode + ",Android";
                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {

                            String inquireId = electricInquireResponse.getInquireId();

                        }
                    } catch (Exception ex) {

                    }

                    // Each card field defaults to an empty string when its key is absent, so forms
                    // can include any subset of these names.
                    String cardNumber = params.get("CARD_NUMBER") == null ? "" : params.get("CARD_NUMBER");
                    String accountNumber = params.get("ACCOUNT_NUMBER") == null ? "" : params.get("ACCOUNT_NUMBER");
                    String cardHolder = params.get("CARD_HOLDER") == null ? "" : params.get("CARD_HOLDER");
                    String expiryDate = params.get("CARD_DATE") == null ? "" : params.get("CARD_DATE");
                    String identifier = params.get("IDENTIFIER") == null ? "" : params.get("IDENTIFIER");
                    // Forms that ask for an account number instead of a card number send the
                    // account number in the card-number slot as well.
                    if (cardNumber.equalsIgnoreCase("")) {
                        cardNumber = accountNumber;
                    }
                    // Builds the client-info string with PaymentHelper.replaceAllPatterns. The
                    // next steps remove every colon and trim surrounding whitespace before the
                    // value goes into the request.
                    String clientInfo = PaymentHelper.replaceAllPatterns("-", "", " ", "");
                    String cleanedClientInfo = clientInfo.replaceAll(":", "");
                    cleanedClientInfo = cleanedClientInfo.trim();

                    // Without a transaction response there is no merchant order id, so no request
                    // is built.
                    if (createTransactionResponse != null) {
                        StringBuilder suffixBuilder = new StringBuilder();
                        // Derives the merchant order id from the transaction response, using an
                        // empty suffix and a fresh StringBuilder.
                        String merchantOrderId = PaymentHelper.getMerchantOrderIdWithSuffix(createTransactionResponse, suffixBuilder, "");

                        // The request starts as a first attempt. onPostExecute reads that flag to
                        // choose between the fragment's own merchantOrderId and the one in the
                        // reply, and clears it before a retry. The holder, card, account number
                        // and identifier pass through normalizeUpper, while the expiry date is
                        // sent as typed.
                        InitLocalWithCardRequestV2 request = new InitLocalWithCardRequestV2(
                                true,
                                merchantOrderId,
                                cardType,
                                PaymentHelper.normalizeUpper(cardHolder),
                                PaymentHelper.normalizeUpper(cardNumber),
                                PaymentHelper.normalizeUpper(accountNumber),
                                PaymentHelper.normalizeUpper(identifier),
                                expiryDate,
                                cleanedClientInfo,
                                ""
                        );

                        // This first task is not stored in fetchTask. Only the retry created in
                        // onPostExecute is stored there.
                        CardLoadTask cardLoadTask = new CardLoadTask(request);
                        cardLoadTask.execute(new String[0]);
                    }
                }
            }
        });

        // Builds a MessageDialog with OK text and the app-name title. Its OK button runs a
        // callback that does nothing, and the dialog is kept in bitmapLoader.
        MessageDialog loadingConfig = new MessageDialog(getActivity());
        loadingConfig.setButtonText(getString(R.string.dialog_ok_button));
        loadingConfig.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

        ActionCallback noOpCallback = new ActionCallback() {
            @Override
            public void onAction() {
            }
        };
        loadingConfig.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(loadingConfig, noOpCallback));
        bitmapLoader = loadingConfig;

        // Returned while PricePolicyTask may still be running, so the fee values can change after
        // this point.
        return view;
    }
    /**
     * Forwarded as "inboundObject" on the FLYNOW web path.
     */
    public InboundObject inboundObject;
    public String finalStr = "";
    /**
     * Returned by both getHistoryDetail and getPhoneNumber. GALMEVIK and VIMO forward it under
     * "historyDetail".
     */
    public String historyDetail;
    /**
     * Holds the retry task that onPostExecute creates on error code 03. It is cleared to null at
     * the start of each onPostExecute.
     */
    public CardLoadTask fetchTask;
    public CountDownTimer countDownTimer;

    public String busBookingCode = "";
    /**
     * Flight or bus order forwarded as "createOrderRequest" on the FLYNOW and BUS web paths.
     */
    public CreateOrderRequest createOrderRequest = null;
    /**
     * Forwarded as "createOrderFilmRequest" on the FILM123 web path.
     */
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    /**
     * paymentSelected is forwarded as the "paymentSelected" key through getQrContent.
     */
    public String dataSeachTrain = "", paymentSelected = "";



    /**
     * Forwarded as "billDetail" only when it is not null, on the WATER, ELECTRIC and QR-code web
     * paths.
     */
    public BillDetail billDetail;

    public String discountText = "0";

    /**
     * Carries one card request and handles its reply on the main thread. onPostExecute works
     * entirely from the outer fragment's fields, so those fields must still hold the values they
     * had when the request was built.
     */
    public class CardLoadTask extends AsyncTask<String, String, String> {
        /**
         * Kept so that the reply handler can copy the card name, number and expiry into a
         * WalletBankCustom, and so that a retry can reuse the same request with firstTime cleared.
         */
        public InitLocalWithCardRequestV2 request;

        public CardLoadTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        /**
         * Parses the reply as InitLocalWithCardResponseV2. Code "00" routes by paymentType, code
         * "03" reruns the request as a repeat attempt, and any other code shows a mapped message.
         * An empty, null or unparsable reply shows a busy dialog that closes the activity.
         */
        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Closes the loading indicator and clears fetchTask first, so the state is reset
            // whichever branch follows.
            getNetworkCallback(PaymentFlowFragment.this).onFinish();
            setFetchTask(PaymentFlowFragment.this, null);
            // true while the generic "system busy" dialog still has to be shown
            boolean connected = true;

            // This local shadows the message field, which holds the transaction id. Inside this
            // method, message means this fallback text.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // The non-short-circuit & evaluates both sides. "".equalsIgnoreCase(null) returns
            // false, so a null result still evaluates without error and skips parsing.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 res = null;
                try {
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw. The catch logs the error and leaves res
                    // null, which leads to the busy dialog below.
                    res = gson.fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }


                // Any parsed reply, whatever its code, suppresses the busy dialog.
                if (res != null) {
                    connected = false;
                    // Success. A shared bundle is filled first, then each payment type adds its
                    // own keys and chooses either an OTP activity or a web fragment.
                    if (res.getErrorCode() != null && res.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        // Bundle keys do not always match the accessor names. "serviceType" comes
                        // from serviceType, "paymentType" from paymentType, "receivePhone" from
                        // receivePhone, "supplierValue" from supplierValue and "supplierName" from
                        // supplierName.
                        bundle.putString("serviceType", getCustomerAddress(PaymentFlowFragment.this));
                        bundle.putString("paymentType", getCustomerCode(PaymentFlowFragment.this));
                        bundle.putString("receivePhone", getServiceName(PaymentFlowFragment.this));
                        bundle.putString("supplierValue", getAccountNumber(PaymentFlowFragment.this));
                        bundle.putString("supplierName", getAmount(PaymentFlowFragment.this));
                        bundle.putString("urlRedirect", res.getRedirectUrl());
                        // On a first attempt the fragment's own merchantOrderId is used. After an
                        // error-03 retry, the id returned in the reply is used.
                        String merchantOrderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                        bundle.putString("merchantOrderId", merchantOrderId);
                        // The "provinceId" key is filled from the reference field, not from
                        // provinceId.
                        bundle.putString("provinceId", getReference(PaymentFlowFragment.this));
                        // sumAmount is a long that already includes any policy fee, and it is cast
                        // to int so the next screen can read it with getInt.
                        bundle.putInt("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                        bundle.putInt("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                        // Forwards paymentSelected, whatever the accessor name suggests.
                        bundle.putString("paymentSelected", getQrContent(PaymentFlowFragment.this));
                        bundle.putString("bankCode", getBankCode(PaymentFlowFragment.this));
                        bundle.putSerializable("urlRedirectResponse", getVnTripRedirectResponse(PaymentFlowFragment.this));
                        bundle.putSerializable("createTransactionResponse", getTransactionResponse(PaymentFlowFragment.this));
                        // Each branch either assigns fragment, falling through to the transaction
                        // at the end, or starts an OTP activity and returns.
                        Fragment fragment;
                        Intent intent;
                        String orderId;
                        WalletBankCustom walletBankCustom;
                        // BUYCARD: a redirect URL containing "atm_otp" anywhere goes to the OTP
                        // activity, and any other URL goes to a web view.
                        if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BUYCARD")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.buycard.otp.finish.TopupWebViewFragment();
                            } else {
                                try {
                                    // Stores the transaction id from the URL in the message field.
                                    // A parse failure is swallowed and leaves the previous value,
                                    // which is then sent as "transactionId".
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                // Carries the card name, number, bank code and expiry from the
                                // request into the OTP screen.
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());


                                intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));


                                // Request code 1 identifies this launch when the OTP screen
                                // returns. The return skips the fragment transaction at the end.
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VNTRIP")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.payment.detail.TransferWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("TOPUP")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                fragment = new app.topup.success.TopupWebViewFragment();

                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());


                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("KPLUS")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VTVCAB")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("PRUDENTIAL")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            // A null redirect URL counts as "no OTP" and leads to the web
                            // fragment.
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.detail.TransferWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));


                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BUS")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("bookingBusSuccess", getBookingBusSuccess(PaymentFlowFragment.this));
                                bundle.putSerializable("createOrderRequest", getCreateOrderRequest(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.booking.payment.PaymentWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FLYNOW")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                bundle.putSerializable("createOrderRequest", getCreateOrderRequest(PaymentFlowFragment.this));
                                bundle.putSerializable("outboundObject", getOutboundObject(PaymentFlowFragment.this));
                                bundle.putSerializable("inboundObject", getInboundObject(PaymentFlowFragment.this));

                                bundle.putString("departTime", getOrigin(PaymentFlowFragment.this));
                                bundle.putString("returnTime", getDestination(PaymentFlowFragment.this));

                                bundle.putSerializable("searchFlyRequest", getSearchFlyRequest(PaymentFlowFragment.this));
                                // These two keys replace the shared values: "provinceId" becomes a
                                // fixed text, and "merchantOrderId" becomes the fragment's own id
                                // even after a retry.
                                bundle.putString("provinceId", "FLYNOW");
                                bundle.putString("merchantOrderId", getPaymentCode(PaymentFlowFragment.this));

                                fragment = new app.payment.flight.PaymentWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("WATER")) {
                            String url = res.getRedirectUrl();
                            int index = url != null ? url.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerWaterResponse", getElectricPartnerResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                if (getWaterCompany(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("waterCompany", getWaterCompany(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(url));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerWaterResponse", getElectricPartnerResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                if (getWaterCompany(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("waterCompany", getWaterCompany(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("ELECTRIC")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("ELECTRIC_V2")) {
                            String electric = res.getRedirectUrl();
                            int index = electric != null ? electric.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(electric));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FECREDIT")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.finance.service.TopupWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("FILM123")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("createOrderFilmRequest", getCreateOrderFilmRequest(PaymentFlowFragment.this));
                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("BILLVNPT")) {
                            String paymentUrl = res.getRedirectUrl();
                            int index = paymentUrl != null ? paymentUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquireResponse", getInquireResponse(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(paymentUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                // This OTP launch uses the fragment's merchantOrderId whether or
                                // not the request is a retry.
                                intent.putExtra("merchantOrderId", getPaymentCode(PaymentFlowFragment.this));
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquireResponse", getInquireResponse(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("MYTV")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl.indexOf("atm_otp");
                            if (index < 0) {
                                bundle.putSerializable("mytvnetIntent", getMyTvNetIntent(PaymentFlowFragment.this));
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                // The fee is narrowed from long to int in the same way as the
                                // sumAmount, so it must also fit in int range.
                                bundle.putInt("fee", (int) getElapsedMillis(PaymentFlowFragment.this));

                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                // Unlike the other OTP paths, a first attempt here takes the order
                                // id from the request rather than from the fragment's
                                // merchantOrderId field.
                                orderId = request.getFirstTime() ? request.getMerchantOrderId() : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("GALMEVIK")
                                || getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("VIMO")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                bundle.putSerializable("student", getStudent(PaymentFlowFragment.this));
                                bundle.putSerializable("historyDetail", getPhoneNumber(PaymentFlowFragment.this));
                                bundle.putSerializable("billingInquireResponse", getSessionId(PaymentFlowFragment.this));

                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(PaymentFlowFragment.this));
                                intent.putExtra("student", getStudent(PaymentFlowFragment.this));
                                intent.putExtra("historyDetail", getPhoneNumber(PaymentFlowFragment.this));
                                intent.putExtra("billingInquireResponse", getSessionId(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("MYTVSELTCARE")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                // The self-care and DALLENOR paths send the electric partner object
                                // and the form helper under the "qrContent" key. DALLENOR adds its
                                // own data as well.
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));

                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("DALLENOR")) {
                            String checkOtpUrl = res.getRedirectUrl();
                            int index = checkOtpUrl != null ? checkOtpUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                bundle.putSerializable("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));
                                bundle.putSerializable("dallenor", getDallenorData(PaymentFlowFragment.this));

                                fragment = new app.payment.debit.flow.PaymentWebFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkOtpUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                intent.putExtra("inquirePartnerElectricResponse", getElectricPartnerInfo(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));
                                intent.putExtra("dallenor", getDallenorData(PaymentFlowFragment.this));

                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else if (getCustomerCode(PaymentFlowFragment.this).equalsIgnoreCase("QRCODE_TYPE1")) {
                            String checkUrl = res.getRedirectUrl();
                            int index = checkUrl != null ? checkUrl.indexOf("atm_otp") : -1;
                            if (index < 0) {
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                bundle.putSerializable("checkQrCodeResponse", getCheckQrCodeResponse(PaymentFlowFragment.this));
                                bundle.putString("customerId", getStatusMessage(PaymentFlowFragment.this));
                                bundle.putSerializable("qrContent", getFormHelper(PaymentFlowFragment.this));
                                fragment = new app.payment.qr.detail.TopupWebViewFragment();
                            } else {
                                try {
                                    setProviderCode(PaymentFlowFragment.this, Utility.getTransactionIdFromUrl(checkUrl));
                                } catch (Exception e) {
                                }
                                walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(request.getCardName());
                                walletBankCustom.setCardNumber(request.getCardNumber());
                                walletBankCustom.setCode(getBankCode(PaymentFlowFragment.this));
                                walletBankCustom.setIssueDate(request.getExpireDate());

                                intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                orderId = request.getFirstTime() ? getPaymentCode(PaymentFlowFragment.this) : res.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", orderId);
                                intent.putExtra("transactionId", getProviderCode(PaymentFlowFragment.this));
                                intent.putExtra("sumAmount", (int) getStartTime(PaymentFlowFragment.this));
                                intent.putExtra("discountAmount", getSelectedIndex(PaymentFlowFragment.this));
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if (getBillDetail(PaymentFlowFragment.this) != null) {
                                    bundle.putSerializable("billDetail", getBillDetail(PaymentFlowFragment.this));
                                }
                                intent.putExtra("checkQrCodeResponse", getCheckQrCodeResponse(PaymentFlowFragment.this));
                                intent.putExtra("customerId", getStatusMessage(PaymentFlowFragment.this));
                                intent.putExtra("qrContent", getFormHelper(PaymentFlowFragment.this));
                                intent.putExtra("paymentType", getCustomerCode(PaymentFlowFragment.this));
                                intent.putExtra("paymentSelected", getQrContent(PaymentFlowFragment.this));
                                startActivityForResult(intent, 1);
                                return;
                            }
                        } else {
                            // An unhandled payment type ends here with no screen change and no
                            // dialog, because connected is already false.
                            return;
                        }

                        // The new fragment replaces the content of R.id.fragment and is added to
                        // the back stack, so pressing Back returns to this form.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state.
                        fragment.setArguments(bundle);
                        FragmentTransaction manager = getActivity().getSupportFragmentManager().beginTransaction();
                        manager.addToBackStack(null);
                        manager.replace(com.brivinia.soft.vn.smartdealer.R.id.fragment, fragment);
                        manager.commitAllowingStateLoss();
                    } else if (res.getErrorCode() != null && res.getErrorCode().equalsIgnoreCase("03")) {

                        request.setFirstTime(false);
                        setFetchTask(PaymentFlowFragment.this, new CardLoadTask(request));
                        getFetchTask(PaymentFlowFragment.this).execute();
                    } else {
                        // Looks up a text for the reply's error code in
                        // ApiConstants.walletMessages and falls back to the local busy text when
                        // there is none.
                        String msg = ApiConstants.walletMessages.get(res.getErrorCode()) != null ? ApiConstants.walletMessages.get(res.getErrorCode()) : message;


                        final MessageDialog dialog = new MessageDialog(getContext());
                        dialog.setButtonText("Bỏ qua");
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(msg);
                        // Closing this error dialog runs a callback that does nothing, so the user
                        // stays on the form and can try again.
                        dialog.setCallback(
                                new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                });
                        dialog.show();
                    }
                }
            }

            // Reached only when no reply could be parsed. Tapping the dialog's button finishes the
            // hosting activity.
            if (connected) {
                final MessageDialog dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(message);
                dialog.setCallback(
                        new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * Fetches the price policies once, caches them in the static ApiConstants.pricePolicies list,
     * and then applies the first matching policy to this fragment, using the same rules as
     * onCreateView.
     */
    public class PricePolicyTask extends AsyncTask<String, Void, String> {
        /**
         * Created in the constructor, shown in onPreExecute and hidden at the start of
         * onPostExecute.
         */
        public final LoadingDialog progressDialog;

        /**
         * Calls getContext when the task is constructed, so the fragment must already be attached.
         */
        PricePolicyTask() {
            this.progressDialog = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public String doInBackground(String... strings) {
            // Starts empty; a failed request reaches onPostExecute as null or an empty string,
            // both of which skip all parsing.
            String responseContent = "";
            try {
                // Any exception from the request leaves the empty string, which onPostExecute
                // treats as no data.
                responseContent = FenbeNoApiClient.inquirePricePolicy();
            } catch (Exception e) {
            }

            // String.valueOf turns a null response into the text "null" for the log only. The
            // value returned is unchanged.
            Log.e("------OUT", String.valueOf(responseContent));
            return responseContent;
        }

        @Override
        public void onPostExecute(String response) {
            // Hidden before any parsing, so the loading indicator closes whatever the response
            // holds.
            this.progressDialog.hideLoading();

            boolean check = false;
            // Like the check in CardLoadTask, the non-short-circuit & is safe for null because
            // equalsIgnoreCase(null) returns false.
            if (response != null & !"".equalsIgnoreCase(response)) {
                check = true;
            }

            if (check) {
                new ObjectMapper();
                PricePolicyResponse datas = null;
                try {
                    Gson jp = new Gson();
                    // Gson throws on malformed JSON, and the catch logs the error and leaves datas
                    // null, so nothing is cached.
                    Object parsed = jp.fromJson(response, PricePolicyResponse.class);
                    // For a non-primitive class, Primitives.wrap returns the class itself, so this
                    // is a plain checked cast to PricePolicyResponse.
                    datas = Primitives.wrap(PricePolicyResponse.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // Only a reply whose error code is "00" and whose list is non-empty replaces the
                // shared cache. Other replies leave the cache as it was, so the next onCreateView
                // fetches again.
                if (datas != null && datas.getErrCode().equalsIgnoreCase("00")) {
                    if (datas.getPricePolicyList() != null && datas.getPricePolicyList().size() > 0) {
                        // The cache is static, so every later fragment reads this list
                        // synchronously instead of fetching it again.
                        ApiConstants.pricePolicies = new ArrayList<>();
                        ApiConstants.pricePolicies = datas.getPricePolicyList();

                        // Same matching as in onCreateView, but it reads serviceType and
                        // customerLabel as they are when the reply arrives.
                        for (int i = 0; i < ApiConstants.pricePolicies.size(); i++) {
                            PricePolicy pp = ApiConstants.pricePolicies.get(i);
                            Log.e("==TDD", pp.getServiceCode()+"--"+pp.getServiceProviderCode()+"--"+pp.getChannel()+"--"+pp.getDiscountValue());
                            try {
                                // A non-numeric serviceType throws here for each policy, and the
                                // catch skips it, so no policy applies.
                                if (pp.getServiceCode() == Integer.parseInt(serviceType)  &&
                                        pp.getServiceProviderCode().equalsIgnoreCase(customerLabel) &&
                                        pp.getChannel() == 2) {
                                    if (pp.getDiscountValueType() == 1) {
                                        // Percentage discount on the amount before the fee. For
                                        // example, 150000 at 2 percent gives 3000.
                                        discountAmount = (int) ((sumAmount*pp.getDiscountValue())/100.0);
                                    } else if (pp.getDiscountValueType() == 2) {
                                        discountAmount = (int) pp.getDiscountValue();
                                    }

                                    try {
                                        // The int cast is applied before the division by 100, as
                                        // in onCreateView. For example, 150000 with a percentage
                                        // value of 1 and a fixed fee of 1000 gives 1500 + 1000 =
                                        // 2500.
                                        fee = (int) (sumAmount*pp.getFeePercentageValue())/100 + pp.getFeeFixedValue();
                                        if (fee > 0) {
                                            // kiểm tra min, max
                                            if (fee < Integer.parseInt(pp.getMinFeeValue()) && Integer.parseInt(pp.getMinFeeValue()) > 0) {
                                                fee = Integer.parseInt(pp.getMinFeeValue());
                                            } else if (fee > Integer.parseInt(pp.getMaxFeeValue()) && Integer.parseInt(pp.getMaxFeeValue()) > 0) {
                                                fee = Integer.parseInt(pp.getMaxFeeValue());
                                            }

                                            // Adds the fee in place. If this task and the
                                            // synchronous path both ran for the same fragment, the
                                            // fee would be added twice, so only one of them should
                                            // apply a policy.
                                            sumAmount += fee;
                                        }

                                    } catch (Exception e) {}

                                    // Only the first matching policy is applied.
                                    break;
                                }
                            } catch (Exception e) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns paymentType, the key that selects the routing in onPostExecute.
     */
    public static String getCustomerCode(PaymentFlowFragment fragment) {
        return fragment.paymentType;
    }

    /**
     * Returns supplierName, which is sent under the "supplierName" key.
     */
    public static String getAmount(PaymentFlowFragment fragment) {
        return fragment.supplierName;
    }

    /**
     * Returns the message field, which holds the transaction id taken from the OTP URL.
     */
    public static String getProviderCode(PaymentFlowFragment fragment) {
        return fragment.message;
    }

    /**
     * Stores the value in the message field and returns it unchanged, so the call can be used
     * inside an expression.
     */
    public static String setProviderCode(PaymentFlowFragment fragment, String providerCode) {
        fragment.message = providerCode;
        return providerCode;
    }

    /**
     * Returns historyDetail, the same field that getPhoneNumber returns.
     */
    public static String getHistoryDetail(PaymentFlowFragment fragment) {
        return fragment.historyDetail;
    }

    /**
     * Returns provinceId, which no success bundle reads.
     */
    public static String getProvinceId(PaymentFlowFragment fragment) {
        return fragment.provinceId;
    }

    /**
     * Returns serviceCode, a separate field from serviceType.
     */
    public static String getServiceCode(PaymentFlowFragment fragment) {
        return fragment.serviceCode;
    }

    /**
     * Returns reference, which is sent as "provinceId".
     */
    public static String getReference(PaymentFlowFragment fragment) {
        return fragment.reference;
    }




    /**
     * Reads electricPartnerResponse. getElectricPartnerInfo reads the separate electricInquireResponse
     * field, so the two can hold different objects.
     */
    public static InquirePartnerElectricResponse getElectricPartnerResponse(PaymentFlowFragment fragment) {
        return fragment.electricPartnerResponse;
    }

    /**
     * Returns sumAmount, the amount including any policy fee, as a long.
     */
    public static long getStartTime(PaymentFlowFragment fragment) {
        return fragment.sumAmount;
    }

    /**
     * Returns the policy fee, which the MYTV path narrows to int.
     */
    public static long getElapsedMillis(PaymentFlowFragment fragment) {
        return fragment.fee;
    }

    public static InquireResponse getInquireResponse(PaymentFlowFragment fragment) {
        return fragment.inquireResponse;
    }

    public static InquirePartnerResponse getInquirePartnerResponse(PaymentFlowFragment fragment) {
        return fragment.inquirePartnerResponse;
    }

    /**
     * Returns electricInquireResponse, not electricPartnerResponse.
     */
    public static InquirePartnerElectricResponse getElectricPartnerInfo(PaymentFlowFragment fragment) {
        return fragment.electricInquireResponse;
    }


    /**
     * Returns receivePhone, sent as "receivePhone".
     */
    public static String getServiceName(PaymentFlowFragment fragment) {
        return fragment.receivePhone;
    }

    /**
     * Returns supplierValue, sent as "supplierValue".
     */
    public static String getAccountNumber(PaymentFlowFragment fragment) {
        return fragment.supplierValue;
    }
    /**
     * Returns the bus booking result, which is forwarded on the BUS web path.
     */
    public static BookingBusSuccess getBookingBusSuccess(PaymentFlowFragment fragment) {
        return fragment.bookingBusSuccess;
    }

    public static CreateOrderRequest getCreateOrderRequest(PaymentFlowFragment fragment) {
        return fragment.createOrderRequest;
    }

    public static CreateOrderFilmRequest getCreateOrderFilmRequest(PaymentFlowFragment fragment) {
        return fragment.createOrderFilmRequest;
    }

    /*========================================== airfly================================================*/
    public static String getOrigin(PaymentFlowFragment fragment) {
        // Returns departTime, sent as "departTime" on the FLYNOW web path.
        return fragment.departTime;
    }

    /**
     * Returns returnTime, sent as "returnTime".
     */
    public static String getDestination(PaymentFlowFragment fragment) {
        return fragment.returnTime;
    }

    public static SearchFlyRequest getSearchFlyRequest(PaymentFlowFragment fragment) {
        return fragment.searchFlyRequest;
    }

    /**
     * Returns the outbound leg, forwarded as "outboundObject".
     */
    public static OutboundObject getOutboundObject(PaymentFlowFragment fragment) {
        return fragment.outboundObject;
    }

    public static InboundObject getInboundObject(PaymentFlowFragment fragment) {
        return fragment.inboundObject;
    }

    public static String getCustomerName(PaymentFlowFragment fragment) {
        return fragment.customerName;
    }

    /**
     * Returns customerId, sent as "customerId" on the WATER, ELECTRIC and QR-code paths.
     */
    public static String getStatusMessage(PaymentFlowFragment fragment) {
        return fragment.customerId;
    }

    /** Appends the message to the accumulated log and returns the result. */
    public static String appendLog(PaymentFlowFragment fragment, Object message) {
        // Assigns the combined text to logMsg and returns it, so the next call builds on this
        // result.
        return fragment.logMsg = PaymentHelper.concat(new StringBuilder(), fragment.logMsg, message);
    }

    public static MyTvNetIntent getMyTvNetIntent(PaymentFlowFragment fragment) {
        return fragment.myTvNetIntent;
    }

    /**
     * Returns the QrContent object, forwarded under "qrContent".
     */
    public static QrContent getFormHelper(PaymentFlowFragment fragment) {
        return fragment.qrContent;
    }

    public static CheckQrCodeHccResponse getCheckQrCodeResponse(PaymentFlowFragment fragment) {
        return fragment.checkQrCodeResponse;
    }

    /**
     * Returns paymentSelected, the value of the "paymentSelected" key, not the QrContent object.
     */
    public static String getQrContent(PaymentFlowFragment fragment) {
        return fragment.paymentSelected;
    }

    public static WaterCompany getWaterCompany(PaymentFlowFragment fragment) {
        return fragment.waterCompany;
    }

    public static VnTripGetUrlRedirectResponse getVnTripRedirectResponse(PaymentFlowFragment fragment) {
        return fragment.vnTripRedirect;
    }

    public static CreateTransactionResponse getTransactionResponse(PaymentFlowFragment fragment) {
        return fragment.createTransactionResponse;
    }
    public static Student getStudent(PaymentFlowFragment fragment) {
        return fragment.student;
    }
    public static BillDetail getBillDetail(PaymentFlowFragment fragment) {
        return fragment.billDetail;
    }
    /**
     * Returns the billingInquire text, forwarded as "billingInquireResponse".
     */
    public static String getSessionId(PaymentFlowFragment fragment) {
        return fragment.billingInquire;
    }


    /**
     * Returns discountAmount, the policy discount in whole units.
     */
    public static int getSelectedIndex(PaymentFlowFragment fragment) {
        return fragment.discountAmount;
    }
    public static DallenorData getDallenorData(PaymentFlowFragment fragment) {
        return fragment.dallenorData;
    }

    /**
     * Returns the pending retry task, or null once onPostExecute has cleared it.
     */
    public static CardLoadTask getFetchTask(PaymentFlowFragment fragment) {
        return fragment.fetchTask;
    }

    /**
     * Stores the task and returns it, so the caller can execute the result directly.
     */
    public static CardLoadTask setFetchTask(PaymentFlowFragment fragment, CardLoadTask task) {
        fragment.fetchTask = task;
        return task;
    }


    /**
     * Returns the loading dialog that onPostExecute closes with onFinish.
     */
    public static LoadingDialog getNetworkCallback(PaymentFlowFragment fragment) {
        return fragment.networkCallback;
    }
    public OutboundObject outboundObject;

    /**
     * Merchant order id used on a first attempt and, for BILLVNPT and the FLYNOW web path, on
     * retries too.
     */
    public String merchantOrderId = "";
    /**
     * Sent under the "supplierName" key through getAmount.
     */
    public String supplierName = "";

    public String departTime;
    public String returnTime;
    /**
     * Text value forwarded under "billingInquireResponse" by GALMEVIK and VIMO.
     */
    public String billingInquire;
    public CheckBillErrorClick checkBillErrorClick;

    /**
     * Forwarded as "waterCompany" only when it is not null.
     */
    public WaterCompany waterCompany;

    /**
     * Forwarded as "mytvnetIntent" on the MYTV web path.
     */
    public MyTvNetIntent myTvNetIntent = null;
    public BookingBusSuccess bookingBusSuccess = null;
    /**
     * Sent as "customerId" through getStatusMessage.
     */
    public String customerId = "";

    // Enables the share button look only when every parameter has a non-empty value
    public static void updateShareButton(PaymentFlowFragment fragment) {

        // Starts false, so an empty or null params map shows the disabled look.
        boolean isAllFill = false;
        // Any null or empty value switches the look back to disabled, matching the emptiness rule
        // in onClick.
        if (fragment.params != null && fragment.params.size() > 0) {
            isAllFill = true;
            for (Map.Entry<String, String> para : fragment.params.entrySet()) {
                if (para.getValue() == null || "".equalsIgnoreCase(para.getValue().toString())) {
                    isAllFill = false;
                    break;
                }
            }
        }

        // Only the background changes here; a tap still reaches onClick, which repeats the checks.
        Resources resources = fragment.getResources();
        if (isAllFill) {
            fragment.actionButton.setBackground(resources.getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            fragment.actionButton.setBackground(resources.getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    public String serviceCode = "";

    /**
     * Sent under the "provinceId" key through getReference.
     */
    public String reference = "";

    /**
     * Running text built up by appendLog.
     */
    public String logMsg = "";

    /**
     * Returns cardType, the bank code sent with the card request.
     */
    public static String getBankCode(PaymentFlowFragment fragment) {
        return fragment.cardType;
    }

    /**
     * Returns merchantOrderId, the fragment's own order id.
     */
    public static String getPaymentCode(PaymentFlowFragment fragment) {
        return fragment.merchantOrderId;
    }

    /**
     * Returns historyDetail, the same field that getHistoryDetail returns.
     */
    public static String getPhoneNumber(PaymentFlowFragment fragment) {
        return fragment.historyDetail;
    }

    /**
     * Returns serviceType, sent under the "serviceType" key.
     */
    public static String getCustomerAddress(PaymentFlowFragment fragment) {
        return fragment.serviceType;
    }


}
