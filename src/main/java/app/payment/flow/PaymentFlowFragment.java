package app.payment.flow;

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
import app.widgets.dialog.common.ConfirmDialog;
import app.widgets.dialog.common.ConfirmDialog.CancelButtonListener;
import app.widgets.dialog.common.ConfirmDialog.ConfirmDialogPositiveListener;
import app.widgets.dialog.common.LoadingDialog;
import app.widgets.dialog.common.MessageDialog;
import app.widgets.dialog.common.callback.ActionCallback;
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

/**
 * Payment-entry screen that builds one labelled text field per configured Input, prices the
 * payment from the cached price policies and, on submit, sends the entered card or account data in
 * a card request.
 */
public class PaymentFlowFragment extends Fragment {


    public static final String TAG = PaymentFlowFragment.class.getSimpleName();
    public LinearLayout inputLayout;
    public List<Input> inputs = null;
    public Button actionButton;
    public String cardType = "";
    /**
     * Keys are Input names and values hold the current text of the matching field; every field is
     * seeded with "" so that an untouched field blocks submission.
     */
    public HashMap<String, String> params = new HashMap<>();
    public SessionManager sessionManager;
    public ConfirmDialog messageDialog;
    public MessageDialog bitmapLoader;
    public CreateTransactionResponse createTransactionResponse;
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public InquirePartnerElectricResponse electricInquireResponse;
    public InquirePartnerElectricResponse electricPartnerResponse;
    public Student student;
    public VnTripGetUrlRedirectResponse vnTripRedirect;
    public DallenorData dallenorData;
    public SearchFlyRequest searchFlyRequest;

    public String paymentType = "";
    public String message = "";
    public String customerName = "";
    public String serviceType = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String provinceId = "";
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog networkCallback = null;

    public String customerLabel = "";
    /**
     * Once a matching price policy yields a positive fee, that fee is added to this total in
     * place.
     */
    public long sumAmount = 0;
    public long fee = 0;
    public int discountAmount = 0;



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        int position = 0;


        View view = inflater.inflate(R.layout.bank_connected_fragment_main, container, false);

