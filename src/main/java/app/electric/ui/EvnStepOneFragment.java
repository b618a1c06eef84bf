/*
 * Looks up an electricity bill for a typed customer id and moves on to auto-pay registration or
 * the next bill screen. onCreateView builds the form, shows a supported-provider notice from the
 * passed HomeItem config or the stored ELECTRIC service config, records provider versions and
 * starts loading saved ids as suggestions. The first onResume compares the stored province map
 * version with the first provider version and may fetch a new map; after that,
 * inquireFromNotification looks up any pending reminder. The Next button and the reminder both go
 * through inquireBill, which rewrites the request from the province map before BillInquiryTask
 * calls the server.
 */
package app.electric.ui;

import app.electric.payment.ElectricBillFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.ProviderItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3MerchantListWebviewActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.PaymentApiClient;
import app.autopay.register.AutoPayRegisterFragment;
import app.prefs.WalletPrefs;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.ui.ServiceGuideFragment;
import app.session.SessionManager;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every AsyncTask inner class reports back through this fragment's fields. messageDialog is one
 * shared instance, so each path that shows it first sets its own button listener, replacing
 * whatever the previous use left behind.
 */
public class EvnStepOneFragment extends Fragment implements View.OnClickListener {
    public static String TAG = EvnStepOneFragment.class.getName();
    public LoadingDialog progressDialog;
    public MessageDialog messageDialog;
    public Button nextButton;
    public TextView alertView;
    public AutoCompleteTextView customerIdInput;
    public ServiceGuideFragment guideFragment;
    /**
     * Version string of each configured provider in config order, whether active or not; onResume
     * treats element 0 as the target province map version.
     */
    public List<String> versions;
    /**
     * Time of the last accepted tap on the provider-list link, in ms since epoch; it starts at 0,
     * so the first tap always passes the 1000 ms check.
     */
    public long lastClickTime = 0;
    /**
     * Province routing table used by inquireBill; while it is null or empty, requests are sent
     * without rewriting.
     */
    public EVNMapProvince provinceMap;
    public WalletPrefs preferences;
    public TextView titleView;
    /**
     * Read from the AUTOPAY argument; it changes the title and sends successful or code 08 lookups
     * to the auto-pay registration screen.
     */
    public boolean autoPay = false;
    /**
     * Read from FROM_REMIND; when true, closing the no-debt or code 08 dialog also pops this
     * screen.
     */
    public boolean fromRemind = false;
    /**
     * Set by the first onResume so the province map check runs once per fragment instance; later
     * resumes only check for a pending reminder.
     */
    public boolean loaded = false;
    public TextView errorText;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Without a network no request is built; the dialog's button gets
                // RetryDialogListener, whose action is empty.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // An empty id is ignored silently; the text watcher already keeps the button
                    // disabled while the field is empty.
                    if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                        String userPhone = "";
                        String email = "";
                        String contractSuffix = "";
                        SessionManager sessionManager = SessionManager.getInstance(getContext());
                        // Guests send empty phone, email and session values; only a logged-in
                        // session fills them in.
                        if (sessionManager != null && sessionManager.isLoggedIn()) {
                            userPhone = sessionManager.getPhone();
                            email = sessionManager.getEmail();
                            contractSuffix = PaymentHelper.buildSessionValue(sessionManager, new StringBuilder(), "");
                        }
                        // inquireFromNotification builds the same request shape; both go through
                        // inquireBill, so province routing applies to each.
                        inquireBill(new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", customerIdInput.getText().toString(), "", "1", "32", "EVN", PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), userPhone, email, contractSuffix, ""));
                        return;
                    }
                    return;
                }
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.str_network));
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RetryDialogListener()));
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.show();
                return;
            case R.id.tvGuide:
                // Hides the keyboard, then shows the guide dialog with service argument EVN.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                this.guideFragment = new ServiceGuideFragment();
                Bundle bundle = PaymentHelper.bundleOf("service", "EVN");
                this.guideFragment.setArguments(bundle);
                this.guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                return;
            default:
                return;
        }
    }

    /**
     * Enabled shows white text on the active background and disabled shows black text on the
     * inactive one, so the state and the look change together.
     */
    public final void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setTextColor(enabled ? Color.WHITE : Color.BLACK);
        nextButton.setBackgroundResource(enabled ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_step_one, container, false);
        // preferences must exist before the try block and onResume, which read the stored service
        // config, map and version from it.
        this.preferences = new WalletPrefs(getContext());
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        titleView = view.findViewById(R.id.tvTitleEvn);
        customerIdInput = view.findViewById(R.id.edtId);
        errorText = view.findViewById(R.id.tvIDError);
        // The error text starts hidden even though Next starts disabled; it only appears after the
        // field has had text and been cleared.
        errorText.setVisibility(View.GONE);
        view.findViewById(R.id.tvFind).setOnClickListener(this);
        view.findViewById(R.id.tvGuide).setOnClickListener(this);
        nextButton = view.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        // Disallowed characters are stripped by the filter before the watcher sees the text.
        customerIdInput.setFilters(new InputFilter[]{new AlphanumericInputFilter()});
        customerIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any remaining character enables Next and hides the error; clearing the field
                // disables Next and shows the error.
                if (editable.toString().length() > 0) {
                    errorText.setVisibility(View.GONE);
                    setNextEnabled(true);
                    return;
                }
                setNextEnabled(false);
                errorText.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Initial state for an empty field; afterTextChanged takes over from the first edit.
        setNextEnabled(false);
        this.progressDialog = new LoadingDialog(getActivity());
        // The shared dialog starts with OK text, a fixed title and a no-op listener; later paths
        // in BillInquiryTask overwrite message, button text and listener as needed.
        this.messageDialog = new MessageDialog(getActivity());
        this.messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        TextView dialogTitle = this.messageDialog.titleView;
        if (dialogTitle != null) {
            dialogTitle.setText("Thông Báo");
        }
        this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(this.messageDialog, new OkDialogListener()));
        // Refilled on each view creation; onCreateView fills it before onResume reads it.
        this.versions = new ArrayList<>();
        // Any exception up to the end of the notice building is swallowed, so the screen still
        // opens with the alert hidden and versions possibly only partly filled.
        try {
            alertView = view.findViewById(R.id.tvAlert);
            alertView.setVisibility(View.GONE);
            HomeItem homeModel = null;
            if (getArguments() != null) {
                // A HomeItem passed as DATA takes precedence; without one, the stored service
                // config is scanned in the else branch.
                homeModel = (HomeItem) getArguments().getSerializable("DATA");
                autoPay = getArguments().getBoolean("AUTOPAY");
                fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                try {
                    // Only the auto-pay flow renames the title; a failure to set it is ignored.
                    if (autoPay) {
                        titleView.setText("Thanh Toán Tự Động");
                    }
                } catch (Exception e) {
                }
            }
            if (homeModel != null) {
                String config = homeModel.getConfig();
                if (!TextUtils.isEmpty(config)) {
                    // config is a JSON array of ProviderItem; ProviderItemListToken supplies the
                    // generic list type Gson needs.
                    List<ProviderItem> listProvider = new Gson().fromJson(config, new ProviderItemListToken().getType());
                    if (listProvider != null) {
                        if (listProvider.size() > 0) {
                            StringBuilder sbProvider = new StringBuilder("Hiện PayDemo đang hỗ trợ thanh toán cho");
                            boolean hasProvider = false;
                            // Every provider contributes its version, but only status 1 providers
                            // are named; for example A(1), B(0), C(1) append " A, C," to the
                            // prefix and add three versions.
                            for (ProviderItem provider : listProvider) {
                                if (provider.status.equalsIgnoreCase("1")) {
                                    hasProvider = true;
                                    sbProvider.append(" " + provider.code + ",");
                                }
                                this.versions.add(provider.version);
                            }
                            if (hasProvider) {
                                String tmp = sbProvider.toString();
                                // Drops the trailing comma and ends the sentence with ". ", so the
                                // prefix length marks where the link text begins.
                                sbProvider = new StringBuilder(tmp.substring(0, tmp.length() - 1) + ". ");
                                Spannable spannable = new SpannableString(sbProvider.toString() + "Xem chi tiết");
                                // The prefix is styled black, and the link part from the prefix
                                // length to the end is styled separately.
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, sbProvider.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The link part, from the prefix length to the end, gets the theme
                                // color here and a 0.8 relative size below.
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new UnderlineSpan(), sbProvider.toString().length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new RelativeSizeSpan(0.8f), sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new StyleSpan(Typeface.ITALIC), sbProvider.toString().length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Makes the link part tappable; LinkMovementMethod, set below, is
                                // needed for ClickableSpan taps to be delivered.
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View textView) {
                                        // Taps within 1000 ms of the last accepted one are
                                        // ignored, so a double tap opens the list screen once.
                                        if (System.currentTimeMillis() - lastClickTime >= 1000) {
                                            lastClickTime = System.currentTimeMillis();
                                            // Opens the provider list in a web view activity with
                                            // a fixed title.
                                            Intent intent = new Intent(getContext(), UIV3MerchantListWebviewActivity.class);
                                            intent.putExtra("URL", "https://paybill.example/bill/list/congtydien");
                                            intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                            startActivity(intent);
                                        }
                                    }
                                }, sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                alertView.setText(spannable);
                                alertView.setMovementMethod(LinkMovementMethod.getInstance());
                                alertView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                // The stored service config JSON is parsed and each group is searched for the
                // ELECTRIC service; a null or malformed config throws into the outer catch.
                for (ServiceGroup serviceGroup : new Gson().fromJson(this.preferences.getConfigService(), ConfigServiceResponse.class).getListServiceGroup()) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig service : serviceGroup.getListService()) {
                            // Service codes match case-insensitively.
                            if (service.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                String config = service.getConfig();
                                if (!TextUtils.isEmpty(config)) {
                                    // Same parsing and notice building as the HomeItem branch,
                                    // with ProviderItemListTokenRemote supplying the list type.
                                    List<ProviderItem> listProvider = new Gson().fromJson(config, new ProviderItemListTokenRemote().getType());
                                    if (listProvider != null && listProvider.size() > 0) {
                                        StringBuilder sbProvider = new StringBuilder("Hiện PayDemo đang hỗ trợ thanh toán cho");
                                        boolean hasProvider = false;
                                        for (ProviderItem provider : listProvider) {
                                            if (provider.status.equalsIgnoreCase("1")) {
                                                hasProvider = true;
                                                sbProvider.append(" " + provider.code + ",");
                                            }
                                            this.versions.add(provider.version);
                                        }
                                        if (hasProvider) {
                                            String tmp = sbProvider.toString();
                                            sbProvider = new StringBuilder(tmp.substring(0, tmp.length() - 1) + ". ");
                                            Spannable spannable = new SpannableString(sbProvider.toString() + "Xem chi tiết");
                                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, sbProvider.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new UnderlineSpan(), sbProvider.toString().length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new RelativeSizeSpan(0.8f), sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new StyleSpan(Typeface.ITALIC), sbProvider.toString().length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // This link opens the same list screen without the
                                            // 1000 ms tap guard used in the HomeItem branch.
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View textView) {
                                                    Intent intent = new Intent(getContext(), UIV3MerchantListWebviewActivity.class);
                                                    intent.putExtra("URL", "https://paybill.example/bill/list/congtydien");
                                                    intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                                    startActivity(intent);
                                                }
                                            }, sbProvider.toString().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            alertView.setText(spannable);
                                            alertView.setMovementMethod(LinkMovementMethod.getInstance());
                                            alertView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Stops scanning this group after its first ELECTRIC service,
                                    // even when that config was empty; later groups are still
                                    // scanned and can add versions and replace the notice text.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Loads saved customer ids for the autocomplete list on every view creation, independently
        // of the province map load.
        new ProviderSuggestionTask("EVN", "32").execute(new String[0]);
        return view;
    }

    /**
     * Remembers a customer after a successful lookup so ProviderSuggestionTask can offer the id
     * later; the returned row id is not used.
     */
    public class BillSaveTask extends AsyncTask<String, Void, Long> {
        public final String customerId;
        public final String customerName;
        public final String serviceCode;
        public final String serviceId;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... strings) {
            // -1 means nothing was inserted: either the customer already exists for this service
            // or the database call threw.
            long customerAdded = -1;
            try {
                CustomerDbHelper customerDbHelper = new CustomerDbHelper(EvnStepOneFragment.this.getContext());
                // Checks by service code and customer id, so a repeat lookup of an id already
                // stored adds no second row.
                if (customerDbHelper.findCustomerByServiceAndId(this.serviceCode, this.customerId) == null) {
                    customerAdded = customerDbHelper.insertCustomerWithName(this.serviceCode, this.customerId, this.serviceId, "", this.customerName);
                }
            } catch (Exception e) {
            }
            return customerAdded;
        }

        @Override
        public void onPostExecute(Long customerId) {
        }

        @Override
        public void onCancelled() {
        }

        /**
         * Argument order is service code, customer id, service id, name; the caller passes EVN,
         * the id, 32 and the returned customer name.
         */
        public BillSaveTask(String serviceCode, String customerId, String serviceId, String customerName) {
            this.serviceCode = serviceCode;
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.customerName = customerName;
        }
    }

    /**
     * Sends one bill lookup on a background thread and turns the JSON reply into navigation or a
     * dialog on the main thread.
     */
    public class BillInquiryTask extends AsyncTask<String, Void, String> {
        public InquirePartnerElectricRequest request;

        @Override
        public String doInBackground(String... strings) {
            // Only the customer id, provider id and service id from the request reach the server
            // call.
            return PaymentApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String response) {
            String message;
            // The progress dialog opened in onPreExecute is dismissed before any outcome is
            // handled.
            EvnStepOneFragment.this.progressDialog.dismiss();
            // A null or empty body falls through to the busy message at the end.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    InquirePartnerElectricResponse inquireResponse = new Gson().fromJson(response, InquirePartnerElectricResponse.class);
                    if (inquireResponse != null) {
                        // A reply without a response code ends here with no dialog at all.
                        if (inquireResponse.getResponseCode() == null) {
                            return;
                        }
                        // Code 00 is success: the customer is saved in the background before
                        // navigating.
                        if (inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Stored under service code EVN and service id 32, the pair
                            // ProviderSuggestionTask reads, using the request id, which
                            // inquireBill may have upper-cased.
                            new BillSaveTask("EVN", request.getCustomerId(), "32", inquireResponse.getNameCustomer()).execute(new String[0]);
                            // Auto-pay success goes straight to registration with the full
                            // response and the field's id; the back stack entry lets Back return
                            // to this form.
                            if (EvnStepOneFragment.this.autoPay) {
                                AutoPayRegisterFragment autoPayRegisterFragment = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                if (EvnStepOneFragment.this.customerIdInput != null && !TextUtils.isEmpty(EvnStepOneFragment.this.customerIdInput.getText().toString())) {
                                    bundle.putString("customerId", EvnStepOneFragment.this.customerIdInput.getText().toString());
                                }
                                autoPayRegisterFragment.setArguments(bundle);
                                FragmentManager supportFragmentManager = EvnStepOneFragment.this.getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, autoPayRegisterFragment, null);
                                transaction.commit();
                                return;
                            } else if (inquireResponse.getBillAmount() == null || !inquireResponse.getBillAmount().equals("0")) {
                                // EVN bills (service "32") and other electric providers have separate second steps
                                Fragment stepTwoFragment;
                                // && binds tighter than ||, so a serviceCode or serviceId of 32 in
                                // the reply picks EvnStepTwoFragment and anything else picks
                                // ElectricBillFragment.
                                if (inquireResponse.getServiceCode() != null && inquireResponse.getServiceCode().equalsIgnoreCase("32") || inquireResponse.getServiceId() != null && inquireResponse.getServiceId().equalsIgnoreCase("32")) {
                                    stepTwoFragment = new EvnStepTwoFragment();
                                } else {
                                    stepTwoFragment = new ElectricBillFragment();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                // The id passed on is the raw field text, which may differ in case
                                // from the id inquireBill sent.
                                if (EvnStepOneFragment.this.customerIdInput != null && !TextUtils.isEmpty(EvnStepOneFragment.this.customerIdInput.getText().toString())) {
                                    bundle.putString("customerId", EvnStepOneFragment.this.customerIdInput.getText().toString());
                                }
                                stepTwoFragment.setArguments(bundle);
                                FragmentManager supportFragmentManager = EvnStepOneFragment.this.getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                // Adds to the back stack before replacing the R.id.fragment
                                // container, so Back from the next screen returns here.
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, stepTwoFragment, null);
                                transaction.commit();
                                return;
                            } else {
                                // Reached only when billAmount is exactly "0"; a value such as
                                // "0.00" is not equal and goes to the next screen instead.
                                EvnStepOneFragment.this.messageDialog.setMessage("Khách hàng hết nợ.");
                                if (EvnStepOneFragment.this.messageDialog.button != null) {
                                    EvnStepOneFragment.this.messageDialog.button.setText("Đóng");
                                    EvnStepOneFragment.this.messageDialog.button.setVisibility(View.VISIBLE);
                                }
                                // When the screen was opened from a reminder, closing this dialog
                                // also leaves the screen.
                                EvnStepOneFragment.this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(EvnStepOneFragment.this.messageDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        if (EvnStepOneFragment.this.fromRemind) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                }));
                                EvnStepOneFragment.this.messageDialog.show();
                                return;
                            }
                        } else if (!EvnStepOneFragment.this.autoPay || !inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            // -99 shows the server's own description, a code found in
                            // ApiConstants.serviceMessages shows that text, and any other code
                            // gets a generic retry message.
                            if (inquireResponse.getResponseCode().equals("-99")) {
                                message = inquireResponse.getDescription();
                            } else if (ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) == null) {
                                message = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                message = ApiConstants.serviceMessages.get(inquireResponse.getResponseCode());
                            }
                            // Code 08 here only occurs outside auto-pay; it gets the
                            // close-labelled button and, from a reminder, leaves the screen on
                            // close.
                            if (inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                                EvnStepOneFragment.this.messageDialog.setMessage(message);
                                if (EvnStepOneFragment.this.messageDialog.button != null) {
                                    EvnStepOneFragment.this.messageDialog.button.setText("Đóng");
                                    EvnStepOneFragment.this.messageDialog.button.setVisibility(View.VISIBLE);
                                }
                                EvnStepOneFragment.this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(EvnStepOneFragment.this.messageDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        if (EvnStepOneFragment.this.fromRemind) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                }));
                                EvnStepOneFragment.this.messageDialog.show();
                            } else {
                                // Other codes get a no-op listener, which replaces any
                                // back-navigation listener set by an earlier use of the shared
                                // dialog.
                                EvnStepOneFragment.this.messageDialog.setMessage(message);
                                EvnStepOneFragment.this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(EvnStepOneFragment.this.messageDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                }));
                                EvnStepOneFragment.this.messageDialog.show();
                            }
                            return;
                        } else {
                            // Auto-pay with code 08 still opens registration, built as on success
                            // but without saving the customer.
                            AutoPayRegisterFragment autoPayRegisterFragment = new AutoPayRegisterFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", inquireResponse);
                            if (EvnStepOneFragment.this.customerIdInput != null && !TextUtils.isEmpty(EvnStepOneFragment.this.customerIdInput.getText().toString())) {
                                bundle.putString("customerId", EvnStepOneFragment.this.customerIdInput.getText().toString());
                            }
                            autoPayRegisterFragment.setArguments(bundle);
                            FragmentManager supportFragmentManager = EvnStepOneFragment.this.getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, autoPayRegisterFragment, null);
                            transaction.commit();
                            return;
                        }
                    }
                    // Reached when Gson yields null for a non-empty body.
                    EvnStepOneFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    EvnStepOneFragment.this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(EvnStepOneFragment.this.messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    EvnStepOneFragment.this.messageDialog.show();
                    return;
                } catch (Exception e) {
                    // Parse or navigation exceptions are only logged; no dialog is shown, and the
                    // progress dialog is already gone.
                    PaymentHelper.logException(e, PaymentHelper.startBuilder(" exception = "), EvnStepOneFragment.TAG, Log.DEBUG);
                    return;
                }
            }
            // Null or empty response body.
            EvnStepOneFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            EvnStepOneFragment.this.messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(EvnStepOneFragment.this.messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            EvnStepOneFragment.this.messageDialog.show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPostExecute dismisses this dialog as its first step.
            EvnStepOneFragment.this.progressDialog.show();
        }

        public BillInquiryTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }
    }

    /**
     * Fills the id field's autocomplete list with customer ids saved under one service code and
     * service id pair.
     */
    public class ProviderSuggestionTask extends AsyncTask<String, Void, List<BankRecord>> {
        public String serviceCode;
        public String serviceId;

        @Override
        public List<BankRecord> doInBackground(String... strings) {
            // The database read runs off the main thread and its record list is handed to
            // onPostExecute.
            return new CustomerDbHelper(EvnStepOneFragment.this.getContext()).findCustomersByServiceAndType(this.serviceCode, this.serviceId);
        }

        @Override
        public void onPostExecute(List<BankRecord> bankRecords) {
            // Null or empty results leave any existing adapter in place.
            if (bankRecords != null && bankRecords.size() > 0) {
                List<String> customerIds = new ArrayList<>();
                for (BankRecord record : bankRecords) {
                    customerIds.add(record.customerId);
                }
                // Skipped once the fragment has no context, since the adapter needs one.
                if (EvnStepOneFragment.this.getContext() != null) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(EvnStepOneFragment.this.getContext(), android.R.layout.simple_list_item_1, customerIds.toArray(new String[0]));
                    EvnStepOneFragment.this.customerIdInput.setAdapter(adapter);
                }
            }
        }

        @Override
        public void onCancelled() {
        }

        public ProviderSuggestionTask(String serviceCode, String serviceId) {
            this.serviceCode = serviceCode;
            this.serviceId = serviceId;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * When a province map is loaded, a customer id starting with a province code, ignoring case,
     * is upper-cased and gets service id 100 and provider EVN_ plus that province's provider code.
     * For example, id ab123 with province code AB and provider code XY becomes AB123 with provider
     * EVN_XY.
     */
    public final void inquireBill(InquirePartnerElectricRequest request) {
        // Route the customer id to the regional EVN provider whose province code prefixes it
        if (this.provinceMap != null && this.provinceMap.data != null && !this.provinceMap.data.isEmpty()) {
            String customerId = request.getCustomerId();
            for (EVNParentProvince province : provinceMap.data) {
                if (province.provinces != null && !province.provinces.isEmpty()) {
                    for (EVNProvince parent : province.provinces) {
                        if (!TextUtils.isEmpty(parent.provinceCode) && customerId.toUpperCase().startsWith(parent.provinceCode.toUpperCase())) {
                            request.setCustomerId(customerId.toUpperCase());
                            request.setServiceId("100");
                            request.setServiceProviderId("EVN_" + parent.serviceProviderCode);
                            // break ends only the inner loop; later parent groups are still
                            // checked against the original id, so a later match overwrites an
                            // earlier one.
                            break;
                        }

                    }
                }
            }
        }
        // Without a match the request goes out with the ids the caller set.
        new BillInquiryTask(request).execute(new String[0]);
    }

    @Override
    public void onResume() {
        ProvinceMapLoadTask provinceMapLoadTask;
        // Fetching is the default; only a cached map with a version at least as new, or an
        // unreadable version, turns it off.
        boolean loadNew = true;
        super.onResume();
        if (!this.loaded) {
            this.loaded = true;
            // The cached province map is kept unless the configured version is newer
            if (!TextUtils.isEmpty(this.preferences.getEvnMapProvince()) && !TextUtils.isEmpty(this.preferences.getEvnVersion())) {
                String evnVersion = this.preferences.getEvnVersion();
                try {
                    if (!this.versions.isEmpty()) {
                        // Versions compare as integers: stored 5 against configured 4 keeps the
                        // cache, while stored 3 against 4 fetches again.
                        if (Integer.valueOf(evnVersion).intValue() >= Integer.valueOf(this.versions.get(0)).intValue()) {
                            loadNew = false;
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric version on either side keeps the cached map instead of
                    // fetching.
                    loadNew = false;
                }
            }
            // A fetch needs a target version, so with no provider versions the cache is used even
            // when loadNew is true.
            if (loadNew && !this.versions.isEmpty()) {
                if (!TextUtils.isEmpty(this.preferences.getEvnMapProvince())) {
                    try {
                        // The cached map is loaded first, so routing still has a table if the
                        // fetch fails.
                        this.provinceMap = new Gson().fromJson(this.preferences.getEvnMapProvince(), EVNMapProvince.class);
                    } catch (Exception e) {
                    }
                }
                // The fetch task calls inquireFromNotification itself when it finishes or is
                // cancelled, so a reminder lookup waits for the map.
                provinceMapLoadTask = new ProvinceMapLoadTask(this.versions.get(0));
                provinceMapLoadTask.execute(new String[0]);
            } else {
                try {
                    // Parse errors are ignored and leave provinceMap unchanged.
                    this.provinceMap = new Gson().fromJson(this.preferences.getEvnMapProvince(), EVNMapProvince.class);
                } catch (Exception e) {
                }
                inquireFromNotification();
            }
        } else {
            // Later resumes skip the map check and only look for a pending reminder.
            inquireFromNotification();
        }
    }

    /**
     * The host must be an EVNActivity, or the cast throws. A pending reminder's id is shown in the
     * field after 10 ms and looked up at once through inquireBill; clearing remindObject
     * afterwards stops the next resume from repeating the lookup.
     */
    public final void inquireFromNotification() {
        EVNActivity evnActivity = (EVNActivity) getActivity();
        if (evnActivity != null && evnActivity.remindObject != null) {
            String remindCustomerId = evnActivity.remindObject.customerId;
            // The delayed setText also runs the text watcher, enabling Next and hiding the error.
            customerIdInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customerIdInput.setText(remindCustomerId);
                    customerIdInput.showDropDown();
                }
            }, 10);
            String userPhone = "";
            String email = "";
            String contractSuffix = "";
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            if (sessionManager != null && sessionManager.isLoggedIn()) {
                userPhone = sessionManager.getPhone();
                email = sessionManager.getEmail();
                contractSuffix = PaymentHelper.buildSessionValue(sessionManager, new StringBuilder(), "");
            }
            // Uses the reminder id directly rather than the field text, which is only set after
            // the delay.
            inquireBill(new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remindCustomerId, "", "1", "32", "EVN", PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), userPhone, email, contractSuffix, ""));
            evnActivity.remindObject = null;
        }
    }

    /**
     * Downloads the province map for one version, stores it in preferences on success and then
     * continues to the reminder check.
     */
    public class ProvinceMapLoadTask extends AsyncTask<String, Void, String> {
        public LoadingDialog loadingDialog;
        public String version;


        public ProvinceMapLoadTask(String version) {
            try {
                // Prefers the activity for the loading dialog and falls back to the context; if
                // creation throws, the task runs without a dialog.
                if (EvnStepOneFragment.this.getActivity() != null) {
                    this.loadingDialog = new LoadingDialog(EvnStepOneFragment.this.getActivity());
                } else {
                    this.loadingDialog = new LoadingDialog(EvnStepOneFragment.this.getContext());
                }
            } catch (Exception e) {
            }
            this.version = version;
        }

        @Override
        public String doInBackground(String... params) {
            // The response text is parsed later on the main thread in onPostExecute.
            return app.util2.AppUtils.fetchEvnProvinces(this.version);
        }

        @Override
        public void onPreExecute() {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }
        }

        @Override
        public void onPostExecute(String response) {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            if (!TextUtils.isEmpty(response)) {
                try {
                    EVNMapProvince map = new Gson().fromJson(response, EVNMapProvince.class);
                    // Only errorCode 00 replaces the map; any other reply keeps the map set
                    // earlier in onResume, and a reply without errorCode throws into the catch.
                    if (map != null && map.errorCode.equalsIgnoreCase("00")) {
                        EvnStepOneFragment.this.provinceMap = map;
                        // The raw response and version are stored under keyEvnMapProvince and
                        // keyEvnVersion; the version is written only after a successful map and
                        // only when non-empty, so a failed fetch leaves the old version and the
                        // next first resume tries again.
                        EvnStepOneFragment.this.preferences.editor.putString("keyEvnMapProvince", response);
                        EvnStepOneFragment.this.preferences.editor.commit();
                        if (!TextUtils.isEmpty(this.version)) {
                            EvnStepOneFragment.this.preferences.editor.putString("keyEvnVersion", this.version);
                            EvnStepOneFragment.this.preferences.editor.commit();
                        }
                    }
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
            // Runs whether or not the fetch succeeded, so a failed map download does not skip the
            // reminder lookup.
            EvnStepOneFragment.this.inquireFromNotification();
        }

        @Override
        public void onCancelled() {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            // Cancellation also continues to the reminder check.
            EvnStepOneFragment.this.inquireFromNotification();
        }
    }
}
