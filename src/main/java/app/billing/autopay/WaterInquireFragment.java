/*
 * First step of a water bill inquiry, also used to register automatic payment when the AUTOPAY
 * argument is set. onCreateView builds and caches the form, fills the shared
 * ApiConstants.waterCompanies list from stored service config when it is empty, and preselects the
 * first company. onResume can replace that selection from the hosting activity's reminder or
 * company. The next button sends an inquiry on InquireTask, whose reply opens the bill detail
 * step, an autopay confirmation sheet or an error dialog. CheckBillTask and RegisterPackageTask
 * carry the autopay registration, and all paths share the selected company, its code and the
 * customer ID field.
 */
package app.billing.autopay;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.config.ApiConstants;
import app.config.PayApiClient;
import app.config.WalletSdkConfig;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.text.LocalizedText;
import payment.ui.listeners.AcceptCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class WaterInquireFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag used by InquireTask for its output and exception logs.
     */
    public static String TAG = WaterInquireFragment.class.getName();
    /**
     * ProviderPickCallback reads and writes these public fields directly, for example
     * selectedCompany, customerIdInput and nextButton, so changing them affects it too.
     */
    public UIV3EditTextWithTittleNew customerIdInput;
    public UIV3Button nextButton;
    /**
     * Read from the AUTOPAY argument. When true, an inquiry reply with code "00", "08" or "19"
     * opens the autopay confirmation sheet instead of the normal result screens.
     */
    public boolean isAutoPay;
    /**
     * Set when CheckBillTask starts a RegisterPackageTask, and cleared when that task finishes or
     * is cancelled.
     */
    public RegisterPackageTask pendingRegisterTask;
    /**
     * Read from the FROM_REMIND argument; it is false when the argument is absent.
     */
    public boolean fromRemind;
    public WalletPrefs configRepository;
    public View rootLayout;
    /**
     * Keyboard state kept up to date by the global layout listener. keyboardHeight is the screen
     * height hidden below the visible frame, and adjustForKeyboard adds it to buttonHeight to pad
     * the content.
     */
    public int buttonHeight = 0;
    public boolean keyboardVisible = false;
    public int keyboardHeight = 0;
    /**
     * Null until onCreateView preselects the first company. The tvGuide and btnNext paths check
     * for null before using it.
     */
    public WaterCompany selectedCompany;
    public ImageView logoView;
    public UIV3TextViewCheckPassWord noticeText;
    public View contentLayout;
    public ScrollView scrollView;
    public View rootView;
    public UIV3ChoseServiceBox serviceBox;
    public LoadingDialog loadingDialog;
    /**
     * Empty until a company is applied. While it is empty the next button stays disabled, and
     * btnNext shows a fill-in prompt instead of sending.
     */
    public String selectedCompanyCode = "";

    public WaterInquireFragment() {
        isAutoPay = false;
        fromRemind = false;
    }

    /**
     * Static shared check. It enables the button with (true, true) only when both a company code
     * and a non-empty customer ID exist, and otherwise sets (false, false). Example: a company is
     * chosen but the field is empty, so the button is disabled.
     */
    public static void updateNextButton(WaterInquireFragment fragment) {
        if (!TextUtils.isEmpty(fragment.selectedCompanyCode) && !PaymentHelper.isTitledEditEmpty(fragment.customerIdInput)) {
            fragment.nextButton.setEnabledState(true, true);
        } else {
            fragment.nextButton.setEnabledState(false, false);
        }
    }

    /**
     * Loads url with Glide into logoView, rounding the corners by the 8dp dimension and showing
     * the water icon placeholder while it loads. It calls getResources and getContext, so it needs
     * the fragment to be attached.
     */
    public final void loadCompanyLogo(final String url) {
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        RequestBuilder avatarRequest = (RequestBuilder) Glide.with(getContext()).asDrawable().load(url)
                .transform(new RoundedCorners(cornerRadius));

        ((RequestBuilder) avatarRequest.placeholder(R.drawable.icon_nuoc)).into(logoView);
    }

    /**
     * Handles only tvGuide and btnNext, both registered in onCreateView; clicks on other views
     * fall through without effect.
     */
    @Override
    public void onClick(View view) {
        // This branch does nothing until a company has been chosen.
        if (view.getId() == R.id.tvGuide) {
            if (selectedCompany == null) {
                return;
            }
            // If the company lists locations, they are shown in a WaterSupportSheet. Otherwise the
            // district config is requested by company code, and the reply goes to
            // WaterResponseHandler.
            if (selectedCompany.getLocations() != null && !selectedCompany.getLocations().isEmpty()) {
                WaterSupportSheet chooser = new WaterSupportSheet();
                Bundle args = new Bundle();
                args.putSerializable("company", selectedCompany);


                chooser.setArguments(args);
                chooser.show(getActivity().getSupportFragmentManager(), "WATER");
            } else {
                AppUtils.submitBankConfig(
                        new ConfigBankRequestNew("WATER_DISTRICT_CONFIG", selectedCompany.getCompanyCode(), ""),
                        getContext(),
                        new WaterResponseHandler(this));
            }

        } else if (view.getId() == R.id.btnNext) {
            // Checks run in order. No network shows the network message. A missing company code,
            // empty customer ID or null company shows a prompt naming the company's search-query
            // label, or a generic word when there is no company. Only when both checks pass is the
            // inquiry sent.
            if (!NetworkUtils.isConnected(getActivity())) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpDismissClickListener()));
                dialog.show();
            } else if (TextUtils.isEmpty(selectedCompanyCode) || PaymentHelper.isTitledEditEmpty(customerIdInput) || selectedCompany == null) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage("Vui lòng điền " + (selectedCompany == null ? "thông tin" : selectedCompany.getCompanySearchQuery()) + ".");
                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListener()));
                dialog.show();
            } else {
                // Both time fields of the request are built the same way from timestampWithSuffix;
                // the other literal fields are passed unchanged.
                String tcdt = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
                String tdtcn = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
                // Per inquiry, only the selected company's code and the customer ID vary. That ID
                // has already been filtered and upper-cased by the input filters.
                InquirePartnerWaterRequest inquireRequest = new InquirePartnerWaterRequest(
                        "INQUIRE",
                        "1.0.6",
                        "2380",
                        "32",
                        selectedCompany.getCompanyCode(),
                        customerIdInput.getText().toString(),
                        "1",
                        "",
                        tcdt,
                        tdtcn,
                        ""
                );
                // InquireTask shows the loading dialog, fetches off the main thread, then handles
                // the reply back on the main thread.
                new InquireTask(inquireRequest).execute(new String[0]);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every call, even when the cached rootView is reused below.
        configRepository = new WalletPrefs(getContext());

        // The view tree is built and wired only once per fragment instance. Later calls return the
        // same rootView, which onDestroyView has detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_one_new_inquire_uiv3, container, false);
            contentLayout = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            logoView = rootView.findViewById(R.id.ivAvatar);
            customerIdInput = rootView.findViewById(R.id.edtId);
            serviceBox = rootView.findViewById(R.id.vcsBox);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            noticeText = rootView.findViewById(R.id.tvAlert);
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);
            customerIdInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // Requests capital letters from the keyboard; the filters below enforce the content
            // whatever keyboard is used.
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in order: specialCharFilter drops disallowed characters, then the input
            // is capped at 20 characters, then upper-cased. Example: pasting "ab-12 #3" keeps
            // "ab-123", which becomes "AB-123".
            customerIdInput.getEditText().setFilters(new InputFilter[]{
                    specialCharFilter,
                    new InputFilter.LengthFilter(20),
                    new InputFilter.AllCaps()
            });
            // Only afterTextChanged does work: every edit re-evaluates whether the next button is
            // enabled.
            customerIdInput.setData(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateNextButton(WaterInquireFragment.this);
                }
            });

            loadingDialog = new LoadingDialog(getActivity());

            // Any failure while reading the arguments is swallowed, leaving the false defaults set
            // by the constructor.
            try {
                if (getArguments() != null) {
                    isAutoPay = getArguments().getBoolean("AUTOPAY");
                    fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception ignored) {
            }

            // Starts disabled, even after the preselection below. It becomes enabled only once a
            // customer ID is typed or set.
            nextButton.setEnabledState(false, false);

            // The company list is a shared static. It is rebuilt from stored config only when
            // empty, so later fragment instances reuse it.
            if (ApiConstants.waterCompanies == null || ApiConstants.waterCompanies.isEmpty()) {
                List<ServiceDetail> details = new ArrayList<>();
                // The stored config is JSON. Inside it, the WATER service's config field is itself
                // a JSON array of ServiceDetail, parsed with ServiceDetailListType.
                ConfigServiceResponse config = PaymentHelper.createJsonParser().fromJson(configRepository.getConfigService(), ConfigServiceResponse.class);
                if (config != null && config.getListServiceGroup() != null && config.getListServiceGroup().size() > 0) {
                    for (ServiceGroup group : config.getListServiceGroup()) {
                        if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                            for (ServiceConfig service : group.getListService()) {
                                // The break stops only the scan of the current group, so a WATER
                                // entry in a later group replaces details parsed from an earlier
                                // one.
                                if (service.getServiceCode().equalsIgnoreCase("WATER")) {
                                    try {
                                        if (service.getConfig() != null) {
                                            TypeToken<List<ServiceDetail>> type = new ServiceDetailListType();
                                            details = new Gson().fromJson(service.getConfig(), type.getType());
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // Nothing changes when no details were parsed. Otherwise the list is cleared and
                // refilled with only the entries whose status is "1".
                if (details != null && details.size() > 0) {
                    ApiConstants.waterCompanies.clear();

                    for (ServiceDetail detail : details) {
                        if (detail.getStatus().equalsIgnoreCase("1")) {
                            WaterCompany company = new WaterCompany(
                                    detail.getCode(),
                                    detail.getName(),
                                    detail.getIdName(),
                                    detail.getLogo(),
                                    detail.getBill(),
                                    detail.getType(),
                                    detail.getCode_name()
                            );

                            company.setRegion(detail.getRegion());
                            ApiConstants.waterCompanies.add(company);
                        } else if (!detail.getStatus().equalsIgnoreCase("0")) {
                            detail.getStatus().equalsIgnoreCase("3");
                        }
                    }
                }
            }

            if (ApiConstants.waterCompanies != null && ApiConstants.waterCompanies.size() > 0) {
                // Throws NullPointerException when WalletSdkConfig.instance is null, before any
                // company is applied.
                Objects.requireNonNull(WalletSdkConfig.instance);
                // Falls back to the first company in the list when none is selected yet. Its name,
                // label, code (empty when blank), logo and notice are then applied.
                if (selectedCompany == null) {
                    selectedCompany = ApiConstants.waterCompanies.get(0);
                }

                if (selectedCompany != null) {
                    serviceBox.setServiceState(selectedCompany.getCompanyName(), true);
                    customerIdInput.setTitleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
                    selectedCompanyCode = TextUtils.isEmpty(selectedCompany.getCompanyCode()) ? "" : selectedCompany.getCompanyCode();
                    loadCompanyLogo(selectedCompany.getCompanyLogo());
                    // Same three notice cases as ProviderPickCallback.onSelect.
                    if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                        noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi CTCP Cấp nước Điện Biên.");
                        noticeText.setVisibility(View.VISIBLE);
                    } else if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO") || (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2"))) {
                        noticeText.setVisibility(View.GONE);
                    } else {
                        noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, getString(R.string.warning_water_checkout));
                        noticeText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Tapping the service box opens the company search, and the pick comes back through
            // ProviderPickCallback.
            serviceBox.setOnClickListener(new ProviderPickClickListener(this));

            rootLayout = rootView.findViewById(R.id.root);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The keyboard counts as shown once it hides more than 15% of the root view.
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    // Height hidden below the visible frame. Example: with a 2000px root and a
                    // frame bottom of 1200, the difference of 800 is above the 300px threshold, so
                    // the keyboard counts as shown; a difference of 100 does not.
                    int heightDiff = rootLayout.getRootView().getHeight() - r.bottom;
                    keyboardHeight = heightDiff;
                    if (heightDiff > rootLayout.getRootView().getHeight() * 0.15) {
                        // adjustForKeyboard runs only when the shown or hidden state changes, not
                        // on every layout pass.
                        if (keyboardVisible) {
                            return;
                        }
                        keyboardVisible = true;
                        adjustForKeyboard(keyboardVisible);
                    } else if (keyboardVisible) {
                        keyboardVisible = false;
                        adjustForKeyboard(keyboardVisible);
                    }
                }
            });

        }

        return rootView;
    }

    /**
     * Runs after onCreateView, so all views exist. A pending reminder on UIV3WaterActivity takes
     * priority: it fills the customer ID, selects the matching company and sends an inquiry at
     * once. Without one, a company set on the activity replaces the current selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This cast throws ClassCastException if the fragment is hosted by any other activity
        // type.
        UIV3WaterActivity activity = (UIV3WaterActivity) getActivity();
        if (activity != null) {
            NotificationRemind remind = activity.remindObject;
            if (remind != null) {
                String customerId = remind.customerId;
                customerIdInput.setContent(customerId);
                String providerId = remind.serviceProviderId;

                // The reminder's provider ID is matched against company codes ignoring case. With
                // no match the previous selection stays, but the inquiry below still sends the
                // reminder's provider ID.
                for (WaterCompany company : ApiConstants.waterCompanies) {
                    if (company.getCompanyCode().equalsIgnoreCase(providerId)) {
                        selectedCompany = company;
                        serviceBox.setServiceState(selectedCompany.getCompanyName(), true);
                        customerIdInput.setTitleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
                        selectedCompanyCode = selectedCompany.getCompanyCode();
                        loadCompanyLogo(selectedCompany.getCompanyLogo());
                        if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                            noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi CTCP Cấp nước Điện Biên.");
                        } else {
                            // In the two hide cases, break leaves the loop before the shared
                            // setVisibility(VISIBLE) below.
                            if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")) {
                                noticeText.setVisibility(View.GONE);
                                break;
                            }

                            if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                                noticeText.setVisibility(View.GONE);
                                break;
                            }

                            noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, getString(R.string.warning_water_checkout));
                        }

                        noticeText.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                String tcdt = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
                String tdtcn = PaymentHelper.timestampWithSuffix(new StringBuilder(), "");
                InquirePartnerWaterRequest inquireRequest = new InquirePartnerWaterRequest(
                        "INQUIRE", "1.0.6", "2380", "32", remind.serviceProviderId,
                        customerId, "1", "", tcdt, tdtcn, ""
                );
                new InquireTask(inquireRequest).execute(new String[0]);
                // Clearing the reminder makes it fire only once. The return skips the
                // activity-company branch.
                activity.remindObject = null;
                return;
            }
        }

        // Applied on every resume while the activity holds a company. In the hide cases the
        // returns end onResume right after hiding the notice.
        if (activity != null && activity.waterCompany != null) {
            selectedCompany = activity.waterCompany;
            serviceBox.setServiceState(selectedCompany.getCompanyName(), true);
            customerIdInput.setTitleAndHint(selectedCompany.getCompanySearchQuery(), selectedCompany.getCompanySearchQuery());
            selectedCompanyCode = selectedCompany.getCompanyCode();
            loadCompanyLogo(selectedCompany.getCompanyLogo());
            if (selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi CTCP Cấp nước Điện Biên.");
            } else {
                if (selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")) {
                    noticeText.setVisibility(View.GONE);
                    return;
                }
                if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                    noticeText.setVisibility(View.GONE);
                    return;
                }
                noticeText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, getString(R.string.warning_water_checkout));
            }
            noticeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the next button's on-screen height in buttonHeight. When the keyboard is shown and
     * the customer ID field has focus, it pads the content bottom by keyboard height plus button
     * height plus 84dp and scrolls to the field. When hidden, it removes the padding. Example:
     * keyboard 800px, button 150px, 84dp = 252px at 3x density, giving 1202px of padding.
     */
    public void adjustForKeyboard(boolean show) {
        RectF nextBounds = AppUtils.getScreenBounds(nextButton);
        int l = (int) Math.abs(nextBounds.top - nextBounds.bottom);
        buttonHeight = l;
        if (show) {
            int i = keyboardHeight + l;
            if (customerIdInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, i + AppUtils.dpToPx(84.0f, getContext()));
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * rootView is cached and returned again by onCreateView, so it must be detached from its old
     * parent before reuse. Only rootView is removed from that parent, so its other children stay.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

    }

    public final InputFilter specialCharFilter = new InputFilter() {
        // Keeps letters, digits and "-", "/", "_", "."; null leaves the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Collects the allowed characters of the new input source[start, end). Letters include
            // any Unicode letter, not only ASCII. Example: typing "a#b" returns "ab", while typing
            // "ab" returns null.
            StringBuilder builder = new StringBuilder(end - start);
            boolean allAllowed = true;

            for (int i = start; i < end; i++) {
                char current = source.charAt(i);
                if (Character.isLetter(current)
                        || Character.isDigit(current)
                        || Character.toString(current).equalsIgnoreCase("-")
                        || Character.toString(current).equalsIgnoreCase("/")
                        || Character.toString(current).equalsIgnoreCase("_")
                        || Character.toString(current).equalsIgnoreCase(".")) {
                    builder.append(current);
                } else {
                    allAllowed = false;
                }
            }

            if (allAllowed) {
                return null;
            } else if (source instanceof Spanned) {
                SpannableString result = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), (Class) null, result, 0);
                return result;
            } else {
                return builder;
            }
        }
    };

    /**
     * doInBackground fetches the inquiry reply as a string, and onPostExecute parses it and
     * chooses the next screen. Only three of the request's fields are passed to
     * PayApiClient.inquireBillForMnp.
     */
    public class InquireTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;
        public InquirePartnerWaterRequest inquireRequest;

        public InquireTask(InquirePartnerWaterRequest inquireRequest) {
            this.inquireRequest = inquireRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the fragment's shared loadingDialog, which onPostExecute dismisses before any
            // branch runs.
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String out = PayApiClient.inquireBillForMnp(
                    inquireRequest.getPAYMENTCODE(),
                    inquireRequest.getSERVICEPROVIDERID(),
                    inquireRequest.getSERVICEID(),
                    "");

            PaymentHelper.logCodedConcat("------OUT = ", out, WaterInquireFragment.TAG, Log.DEBUG);
            return out;
        }

        @Override
        public void onPostExecute(Object o) {
            String rawString = (String) o;
            loadingDialog.dismiss();

            // A null or empty reply shows the system-busy retry dialog.
            if (rawString == null | "".equalsIgnoreCase(rawString)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerC()));
                dialog.show();
            } else {
                try {
                    // Parsed with Gson into InquirePartnerElectricResponse. Any exception in this
                    // block is only logged, and no dialog is shown.
                    InquirePartnerElectricResponse response = new Gson().fromJson(rawString, InquirePartnerElectricResponse.class);
                    if (response != null) {
                        if (response.getResponseCode() != null) {
                            // For code "00", autopay mode goes to the confirmation sheet.
                            // Otherwise a bill amount of exactly "0" shows the no-bill message,
                            // and any other amount opens WaterPaymentStepTwoFragment.
                            if (response.getResponseCode().equalsIgnoreCase("00")) {
                                if (isAutoPay) {
                                    Context currentContext = getContext();
                                    String title = response.getServiceCode();
                                    String companyName = selectedCompany.getCompanyName();
                                    String customerId = customerIdInput.getText();
                                    String nombre = response.getNameCustomer();
                                    String query = selectedCompany.getCompanySearchQuery();

                                    // WaterBillDueAutoPayCallback gets this task and the parsed
                                    // reply, and is passed to the sheet as its accept callback.
                                    AcceptCallback callback = new WaterBillDueAutoPayCallback(this, response);
                                    AppUtils.showPaymentConfirmSheet(currentContext, "Đăng Ký Thanh Toán Tự Động ", title, companyName, customerId, nombre, query, callback);
                                    return;
                                }

                                // A string comparison, so an amount such as "0.0" or "00" is not
                                // treated as zero here.
                                if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                    dialog.setTitle("Thông Báo");

                                    if (dialog.messageText != null) {
                                        dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    }

                                    dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerA()));
                                    dialog.show();
                                    return;
                                }

                                Fragment detailFragment = new WaterPaymentStepTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", response);
                                bundle.putSerializable("waterCompany", selectedCompany);
                                // customerId is added only when non-empty, so WaterPaymentStepTwoFragment
                                // may receive no such key.
                                if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                    bundle.putString("customerId", customerIdInput.getText().toString());
                                }

                                detailFragment.setArguments(bundle);
                                // Replaces the R.id.fragment container and adds the change to the
                                // back stack, so Back returns to this step.
                                // commitAllowingStateLoss lets the commit go through even after
                                // the activity has saved its state.
                                FragmentManager manager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, detailFragment, null);
                                transaction.commitAllowingStateLoss();
                                return;
                            }

                            // In autopay mode, codes "08" and "19" also lead to the confirmation
                            // sheet, this time with WaterNoBillAutoPayCallback.
                            if (isAutoPay && (
                                    response.getResponseCode().equalsIgnoreCase("08") ||
                                            response.getResponseCode().equalsIgnoreCase("19"))) {
                                Context currentContext = getContext();
                                String title = response.getServiceCode();
                                String companyName = selectedCompany.getCompanyName();
                                String customerId = customerIdInput.getText();
                                String nombre = response.getNameCustomer();
                                String query = selectedCompany.getCompanySearchQuery();

                                AcceptCallback callback = new WaterNoBillAutoPayCallback(this, response);
                                AppUtils.showPaymentConfirmSheet(currentContext, "Đăng Ký Thanh Toán Tự Động ", title, companyName, customerId, nombre, query, callback);
                                return;
                            }

                            // "23" uses a fixed partner-refused text and "-99" uses the reply's
                            // description. Any other code uses its ApiConstants.serviceMessages
                            // entry or, when there is none, a not-found text built from the
                            // company's search-query label.
                            String errorMessage = null;

                            if (response.getResponseCode().equals("23")) {
                                errorMessage = "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau";
                            } else if (response.getResponseCode().equals("-99")) {
                                errorMessage = response.getDescription();
                            } else {
                                errorMessage = ApiConstants.serviceMessages.get(response.getResponseCode()) == null
                                        ? selectedCompany.getCompanySearchQuery() + " không tồn tại."
                                        : ApiConstants.serviceMessages.get(response.getResponseCode());
                            }

                            // Outside autopay, "08" shows the no-bill text with
                            // WaterPaidFinishClickListener on OK. Every other code shows
                            // errorMessage with WaterInquireErrorFinishClickListener.
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) {
                                    dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new WaterPaidFinishClickListener(this)));
                                dialog.show();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(errorMessage);
                                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new WaterInquireErrorFinishClickListener(this)));
                                dialog.show();
                            }
                            return;
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerB()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), WaterInquireFragment.TAG, Log.DEBUG);
                    return;
                }
            }
        }
    }

    /**
     * Checks the bill for paymentId and customerCode against the session wallet ID. On "00" it
     * builds a registration request and starts RegisterPackageTask; other codes lead to a confirm,
     * logout or error dialog.
     */
    public class CheckBillTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;
        /**
         * Its own dialog, separate from the fragment's loadingDialog. It is shown in onPreExecute
         * and closed on cancel or completion.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public String customerCode;
        public String email;
        public String phoneNumber;
        public long paymentId;

        public CheckBillTask(long paymentId, String customerCode, String email, String phoneNumber) {
            this.paymentId = paymentId;
            this.customerCode = customerCode;
            this.email = email;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String rawString = AppUtils.checkBill(
                    paymentId,
                    customerCode,
                    SessionManager.getInstance(getActivity()).getWalletId()
            );

            CheckBillResponse response;

            try {
                // A parse failure returns null, which onPostExecute handles like a missing reply.
                response = new Gson().fromJson(rawString, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object o) {
            CheckBillResponse response = (CheckBillResponse) o;
            loadingDialog.dismiss();
            String dialogMessage = "Hệ thống đang bận, vui lòng thử lại!";

            // Branches on errorCode: "00" registers, "35" asks whether to continue, "112", "111",
            // "102" and "900" log the session out, "34" shows the description with
            // AutoPayNavCallback, and anything else shows it with a close button.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    // Built from a fresh UUID-based ID, the session phone and wallet ID, this
                    // task's customerCode, email and phoneNumber, and the selected company's code.
                    // The remaining arguments are fixed literals.
                    RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                            PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "8",
                            "" + SessionManager.getInstance(getActivity()).getWalletId(),
                            1,
                            customerCode,
                            "APP",
                            0L,
                            0L,
                            email,
                            selectedCompany.getCompanyCode(),
                            phoneNumber
                    );

                    // Kept in pendingRegisterTask until RegisterPackageTask finishes or is
                    // cancelled, which clears it.
                    pendingRegisterTask = new RegisterPackageTask(registerRequest);
                    pendingRegisterTask.execute(new String[0]);
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                    TwoButtonDialog dialog = new TwoButtonDialog(getContext());

                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));

                    if (dialog.messageText != null) {
                        dialog.messageText.setText(
                                "Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?"
                        );
                    }

                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    // The cancel-labelled button leads to OpenAutoPayClickListener and the
                    // accept-labelled one to WaterCheckRegisterClickListener. Both are wrapped in
                    // TwoButtonDialog.PositiveClickListener.
                    dialog.negativeButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener(
                                    dialog,
                                    new OpenAutoPayClickListener(this)
                            )
                    );

                    dialog.positiveButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener(
                                    dialog,
                                    new WaterCheckRegisterClickListener(this)
                            )
                    );

                    dialog.show();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The session is marked logged out before the dialog appears, so logout holds
                    // whether or not the button is tapped.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);

                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));

                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));

                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    dialog,
                                    new OwnerPaymentCallback(this)
                            )
                    );
                    dialog.show();
                } else {
                    MessageDialog dialog;
                    if (response.getErrorCode().equalsIgnoreCase("34")) {
                        dialog = new MessageDialog(getActivity());

                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Đồng Ý");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }

                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        // Falls back to the system-busy text when the reply has no description.
                        dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : dialogMessage);
                        dialog.positiveButton.setOnClickListener(
                                new MessageDialog.DialogButtonListener(
                                        dialog,
                                        new AutoPayNavCallback(this)
                                )
                        );

                        dialog.show();
                    } else {
                        dialog = new MessageDialog(getActivity());

                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Đóng");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }

                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : dialogMessage);

                        dialog.positiveButton.setOnClickListener(
                                new MessageDialog.DialogButtonListener(
                                        dialog,
                                        new EmptyPaymentCallback()
                                )
                        );

                        dialog.show();
                    }
                }
            } else {
                // A null reply or null errorCode shows a generic system-busy retry dialog.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                dialog,
                                new EmptyPaymentCallbackB()
                        )
                );
                dialog.show();
            }
        }
    }

    /**
     * Sends the autopay registration request built by CheckBillTask and reports the outcome: a
     * success dialog, a session-expired logout for codes "112", "111", "102" and "900", or the
     * reply's error description.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final WaterInquireFragment fragment = WaterInquireFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest registerRequest;

        public RegisterPackageTask(RegisterMemberListPackageRequest registerRequest) {
            this.registerRequest = registerRequest;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String rawString = AppUtils.registerAutopayPackage(registerRequest);
            RegisterMemberPackageResponse response;

            try {
                response = new Gson().fromJson(rawString, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        public void onCancelled() {
            // Clearing pendingRegisterTask here and in onPostExecute means it is set only while a
            // registration is running.
            pendingRegisterTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object o) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) o;
            pendingRegisterTask = null;
            loadingDialog.dismiss();
            String dialogMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Đăng Ký Thành Công");

                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }

                    dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(
                            new OneButtonDialog.PositiveClickListener(
                                    dialog,
                                    new WaterRegisterSuccessClickListener(this)
                            )
                    );

                    dialog.show();
                } else if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("102") && !response.getErrorCode().equalsIgnoreCase("900")) {
                    MessageDialog dialog = new MessageDialog(getActivity());

                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Đồng Ý");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : dialogMessage);
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    dialog,
                                    new EmptyPaymentCallbackE()
                            )
                    );
                    dialog.show();
                } else {
                    // As in CheckBillTask, logout is recorded before the dialog is shown.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);

                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));

                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));

                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    dialog,
                                    new WaterRegisterLoginCallback(this)
                            )
                    );
                    dialog.show();
                }
            } else {
                // A null reply or null errorCode shows a generic system-busy retry dialog.
                MessageDialog dialog = new MessageDialog(getActivity());

                dialog.setPositiveText(
                        getString(R.string.dialog_ok_button)
                );

                dialog.setTitle(
                        getString(com.telviren.idg.sdk.R.string.app_name)
                );

                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.positiveButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                dialog,
                                new EmptyPaymentCallbackF()
                        )
                );

                dialog.show();
            }
        }
    }
}