        // The dialog cannot be dismissed, so the user has to pick one of its two buttons.
        ConfirmDialog dialogConfig = new ConfirmDialog(getActivity());
        dialogConfig.setDismissible(false);
        dialogConfig.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));

        // Runs from the negative button: it hides the loading dialog and returns to the home
        // screen.
        ActionCallback cancelCallback = new ActionCallback() {
            @Override
            public void onAction() {
                networkCallback.hideDialog();
                AppUtils.launchHome(getActivity());
            }
        };

        // Runs from the positive button and opens the dialer on the fixed number below.
        ActionCallback positiveCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = PaymentHelper.createIntent(networkCallback, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        };

        ConfirmDialog confirmDialog = dialogConfig;
        if (confirmDialog.negativeButton != null) {
            confirmDialog.negativeButton.setText("B\u1ecf qua");
        }
        if (confirmDialog.positiveButton != null) {
            confirmDialog.positiveButton.setText("Li\u00EAn h\u1EC7");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        confirmDialog.negativeButton.setOnClickListener(new ConfirmDialogPositiveListener(confirmDialog, cancelCallback));
        confirmDialog.positiveButton.setOnClickListener(new CancelButtonListener(confirmDialog, positiveCallback));
        messageDialog = confirmDialog;

        inputLayout = (LinearLayout) view.findViewById(R.id.lnInput);
        // A null or empty input list builds no fields, adds no spacer and leaves params empty, so
        // the submit handler never proceeds.
        if (inputs != null && inputs.size() > 0) {
            int index = 0;
            while (index < inputs.size()) {
                final Input inputInfo = inputs.get(index);

                if (inputInfo.getType().equalsIgnoreCase("date")) {
                    TextView labelView = new TextView(getContext());
                    // Every label after the first gets top padding to separate it from the
                    // previous field.
                    if (index > 0) {
                        labelView.setPadding(0, 30, 0, 0);
                    }
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    labelView.setLayoutParams(layoutParam);
                    labelView.setTextSize(16.0f);
                    labelView.setTypeface(Typeface.DEFAULT_BOLD);
                    labelView.setText(inputInfo.getLabel() == null ? "" : inputInfo.getLabel().toUpperCase());
                    labelView.setTextColor(this.getResources().getColor(com.telviren.idg.sdk.R.color.colorAccent));
                    this.inputLayout.addView(labelView);

                    LinearLayout inputContainer = new LinearLayout(getContext());
                    layoutParam.setMargins(0, 10, 0, 10);
                    inputContainer.setLayoutParams(layoutParam);
                    inputContainer.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    inputContainer.setOrientation(LinearLayout.HORIZONTAL);

                    final AutoCompleteTextView editTextView = new AutoCompleteTextView(getContext());
                    editTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    editTextView.setTextSize(16.0f);
                    editTextView.setHint(inputInfo.getHint());
                    editTextView.setImeOptions(5);
                    editTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (inputInfo.getType().equalsIgnoreCase("numeric")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (inputInfo.getType().equalsIgnoreCase("date")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        editTextView.addTextChangedListener(new ExpiryDateTextWatcher(inputInfo, editTextView));
                    }
                    editTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    // Two inputs with the same name share one key, so the field edited last
                    // decides the submitted value.
                    this.params.put(inputInfo.getName(), "");

                    inputContainer.addView(editTextView);
                    this.inputLayout.addView(inputContainer);

                    editTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Stores the whole current text of the field, not just the change, so
                            // params always mirrors what is on screen.
                            params.put(inputInfo.getName(), editTextView.getText().toString());

                            updateShareButton(PaymentFlowFragment.this);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                } else {

                    TextView labelView = new TextView(this.getContext());
                    if (index > 0) {
                        labelView.setPadding(0, 30, 0, 0);
                    }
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
                    editTextView.setImeOptions(5);
                    editTextView.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.transparent)));
                    if (inputInfo.getType().equalsIgnoreCase("numeric")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (inputInfo.getType().equalsIgnoreCase("date")) {
                        editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        editTextView.addTextChangedListener(new ExpiryDateFormatWatcher(inputInfo, editTextView));
                    }
                    editTextView.setTextColor(this.getResources().getColor(R.color.text_color_dim));
                    this.params.put(inputInfo.getName(), "");

                    inputContainer.addView(editTextView);
                    this.inputLayout.addView(inputContainer);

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

            View spaceView = new View(this.getContext());
            // A 60-pixel spacer closes the form below the last field.
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            this.inputLayout.addView(spaceView);
        }

        try {
            // Only TOPUP and BUYCARD set serviceType here; any other type keeps its earlier value,
            // which is "" by default.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }

            // Maps the short supplier code to the provider code that price policies use, and
            // stores it in customerLabel. Unknown codes fall back to paymentType itself. A null
            // supplierValue throws inside this try, which leaves customerLabel unchanged.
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
            if (ApiConstants.pricePolicies != null && ApiConstants.pricePolicies.size() > 0) {
                // Scans the cached policies in list order and applies only the first match: same
                // service code, same provider code (ignoring case) and channel 2.
                while (position < ApiConstants.pricePolicies.size()) {
                    PricePolicy policy = ApiConstants.pricePolicies.get(position);
                    Log.e("==TDD", policy.getServiceCode() + "--" + policy.getServiceProviderCode() + "--" + policy.getChannel());
                    try {
                        // When serviceType is "" or not numeric, parseInt throws, the exception is
                        // caught and every policy is skipped, so no discount or fee is applied.
                        if (policy.getServiceCode() == Integer.parseInt(serviceType)
                                && policy.getServiceProviderCode().equalsIgnoreCase(customerLabel)
                                && policy.getChannel() == 2) {
                            // Type 1 is a percentage of sumAmount, e.g. 200000 at 5 gives 10000,
                            // truncated to int. Type 2 is a fixed amount. The discount uses
                            // sumAmount before any fee is added.
                            if (policy.getDiscountValueType() == 1) {
                                discountAmount = (int) (sumAmount * policy.getDiscountValue() / 100.0);
                            } else if (policy.getDiscountValueType() == 2) {
                                discountAmount = (int) policy.getDiscountValue();
                            }
                            int policyId = policy.getId();
                            try {
                                // The product is cast to int before the integer division by 100,
                                // so fractions are dropped, e.g. 100000 at 2 percent gives 2000,
                                // and a fixed fee of 1000 makes it 3000.
                                fee = (int) (sumAmount * policy.getFeePercentageValue()) / 100;
                                fee += policy.getFeeFixedValue();
                                // Bounds apply only to a positive fee, and each bound counts only
                                // when it is above zero. A minimum of 5000 raises a 3000 fee to
                                // 5000, so sumAmount 100000 becomes 105000. A minimum or maximum
                                // that is not a number throws, and the exception stops the fee
                                // step, keeping the fee computed so far and leaving sumAmount
                                // unchanged.
                                if (fee > 0) {
                                    if (fee < Integer.parseInt(policy.getMinFeeValue()) && Integer.parseInt(policy.getMinFeeValue()) > 0) {
                                        fee = Integer.parseInt(policy.getMinFeeValue());
                                    } else if (fee > Integer.parseInt(policy.getMaxFeeValue()) && Integer.parseInt(policy.getMaxFeeValue()) > 0) {
                                        fee = Integer.parseInt(policy.getMaxFeeValue());
                                    }

                                    sumAmount += fee;
                                }
                            } catch (Exception e) {

                            }

                            // Stops at the first matching policy, even if its fee step failed, so
                            // later policies can never override it.
                            break;
                        }
                    } catch (Exception ex) {

                    }
                    position++;

                }
            } else {
                // With no cached policies, they are requested instead and nothing is priced on
                // this pass.
                PricePolicyTask pricePolicyTask = new PricePolicyTask(null);
                pricePolicyTask.execute(new String[0]);
            }
        }

        actionButton = (Button) view.findViewById(R.id.continue_button);
        // setOnClickListener below makes the view clickable again, so this call does not keep the
        // button disabled on its own.
        actionButton.setClickable(false);
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stays false unless every entry is checked and passes. An empty params map
                // therefore never submits.
                boolean allFieldsValid = false;
                if (params != null && params.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();

                        // HashMap order is not fixed, but the result is the same: any null or
                        // empty value stops the check.
                        if (entry.getValue() == null || "".equalsIgnoreCase(entry.getValue().toString())) {
                            allFieldsValid = false;
                            break;
                        } else {
                            // CARD_DATE must be exactly 5 characters. Any other length shows an
                            // error dialog and blocks submission.
                            if (entry.getKey().equals("CARD_DATE") && entry.getValue().toString().length() != 5) {
                                Context context = getContext();
                                MessageDialog dialogInfo = new MessageDialog(context);
                                dialogInfo.setButtonText(getString(R.string.dialog_ok_button));
                                dialogInfo.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                                dialogInfo.setMessageText("Vui l\u00f2ng nh\u1eadp \u0111\u00fang \u0111\u1ecbnh d\u1ea1ng ng\u00e0y ph\u00e1t h\u00e0nh!");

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
                                allFieldsValid = true;
                            }
                        }
                    }
                }
                if (allFieldsValid) {
                    // Uses the same supplier mapping as customerLabel, except that an unknown or
                    // null code gives "" here rather than paymentType.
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

                    // Any exception while reading the inquiry responses is swallowed and billCode
                    // stays as built so far, so the card request below still goes ahead.
                    try {
                        String billCode = "";
                        if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            if (serviceType.equalsIgnoreCase("32")) {
                                // Fields are comma-separated: service type, then a provider or
                                // province code, then the customer or payment code, then a fixed
                                // client tag.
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
                            // VNTRIP uses '#' as the separator instead of commas.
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

                    // Missing keys read as "", so a form without a given field still produces a
                    // request.
                    String cardNumber = params.get("CARD_NUMBER") == null ? "" : params.get("CARD_NUMBER");
                    String accountNumber = params.get("ACCOUNT_NUMBER") == null ? "" : params.get("ACCOUNT_NUMBER");
                    String cardHolder = params.get("CARD_HOLDER") == null ? "" : params.get("CARD_HOLDER");
                    String expiryDate = params.get("CARD_DATE") == null ? "" : params.get("CARD_DATE");
                    String identifier = params.get("IDENTIFIER") == null ? "" : params.get("IDENTIFIER");
                    // When no card number was entered, the account number is sent in the
                    // card-number slot too.
                    if (cardNumber.equalsIgnoreCase("")) {
                        cardNumber = accountNumber;
                    }
                    String clientInfo = PaymentHelper.replaceAllPatterns("-", "", " ", "");
                    // Colons are stripped and the ends trimmed before the value goes into the
                    // request.
                    String clientInfo2 = clientInfo.replaceAll(":", "");
                    clientInfo2 = clientInfo2.trim();

                    // Without a created transaction there is no merchant order id, so a valid form
                    // is silently not submitted.
                    if (createTransactionResponse != null) {
                        StringBuilder suffixBuilder = new StringBuilder();
                        String merchantOrderId = PaymentHelper.getMerchantOrderIdWithSuffix(createTransactionResponse, suffixBuilder, "");

                        InitLocalWithCardRequestV2 request = new InitLocalWithCardRequestV2(
                                true,
                                merchantOrderId,
                                cardType,
                                PaymentHelper.normalizeUpper(cardHolder),
                                PaymentHelper.normalizeUpper(cardNumber),
                                PaymentHelper.normalizeUpper(accountNumber),
                                PaymentHelper.normalizeUpper(identifier),
                                expiryDate,
                                clientInfo2,
                                ""
                        );

                        CardLoadTask cardLoadTask = new CardLoadTask(request);
                        cardLoadTask.execute(new String[0]);
                    }
                }
            }
        });

        // Reusable information dialog whose OK button only closes it.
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

        return view;
    }

}
