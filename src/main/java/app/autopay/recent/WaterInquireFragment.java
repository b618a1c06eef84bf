/*
 * Lets the user pick a water company, type a customer code and look up the bill, then opens either
 * a bill screen or, in auto-pay mode, a confirmation sheet. onCreateView inflates the layout once
 * into cachedView and wires the input filters, text watcher, company box and keyboard listener,
 * and picks a default company. onResume then swaps in the host activity's company when it holds
 * one. The Next button starts InquireWaterTask, whose onPostExecute routes on the response code.
 * CheckBillTask, on a "00" check, builds a registration request and starts RegisterAutoPayTask
 * through the shared registerTask field, while waterCompany, customerCode, edtCustomerId and
 * loadingDialog are fragment state these paths all read.
 */
package app.autopay.recent;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Fragment for water bill inquiry and payment
 * Used for water service fee inquiry and water bill payment
 */
public class WaterInquireFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag for the debug lines written by InquireWaterTask; it holds the fully qualified class
     * name.
     */
    public static String logTag = WaterInquireFragment.class.getName();

    /**
     * Inflated only once. Later onCreateView calls return this same view, so the setup block in
     * onCreateView runs only the first time, and the view fields below are bound then.
     */
    public View cachedView;
    public View llContent;
    public ImageView ivIcon;
    public ScrollView scrollView;
    /**
     * Starts null. onCreateView fills it with the first entry of ApiConstants.waterCompaniesAlt,
     * and onResume overwrites it with the host activity's company when that is set. The inquiry
     * and both auto-pay tasks read its code and name.
     */
    public WaterCompany waterCompany;
    /**
     * Read from the "AUTOPAY" argument. When true, a successful inquiry opens the auto-pay confirm
     * sheet instead of the bill screen, and response codes "08" and "19" are accepted as well.
     */
    public boolean autoPay = false;
    /**
     * Read from the "FROM_REMIND" argument, defaulting to false when the key is absent.
     */
    public boolean fromRemind = false;

    public UIV3ChoseServiceBox serviceBox;

    /**
     * Holds the chosen company's code, not the typed customer text. Both updateButtonState and
     * onClick require it to be non-empty, so with the default "" the Next button stays disabled
     * until a company with a code is set.
     */
    public String customerCode = "";

    public View root;


    /**
     * Measured again on each keyboard transition from the button's on-screen bounds, and used as
     * part of the bottom padding.
     */
    public int buttonHeight = 0;
    /**
     * Root view height minus the bottom of the visible window frame, recomputed on every global
     * layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Remembers the last detected keyboard state, so adjustForKeyboard runs only when the state
     * flips, not on every layout pass.
     */
    public boolean keyboardShown = false;
    /**
     * Shared by InquireWaterTask. The two auto-pay tasks create their own LoadingDialog instead.
     */
    public LoadingDialog loadingDialog;
    /**
     * Defaults to 1. loadServiceVersion overwrites it from the "version" key of the VSMT service
     * config.
     */
    public int serviceVersion = 1;

    /**
     * Assigned by CheckBillTask just before it executes a registration. RegisterAutoPayTask sets
     * it back to null when it finishes or is cancelled.
     */
    public RegisterAutoPayTask registerTask;

    /**
     * Load service info version from SharedPreferences and request the VNP data config
     */
    public final void loadServiceVersion() {
        // The whole search sits in one try. A missing "configService" key makes Gson return null,
        // the following getListServiceGroup call throws, and the catch keeps serviceVersion at its
        // current value. A non-numeric "version" is handled the same way.
        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            List<ServiceGroup> listServiceGroup = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class).getListServiceGroup();
            for (ServiceGroup serviceGroup : listServiceGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Every group and every service is scanned without breaking, so when
                        // several VSMT entries carry a version, the last one read wins. A service
                        // with a null code throws and ends the scan, keeping whatever version was
                        // set so far.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VSMT")) {
                            String config = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(config)) {
                                JSONObject jSONObject = new JSONObject(config);
                                if (jSONObject.has("version")) {
                                    this.serviceVersion = jSONObject.getInt("version");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Missing or malformed config keeps the default version
        }
        // Built outside the try, so the config request is always sent, using the default version 1
        // when the stored config could not be read. The version passes through
        // PaymentHelper.numberWithSuffix to become the request's second argument.
        GetVnpDataConfig getVnpDataConfig = new GetVnpDataConfig("VSMT", PaymentHelper.numberWithSuffix(new StringBuilder(), this.serviceVersion, ""), "");
        // The reply goes to ServiceConfigCallback, which is handed this fragment.
        AppUtils.fetchVnpDataDirect(getVnpDataConfig, getActivity(), new ServiceConfigCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a UIV3VsmtActivity, or this cast throws. A null activity or a null
        // company on it leaves the current selection untouched.
        UIV3VsmtActivity activity = (UIV3VsmtActivity) getActivity();
        // Runs on every resume, so a company stored on the activity replaces the default picked in
        // onCreateView. The box label, field title, hint, customerCode and logo are all updated
        // together.
        if (activity != null && activity.waterCompany != null) {
            this.waterCompany = activity.waterCompany;
            this.serviceBox.setServiceState(this.waterCompany.getCompanyName(), true);
            this.edtCustomerId.setTitleAndHint(this.waterCompany.getCompanySearchQuery(), this.waterCompany.getCompanySearchQuery());
            // Unlike onCreateView, this takes the code without an empty check. A null code behaves
            // like empty in updateButtonState, because TextUtils.isEmpty(null) is true.
            this.customerCode = this.waterCompany.getCompanyCode();
            loadLogo(this.waterCompany.getCompanyLogo());
        }
    }

    /**
     * Load company logo image
     */
    public final void loadLogo(String url) {
        // Corner radius of 8dp converted to pixels for the RoundedCorners transform. icon_nuoc is
        // shown until the logo loads.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        Glide.with(getContext()).asDrawable().load(url)
                .transform(new RoundedCorners(dimensionPixelSize))
                .placeholder(R.drawable.icon_nuoc)
                .into(this.ivIcon);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        // Called on every onCreateView, even when cachedView is reused, so the VSMT config request
        // goes out each time the view is recreated. Any exception it throws is swallowed here.
        try {
            loadServiceVersion();
        } catch (Exception e) {
        }
        // All view lookups, listeners and defaults below happen only on the first inflation.
        if (this.cachedView == null) {
            this.cachedView = layoutInflater.inflate(R.layout.fragment_vsmt_step_one_new_inquire_uiv3, viewGroup, false);
            this.llContent = this.cachedView.findViewById(R.id.llContent);
            this.scrollView = this.cachedView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            this.ivIcon = this.cachedView.findViewById(R.id.ivAvatar);
            this.edtCustomerId = this.cachedView.findViewById(R.id.edtId);
            this.serviceBox = this.cachedView.findViewById(R.id.vcsBox);
            this.btnNext = this.cachedView.findViewById(R.id.btnNext);
            this.btnNext.setOnClickListener(this);
            this.cachedView.findViewById(R.id.tvAlert).setVisibility(View.GONE);
            this.cachedView.findViewById(R.id.tvGuide).setOnClickListener(this);
            this.edtCustomerId.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // Combines the cap-characters flag with the visible-password variation, so the field
            // takes upper-case text shown in plain form.
            this.edtCustomerId.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order. alnumFilter drops anything that is not a letter or
            // digit, LengthFilter caps the text at 20 characters, and AllCaps upper-cases it. For
            // example, pasting "ab-12 c" becomes "ab12c" and then "AB12C".
            this.edtCustomerId.getEditText().setFilters(new InputFilter[]{this.alnumFilter, new InputFilter.LengthFilter(20), new InputFilter.AllCaps()});
            // afterTextChanged re-runs updateButtonState on every edit, which keeps the Next
            // button in step with the field.
            this.edtCustomerId.setData(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    updateButtonState(WaterInquireFragment.this);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
            this.loadingDialog = new LoadingDialog(getActivity());
            try {
                // Arguments are optional. Without them autoPay stays false and the fragment
                // behaves as a plain bill inquiry.
                if (getArguments() != null) {
                    this.autoPay = getArguments().getBoolean("AUTOPAY");
                    this.fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception ee) {
            }
            // imgIcon shows the VSMT service icon. It is a different view from ivAvatar, which
            // loadLogo fills with the company logo.
            ImageView imageView = this.cachedView.findViewById(R.id.imgIcon);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // This parse has no catch. A missing configService loads no icon; a stored one must
            // parse to a response with a non-null group list, or the exception leaves onCreateView.
            ConfigServiceResponse configResponse = PaymentHelper.createJsonParser().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
            List<ServiceGroup> listServiceGroup = configResponse != null ? configResponse.getListServiceGroup() : new ArrayList<ServiceGroup>();
            for (ServiceGroup serviceGroup : listServiceGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // In each group only the first VSMT service is used. The break leaves only
                        // the inner loop, so a VSMT entry in a later group loads the icon again.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VSMT")) {
                            String imgUrl = serviceConfig.getImgUrl();
                            StringBuilder sb = new StringBuilder();
                            // Only the last dot splits the URL. For a name like "a.b.png", the
                            // base "a.b" plus the pieces "@", "3" and "x." go to
                            // PaymentHelper.appendAll on sb, and then "png" is appended. A URL
                            // without a dot is appended unchanged, and a null imgUrl throws out of
                            // onCreateView.
                            if (imgUrl.contains(".")) {
                                int lastIndexOf = imgUrl.lastIndexOf(".");
                                String[] parts = {imgUrl.substring(0, lastIndexOf), imgUrl.substring(lastIndexOf + 1)};
                                PaymentHelper.appendAll(sb, parts[0], "@", "3", "x.");
                                imgUrl = parts[1];
                            }
                            sb.append(imgUrl);
                            // ic_profile_service is shown until the icon loads or if loading
                            // fails.
                            Glide.with(getContext()).load(sb.toString()).placeholder(R.drawable.ic_profile_service).into(imageView);
                            break;
                        }
                    }
                }
            }
            // The button starts disabled. Only the text watcher, through updateButtonState,
            // enables it once a company code and a customer code are both present.
            this.btnNext.setEnabledState(false, false);
            if (ApiConstants.waterCompaniesAlt != null && ApiConstants.waterCompaniesAlt.size() > 0) {
                // A company already held, for example on a later first inflation after onResume
                // set one, is kept. Otherwise the first company in the list becomes the default.
                if (this.waterCompany == null) {
                    this.waterCompany = ApiConstants.waterCompaniesAlt.get(0);
                }
                if (this.waterCompany != null) {
                    this.serviceBox.setServiceState(this.waterCompany.getCompanyName(), true);
                    this.edtCustomerId.setTitleAndHint(this.waterCompany.getCompanySearchQuery(), this.waterCompany.getCompanySearchQuery());
                    // Here a null or empty company code becomes "", which keeps the Next button
                    // disabled.
                    this.customerCode = TextUtils.isEmpty(this.waterCompany.getCompanyCode()) ? "" : this.waterCompany.getCompanyCode();
                    loadLogo(this.waterCompany.getCompanyLogo());
                }
            }
            // Tapping the company box opens CompanySearchSheet through EvnDialogClickListener.
            this.serviceBox.setOnClickListener(new EvnDialogClickListener(this));
            this.root = this.cachedView.findViewById(R.id.root);
            this.root.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: a root height of 2000 px with a visible frame bottom of 1200 px
                    // gives keyboardHeight 800. That is above the 300 px threshold (15% of 2000),
                    // so the keyboard counts as shown. A bottom of 1950 px gives 50 px, which
                    // counts as hidden.
                    Rect rect = new Rect();
                    root.getWindowVisibleDisplayFrame(rect);
                    int height = root.getRootView().getHeight();
                    keyboardHeight = height - rect.bottom;
                    double threshold = height * 0.15;
                    // In the hidden case, adjustForKeyboard(false) is called only if the keyboard
                    // was previously marked shown. Otherwise nothing changes.
                    if (!((double) keyboardHeight > threshold)) {
                        if (keyboardShown) {
                            keyboardShown = false;
                            adjustForKeyboard(false);
                            return;
                        }
                        return;
                    }
                    // A keyboard that is already marked shown does not trigger another adjustment,
                    // even if its height changes.
                    if (!keyboardShown) {
                        keyboardShown = true;
                        adjustForKeyboard(true);
                    }
                }
            });
        }
        return this.cachedView;
    }

    public UIV3Button btnNext;

    @Override
    public void onClick(View view) {
        OneButtonDialog oneButtonDialog;
        String promptPrefix = "Vui lòng điền ";
        String dialogTitle = "Thông Báo";
        String confirmLabel = "Đồng Ý";
        if (view.getId() == R.id.tvGuide) {
            // This branch does nothing until a company has been chosen. With no locations it
            // fetches the district config; otherwise it shows the stored locations in a sheet.
            if (this.waterCompany == null) {
                return;
            }
            if (this.waterCompany.getLocations() == null || this.waterCompany.getLocations().isEmpty()) {
                // Asks for the "WATER_DISTRICT_CONFIG" entry keyed by this company's code. The
                // result is handled by WaterConfigCallback, which holds this fragment.
                AppUtils.submitBankConfig(new ConfigBankRequestNew("WATER_DISTRICT_CONFIG", this.waterCompany.getCompanyCode(), ""), getContext(), new WaterConfigCallback(this));
            } else {
                // The company is passed serialized under "company", and the sheet is shown with
                // the tag "WATER".
                CompanyInfoSheet bottomSheetFragment = new CompanyInfoSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("company", this.waterCompany);
                bottomSheetFragment.setArguments(bundle);
                bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "WATER");
            }
        }
        if (view.getId() == R.id.btnNext) {
            // Connectivity is checked first. When offline, no request is built and only the
            // str_network message dialog is shown.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Repeats the updateButtonState test and also requires a company. If any part
                // fails, a prompt naming the company's search label, or "thông tin" when there is
                // no company, is shown instead of an inquiry.
                if (!TextUtils.isEmpty(this.customerCode) && !PaymentHelper.isTitledEditEmpty(this.edtCustomerId) && this.waterCompany != null) {
                    String text = this.edtCustomerId.getText().toString();
                    String companyCode = this.waterCompany.getCompanyCode();
                    // Only the company code and the typed text vary between requests; the
                    // remaining arguments are fixed. PaymentHelper.timestampWithSuffix is called
                    // once per timestamp argument. InquireWaterTask reads only getPAYMENTCODE,
                    // getSERVICEPROVIDERID and getSERVICEID from this object.
                    InquirePartnerWaterRequest inquirePartnerWaterRequest = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", "230", companyCode, text, "1", "", PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), "");
                    new InquireWaterTask(inquirePartnerWaterRequest).execute(new String[0]);
                    return;
                }
                oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle(dialogTitle);
                StringBuilder sb = PaymentHelper.newBuilderFrom(promptPrefix);
                // The prompt is assembled as the prefix plus the label plus a final "."; for
                // example, with no company it becomes "Vui lòng điền thông tin.".
                sb.append(this.waterCompany == null ? "thông tin" : this.waterCompany.getCompanySearchQuery());
                sb.append(".");
                oneButtonDialog.setMessage(sb.toString());
                oneButtonDialog.positiveButton.setText(LocalizedText.format(confirmLabel));
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
            } else {
                oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle(dialogTitle);
                oneButtonDialog.setMessage(getString(R.string.str_network));
                oneButtonDialog.positiveButton.setText(LocalizedText.format(confirmLabel));
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListenerAlt()));
            }
            // Both failure branches share this show call; a successful inquiry has already
            // returned.
            oneButtonDialog.show();
        }
    }

    /**
     * Input filter that keeps only letters and digits
     */
    public final InputFilter alnumFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells the framework to accept the source unchanged, which is what
            // happens when every character passes. Otherwise the filtered text replaces the
            // insertion, so typing "A-1" inserts "A1".
            StringBuilder filtered = new StringBuilder(end - start);
            boolean hasInvalid = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isValidChar(c)) {
                    filtered.append(c);
                } else {
                    hasInvalid = true;
                }
            }
            if (!hasInvalid) return null;
            // For styled input, such as text that may carry spans from a paste, the spans are
            // copied onto the filtered result.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(filtered);
                TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                return sp;
            }
            return filtered;
        }

        // Uses Character.isLetter and isDigit, so accented and other non-ASCII letters pass too;
        // AllCaps upper-cases them afterwards.
        boolean isValidChar(char c) {
            return Character.isLetter(c) || Character.isDigit(c);
        }
    };

    /**
     * Adjust UI layout when keyboard appears/disappears
     */
    public void adjustForKeyboard(boolean showKeyboard) {
        // The button height is the absolute difference of the top and bottom screen bounds, so the
        // order of the two edges does not matter.
        RectF screenBounds = AppUtils.getScreenBounds(this.btnNext);
        this.buttonHeight = (int) Math.abs(screenBounds.top - screenBounds.bottom);
        if (showKeyboard) {
            // Padding is added only while the customer field has focus. If another view is focused
            // when the keyboard appears, the layout is left alone.
            if (this.edtCustomerId.getEditText().isFocused()) {
                // Example: a 150 px button, an 800 px keyboard and 84dp at density 3 (252 px) give
                // 1202 px of bottom padding. That leaves room to scroll the field above the
                // keyboard, and the smoothScrollTo call that follows does so.
                llContent.setPadding(0,
                    0,
                    0,
                    buttonHeight + keyboardHeight + AppUtils.dpToPx(84f, getContext()));
                scrollView.smoothScrollTo(0, edtCustomerId.getTop());
            }
        } else {
            // On hide, the padding is always reset to zero, whatever focus state held when the
            // keyboard appeared.
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    public UIV3EditTextWithTittleNew edtCustomerId;

    /**
     * No-op click listener for dialog buttons
     */
    public static class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // No operation
        }
    }

    /**
     * No-op click listener alternative
     */
    public static class NoOpClickListenerAlt implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * AsyncTask to perform water bill inquiry
     */
    public class InquireWaterTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;

        public InquirePartnerWaterRequest inquirePartnerWaterRequest;

        public InquireWaterTask(InquirePartnerWaterRequest request) {
            this.inquirePartnerWaterRequest = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Uses the fragment's shared loadingDialog. onPostExecute dismisses it before any
            // branching, so it closes on every outcome.
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // Sends the payment code, provider id and service id from the request, plus an empty
            // string. The raw reply string is logged at debug level and returned as is; parsing
            // happens on the main thread in onPostExecute.
            String inquire = FenbeNoApiClient.inquireBillForMnp(
                    this.inquirePartnerWaterRequest.getPAYMENTCODE(),
                    this.inquirePartnerWaterRequest.getSERVICEPROVIDERID(),
                    this.inquirePartnerWaterRequest.getSERVICEID(),
                    "");
            PaymentHelper.logConcat("------OUT = ", inquire, logTag, Log.DEBUG);
            return inquire;
        }

        @Override
        public void onPostExecute(Object obj) {
            OneButtonDialog dialog;
            String errorMsg;
            String reply = (String) obj;
            WaterInquireFragment.this.loadingDialog.dismiss();
            // With reply null the single & still evaluates the right side, but
            // "".equalsIgnoreCase(null) returns false, so the whole test is false without throwing
            // and the busy dialog below is shown.
            if (reply != null & !"".equalsIgnoreCase(reply)) {
                try {
                    // The water reply is parsed with the InquirePartnerElectricResponse model, and
                    // that same object is handed on to the bill screen or the auto-pay callback.
                    InquirePartnerElectricResponse response = new Gson().fromJson(reply, InquirePartnerElectricResponse.class);
                    if (response != null) {
                        // A response without a code returns here, after the loading dialog is
                        // already gone, so no message is shown.
                        if (response.getResponseCode() == null) return;
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            // In auto-pay mode the confirm sheet receives the service code,
                            // company name, typed customer code, customer name and search label.
                            // Its outcome goes to WaterInquireAutoPayCallback, which holds this
                            // task and the response.
                            if (WaterInquireFragment.this.autoPay) {
                                AppUtils.showPaymentConfirmSheet(
                                        WaterInquireFragment.this.getContext(),
                                        "Đăng Ký Thanh Toán Tự Động ",
                                        response.getServiceCode(),
                                        WaterInquireFragment.this.waterCompany.getCompanyName(),
                                        WaterInquireFragment.this.edtCustomerId.getText(),
                                        response.getNameCustomer(),
                                        WaterInquireFragment.this.waterCompany.getCompanySearchQuery(),
                                        new WaterInquireAutoPayCallback(this, response));
                                return;
                            } else {
                                // Only the exact string "0" counts as nothing owed and shows the
                                // "not yet charged or already paid" notice. A null amount, or a
                                // value like "0.0", opens the bill screen.
                                if (response.getBillAmount() == null || !response.getBillAmount().equals("0")) {
                                    // The bill screen receives the response, the company and, when
                                    // the field is non-empty, the typed customer code.
                                    ElectricBillFragment billFragment = new ElectricBillFragment();
                                    Bundle args = new Bundle();
                                    args.putSerializable("response", response);
                                    args.putSerializable("waterCompany", WaterInquireFragment.this.waterCompany);
                                    if (WaterInquireFragment.this.edtCustomerId != null &&
                                            !TextUtils.isEmpty(WaterInquireFragment.this.edtCustomerId.getText().toString())) {
                                        args.putString("customerId",
                                                WaterInquireFragment.this.edtCustomerId.getText().toString());
                                    }
                                    billFragment.setArguments(args);
                                    FragmentManager fragmentManager = WaterInquireFragment.this.getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // Added to the back stack, so pressing back returns to this
                                    // inquiry screen.
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, billFragment, null);
                                    // commitAllowingStateLoss lets the commit go through even
                                    // after the activity has saved its state, instead of throwing.
                                    transaction.commitAllowingStateLoss();
                                    return;
                                }
                                dialog = new OneButtonDialog(WaterInquireFragment.this.getActivity());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(
                                        new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListener()));
                            }
                        } else if (WaterInquireFragment.this.autoPay && (response.getResponseCode().equalsIgnoreCase("08") || response.getResponseCode().equalsIgnoreCase("19"))) {
                            AppUtils.showPaymentConfirmSheet(
                                    WaterInquireFragment.this.getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    response.getServiceCode(),
                                    WaterInquireFragment.this.waterCompany.getCompanyName(),
                                    WaterInquireFragment.this.edtCustomerId.getText(),
                                    response.getNameCustomer(),
                                    WaterInquireFragment.this.waterCompany.getCompanySearchQuery(),
                                    new WaterInquireAutoPayCallback(this, response));
                            return;
                        } else {
                            // The message is chosen in order. "23" gets a fixed partner-rejected
                            // text, "-99" gets the server description, and other codes use
                            // ApiConstants.serviceMessages. For a code missing from that map, the
                            // text becomes the search label followed by " không tồn tại.".
                            errorMsg = response.getResponseCode().equals("23")
                                    ? "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau"
                                    : response.getResponseCode().equals("-99") ? response.getDescription()
                                    : ApiConstants.serviceMessages.get(response.getResponseCode()) == null
                                    ? WaterInquireFragment.this.waterCompany.getCompanySearchQuery() + " không tồn tại."
                                    : ApiConstants.serviceMessages.get(response.getResponseCode());
                            // For "08", the precomputed errorMsg is not used: a fixed notice is
                            // shown and its button runs WaterPaidFinishClickListener. Every other
                            // code shows errorMsg, with WaterInquireErrorFinishClickListener as
                            // the action.
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                dialog = new OneButtonDialog(WaterInquireFragment.this.getActivity());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(
                                        new OneButtonDialog.PositiveClickListener(dialog, new WaterPaidFinishClickListener(this)));
                            } else {
                                dialog = new OneButtonDialog(WaterInquireFragment.this.getActivity());
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(errorMsg);
                                dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(
                                        new OneButtonDialog.PositiveClickListener(dialog, new WaterInquireErrorFinishClickListener(this)));
                            }
                        }
                    } else {
                        // Gson can return null for a non-empty reply, such as the JSON literal
                        // null, and that case gets the busy message here.
                        dialog = new OneButtonDialog(WaterInquireFragment.this.getActivity());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(
                                new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerA()));
                    }
                    // One show covers every branch that assigned dialog; branches that return
                    // early never reach it.
                    dialog.show();
                } catch (Exception e) {
                    // A parse error or any other exception is only logged. The loading dialog is
                    // already dismissed, so the user sees no message.
                    PaymentHelper.logWithException(e, PaymentHelper.newBuilderFrom(" exception = "), logTag, Log.DEBUG);
                }
            } else {
                // A null or empty reply string shows the busy message, with EmptyClickListenerB as
                // the button action.
                dialog = new OneButtonDialog(WaterInquireFragment.this.getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.format("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(
                        new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerB()));
                dialog.show();
            }
        }
    }

    /**
     * AsyncTask to perform auto-pay registration
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;
        /**
         * Each task creates its own LoadingDialog from the fragment's activity at construction
         * time, so the task must be created while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(WaterInquireFragment.this.getActivity());
        public RegisterMemberListPackageRequest request;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // Any exception while parsing the reply gives null, which onPostExecute treats like a
            // reply without an error code.
            String registerAutopayPackage = AppUtils.registerAutopayPackage(this.request);
            try {
                return new Gson().fromJson(registerAutopayPackage, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                return null;
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the fragment's reference and closes the loading dialog, the same
            // cleanup onPostExecute does.
            WaterInquireFragment.this.registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object obj) {
            MessageDialog dialog;
            RegisterMemberPackageResponse registerMemberPackageResponse = (RegisterMemberPackageResponse) obj;
            // Cleanup comes before the activity check, so the dialog is dismissed and the
            // reference cleared even when the fragment has detached, in which case nothing more is
            // shown.
            WaterInquireFragment.this.registerTask = null;
            loadingDialog.dismiss();
            if (WaterInquireFragment.this.getActivity() == null) {
                return;
            }
            String errorCode = "Hệ thống đang bận, vui lòng thử lại!";
            // No response, or one without an error code, gets the generic busy message with the OK
            // string and the app name as title.
            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                dialog = new MessageDialog(WaterInquireFragment.this.getActivity());
                dialog.setButtonText(WaterInquireFragment.this.getString(R.string.dialog_ok_button));
                dialog.setTitle(WaterInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(errorCode);
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallbackTwo()));
            } else {
                // "00" shows the green success dialog, whose button runs AutoPayClickListener with
                // this task.
                if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog successDialog = new OneButtonDialog(WaterInquireFragment.this.getContext());
                    successDialog.setTitle("Đăng Ký Thành Công");
                    if (successDialog.messageView != null) {
                        successDialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    successDialog.positiveButton.setText(LocalizedText.format("Đã Hiểu"));
                    successDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    successDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(successDialog, new AutoPayClickListener(this)));
                    successDialog.show();
                    return;
                } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(WaterInquireFragment.this.getActivity()).setLoggedIn(false);
                    MessageDialog accountDialog = new MessageDialog(WaterInquireFragment.this.getActivity());
                    accountDialog.setButtonText(WaterInquireFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                    accountDialog.setTitle(WaterInquireFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                    accountDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    accountDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(accountDialog, new ProgressCallback(this)));
                    accountDialog.show();
                    return;
                }

                // Any other code shows the server's error description, or the busy text when the
                // description is null.
                dialog = new MessageDialog(WaterInquireFragment.this.getActivity());
                if (dialog.button != null) {
                    dialog.button.setText("Đồng Ý");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(WaterInquireFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                if (registerMemberPackageResponse.getErrorDescription() != null) {
                    errorCode = registerMemberPackageResponse.getErrorDescription();
                }
                dialog.setMessage(errorCode);
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
            }
            // Shows the dialog for the null-response branch and the other-code branch; the success
            // and session branches have already shown and returned.
            dialog.show();
        }
    }

    /**
     * AsyncTask to check bill before auto-pay registration
     */

    public class CheckBillTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;

        public LoadingDialog loadingDialog = new LoadingDialog(WaterInquireFragment.this.getActivity());
        /**
         * Passed to AppUtils.checkBill together with the customer id and the session wallet id.
         */
        public long billId;
        public String customerId;
        public String serviceCode;
        public String serviceName;

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public CheckBillTask(long billId, String customerId, String serviceCode, String serviceName) {
            this.billId = billId;
            this.customerId = customerId;
            this.serviceCode = serviceCode;
            this.serviceName = serviceName;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // The wallet id is read from SessionManager inside the background thread. A parse
            // failure, like a null reply, ends in the busy dialog.
            String checkBill = AppUtils.checkBill(billId, this.customerId,
                    SessionManager.getInstance(WaterInquireFragment.this.getActivity()).getWalletId());
            try {
                return new Gson().fromJson(checkBill, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                return null;
            }
        }

        @Override
        public void onPostExecute(Object obj) {
            MessageDialog dialog;
            CheckBillResponse checkBillResponse = (CheckBillResponse) obj;
            loadingDialog.dismiss();
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (checkBillResponse != null && checkBillResponse.getErrorCode() != null) {
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // The request id comes from PaymentHelper.buildRequestId. The timestamp is the
                    // output of PaymentHelper.replaceAllPatterns with every ':' removed and
                    // surrounding whitespace trimmed.
                    String requestId = PaymentHelper.buildRequestId(new StringBuilder(), "");
                    String timestamp = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();

                    // Phone and wallet id come from the session, with the wallet id turned into a
                    // string by concatenation. The customer id, service code and service name come
                    // from this task, and the company code from the fragment's current
                    // waterCompany, which must be non-null here.
                    RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                            requestId,
                            timestamp,
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "10",
                            "" + SessionManager.getInstance(getActivity()).getWalletId(),
                            1,
                            customerId,
                            "APP",
                            0L, 0L,
                            serviceCode,
                            waterCompany.getCompanyCode(),
                            serviceName);

                    // The task is stored on the fragment before it executes, and
                    // RegisterAutoPayTask clears it again when it ends.
                    registerTask = new RegisterAutoPayTask(registerRequest);
                    registerTask.execute(new String[0]);
                    return;
                }

                // "35" means the subscription is already registered from another wallet. The user
                // chooses between the negative "Hủy Bỏ" button and the positive accept button.
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                    TwoButtonDialog configDialog = new TwoButtonDialog(getContext());
                    configDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (configDialog.messageView != null) {
                        configDialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", configDialog.negativeButton, configDialog);
                    configDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    // The negative button runs OpenAutoPayClickListener and the positive one runs
                    // AutoPayRegisterListener, both wrapped in
                    // TwoButtonDialog.PositiveClickListener.
                    configDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(
                            configDialog, new OpenAutoPayClickListener(this)));
                    configDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(
                            configDialog, new AutoPayRegisterListener(this)));
                    configDialog.show();
                    return;
                }

                // The same session-expiry codes as in RegisterAutoPayTask. Here the re-login
                // notice's button runs BaseActivityDelayCallback.
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("112") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("111") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("102") ||
                    checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {

                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog sessionDialog = new MessageDialog(getActivity());
                    sessionDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    sessionDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    sessionDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                            sessionDialog, new BaseActivityDelayCallback(this)));
                    sessionDialog.show();
                    return;
                }

                // "34" shows the server description with an "Đồng Ý" button that runs
                // OpenAutoPayCallback. Any other code gets a "Đóng" button that runs
                // EmptyCallbackA.
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                    dialog = new MessageDialog(getActivity());
                    if (dialog.button != null) {
                        dialog.button.setText("Đồng Ý");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(checkBillResponse.getErrorDescription() != null
                            ? checkBillResponse.getErrorDescription() : errorMsg);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                            dialog, new OpenAutoPayCallback(this)));
                } else {
                    dialog = new MessageDialog(getActivity());
                    if (dialog.button != null) {
                        dialog.button.setText("Đóng");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    String description = checkBillResponse.getErrorDescription();
                    dialog.setMessage(description != null ? description : errorMsg);
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                            dialog, new EmptyCallbackA()));
                }
            } else {
                // A null response, or one without an error code, shows the busy text; its button
                // runs EmptyCallbackB.
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                        dialog, new EmptyCallbackB()));
            }
            // Shared show for the "34", other-code and null branches; the "00", "35" and session
            // branches have already returned.
            dialog.show();
        }
    }

    /**
     * Click listener to open companies selection sheet
     */
    public class EvnDialogClickListener implements View.OnClickListener {
        public final WaterInquireFragment fragment;

        public EvnDialogClickListener(WaterInquireFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // A new sheet is created on every tap. Its selection callback keeps this listener, and
            // it is shown on the activity's fragment manager with the tag "EVN".
            CompanySearchSheet sheet = new CompanySearchSheet();
            sheet.callback = new EvnSelectCallback(this);
            sheet.show(fragment.getActivity().getSupportFragmentManager(), "EVN");
        }

        /**
         * Selection callback handed to the company search sheet
         */
        public class EvnSelectCallback implements CompanySearchSheet.CompanySelectCallback {
            /**
             * The listener that opened the sheet, so the callback can reach the fragment through
             * listener.fragment.
             */
            public final EvnDialogClickListener listener;

            public EvnSelectCallback(EvnDialogClickListener listener) {
                this.listener = listener;
            }


        }
    }

    /**
     * Update next button state based on input validity
     */
    public static void updateButtonState(WaterInquireFragment fragment) {
        // Same test as onClick except the company null check: a non-empty company code and a
        // non-empty customer field. For example, a code with an empty field leaves the button
        // disabled.
        boolean hasCustomerId = !TextUtils.isEmpty(fragment.customerCode) &&
            !PaymentHelper.isTitledEditEmpty(fragment.edtCustomerId);
        if (hasCustomerId) {
            fragment.btnNext.setEnabledState(true, true);
        } else {
            fragment.btnNext.setEnabledState(false, false);
        }
    }
}
