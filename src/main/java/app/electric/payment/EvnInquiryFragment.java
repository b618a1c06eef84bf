/*
 * Runs the first step of an electricity bill payment: the user types a customer code, a bill
 * inquiry runs in the background, and the result opens the bill screen, shows a notice or, in
 * auto-pay mode, leads to a confirmation sheet. The Next button and a reminder pending on the host
 * activity both build the same request and hand it to sendInquiry. sendInquiry may rewrite the
 * request's ids from a province table that onResume reads once from preferences. Each network call
 * is its own AsyncTask whose onPostExecute picks a dialog by response code, and CheckBillTask
 * starts RegisterPackageTask to carry the auto-pay registration on.
 */
package app.electric.payment;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.database.CustomerDbHelper;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

/**
 * Every task below is a non-static inner class, so it reads and writes this fragment's fields
 * directly; InquireTask uses the shared loadingDialog, while CheckBillTask and RegisterPackageTask
 * each create their own.
 */
public class EvnInquiryFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag used when InquireTask logs a parsing or dialog exception at debug level.
     */
    public static String logTag = EvnInquiryFragment.class.getName();
    public UIV3Button nextButton;
    public UIV3EditTextWithTittleNew customerIdInput;
    public View fragmentView;
    public View contentLayout;
    public ScrollView scrollView;
    public View rootLayout;

    /**
     * Read from the AUTOPAY argument; when true, a successful inquiry, or one answered with code
     * 08, goes to the auto-pay confirmation sheet instead of the bill screen.
     */
    public boolean autoPay = false;
    public boolean fromReminder = false;

    public WalletPrefs localStore;
    /**
     * Parsed from JSON held in preferences; stays null when nothing is stored or parsing throws,
     * and sendInquiry then sends the request unchanged.
     */
    public EVNMapProvince provinceMap;
    /**
     * Set after the first parse attempt even if it failed, so the table is read at most once per
     * fragment instance.
     */
    public boolean provinceMapLoaded = false;
    public LoadingDialog loadingDialog;
    /**
     * Pixel values: the button height is measured in adjustForKeyboard and the keyboard height in
     * the layout listener; both feed the bottom padding.
     */
    public int buttonHeight = 0;
    public int keyboardHeight = 0;
    /**
     * Last keyboard state seen, so the layout listener calls adjustForKeyboard only when the state
     * flips.
     */
    public boolean keyboardShown = false;
    /**
     * Registration in flight; RegisterPackageTask sets this back to null when it finishes or is
     * cancelled.
     */
    public RegisterPackageTask registerTask;
    /**
     * Label passed to the auto-pay sheet; InquireTask picks one of two values from the response.
     */
    public String providerName;

    /**
     * Inflates and wires the view only while fragmentView is null; later calls return the cached
     * view, so listeners, the input filter and argument parsing are set up once per instance.
     * onDestroyView detaches that view so it can be returned here again. localStore is rebuilt on
     * every call.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        localStore = new WalletPrefs(getContext());
        if (fragmentView == null) {

            fragmentView = inflater
                    .inflate(R.layout.fragment_evn_step_one_new_inquire_uiv3, container, false);
            contentLayout = fragmentView.findViewById(R.id.llContent);
            scrollView = (ScrollView) fragmentView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            customerIdInput = fragmentView.findViewById(R.id.edtId);

            UIV3ChoseServiceBox vcsBox = (UIV3ChoseServiceBox) fragmentView.findViewById(R.id.vcsBox);
            vcsBox.setServiceState("Điện lực Việt Nam - EVN", false);
            nextButton = (UIV3Button) fragmentView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            fragmentView.findViewById(R.id.tvGuide).setOnClickListener(this);

            customerIdInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // Visible-password input type shows the code in plain text while it is typed.
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // setFilters replaces the EditText's whole filter array, so a maxLength set in XML on
            // this field no longer applies.
            customerIdInput.getEditText().setFilters(new InputFilter[]{new AlphanumericInputFilter()});

            customerIdInput.setTitleHintAndWatcher("" + "Mã khách hàng", getString(R.string.evn_text_hint_tv_service_detail), new TextWatcher() {

                // Enables Next once the field holds any character and disables it again when it is
                // cleared.
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        nextButton.setEnabledState(true, true);
                    } else {
                        nextButton.setEnabledState(false, false);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Starts disabled because the field is empty when first built.
            nextButton.setEnabledState(false, false);
            loadingDialog = new LoadingDialog(getActivity());

            try {
                // AUTOPAY defaults to false when absent; an exception while reading the arguments
                // is swallowed and leaves each flag at whatever it held.
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                    fromReminder = getArguments().getBoolean("FROM_REMIND", false);
                }
            } catch (Exception e) {
            }

            rootLayout = fragmentView.findViewById(R.id.root); // The root view of your layout

            // Detect keyboard visibility changes
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The visible frame's bottom sits above the keyboard, so the gap to the root
                    // height is the keyboard height: a 2000 px root with the visible bottom at
                    // 1300 gives 700, above the 300 px threshold, so the keyboard counts as shown.
                    Rect screenRect = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(screenRect);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keyboardHeight = screenHeight - screenRect.bottom;

                    // Keyboard counts as visible when it covers more than 15% of the screen
                    boolean isKeyboardShown = keyboardHeight > screenHeight * 0.15;

                    // setPadding in adjustForKeyboard requests another layout pass, which fires
                    // this listener again; comparing with the stored state stops that pass from
                    // re-running the adjustment.
                    if (isKeyboardShown != keyboardShown) {
                        keyboardShown = isKeyboardShown;
                        adjustForKeyboard(keyboardShown);
                    }
                }
            });
        }

        return fragmentView;
    }

    /**
     * Parses the province table once, then, if the host activity carries a reminder, fills the
     * field with its customer id and sends an inquiry at once. The reminder is cleared afterwards
     * so a later resume does not resend it. The host must be a UIV3EVNActivity, because the cast
     * throws for any other activity.
     */
    public void onResume() {
        super.onResume();
        if (!provinceMapLoaded) {
            try {
                // Any parse failure is swallowed and leaves provinceMap as it was.
                String provinceData = localStore.getEvnMapProvince();
                Gson gson = new Gson();
                provinceMap = gson.fromJson(provinceData, EVNMapProvince.class);
            } catch (Exception e) {
            }
            provinceMapLoaded = true;
        }

        UIV3EVNActivity activity = (UIV3EVNActivity) getActivity();
        if (activity != null) {
            if (activity.notificationRemind != null) {
                String customerId = activity.notificationRemind.customerId;
                // The request below reads the customer id back from the field rather than from
                // customerId, so the field must be filled first.
                customerIdInput.setContent(customerId);

                SessionManager session = SessionManager.getInstance(getContext());
                // Token, phone and email stay empty strings when there is no session or the user
                // is logged out, so the inquiry still goes out without them.
                String token = "";
                String phoneNumber = "";
                String email = "";
                if (session != null) {
                    if (session.isLoggedIn()) {
                        phoneNumber = session.getPhone();
                        email = session.getEmail();
                        token = PaymentHelper.appendSessionToken(session, new StringBuilder(), "");
                    }
                }
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        customerIdInput.getText().toString(),
                        "",
                        "1",
                        "32",
                        "EVN",
                        PaymentHelper.insertDateOfBirthWithPattern(new StringBuilder(), ""),
                        PaymentHelper.insertDateOfBirthWithPattern(new StringBuilder(), ""),
                        phoneNumber,
                        email,
                        token,
                        "");
                // Sent before the reminder is cleared; an exception here would leave the reminder
                // in place for the next resume.
                sendInquiry(request);

                activity.notificationRemind = null;
            }
        }
    }

    /**
     * Searches the province table for a province whose code is a case-insensitive prefix of the
     * customer id. On a match the id is upper-cased, the service id becomes 100 and the provider
     * id becomes the literal prefix, an underscore and the province's provider code. For example,
     * customer xy123 with province code XY and provider code Q becomes XY123 with provider id
     * EVN_Q. With no table or no match, the request keeps the values it was built with, and the
     * inquiry runs either way.
     */
    public final void sendInquiry(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
        if (provinceMap != null && provinceMap.data != null && !provinceMap.data.isEmpty()) {
            String customerCode = inquirePartnerElectricRequest.getCustomerId();
            for (EVNParentProvince parentProvince : provinceMap.data) {
                // Groups with a null or empty province list are skipped rather than iterated.
                if (parentProvince.provinces == null || parentProvince.provinces.isEmpty())
                    continue;

                for (EVNProvince provinceItem : parentProvince.provinces) {
                    // Empty province codes are skipped because an empty prefix would match every
                    // customer id.
                    if (!TextUtils.isEmpty(provinceItem.provinceCode) && customerCode.toUpperCase().startsWith(provinceItem.provinceCode.toUpperCase())) {
                        inquirePartnerElectricRequest.setCustomerId(customerCode.toUpperCase());
                        inquirePartnerElectricRequest.setServiceId("100");
                        inquirePartnerElectricRequest.setServiceProviderId("EVN" + "_" + provinceItem.serviceProviderCode);
                        // Ends the scan of this group at its first matching province.
                        break;
                    }
                }
            }
        }

        // Each call gets a fresh task because an AsyncTask instance can be executed only once.
        new InquireTask(inquirePartnerElectricRequest).execute();
    }

    /**
     * Shows the shared loading dialog, runs the inquiry off the main thread and, back on the main
     * thread, turns the JSON reply into a dialog, the auto-pay sheet or the bill screen.
     */
    public class InquireTask extends AsyncTask {
        /**
         * Enclosing fragment, kept public so objects that receive this task can reach it.
         */
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;
        public InquirePartnerElectricRequest inquirePartnerElectricRequest;

        public InquireTask(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            this.inquirePartnerElectricRequest = inquirePartnerElectricRequest;
        }

        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        /**
         * Only the customer id, provider id and service id reach the network call; the phone,
         * email and token put into the request are not read here.
         */
        public Object doInBackground(Object[] parmas) {
            String res = FenbeNoApiClient.inquireBillForMnp(
                    inquirePartnerElectricRequest.getCustomerId(),
                    inquirePartnerElectricRequest.getServiceProviderId(),
                    inquirePartnerElectricRequest.getServiceId(), "");
            return res;
        }

        /**
         * The loading dialog is dismissed first on every path. A null or empty reply shows the
         * busy dialog; otherwise the branch follows the response code, and exceptions from parsing
         * or the dialogs are caught and logged with logTag.
         */
        public void onPostExecute(final Object retValue) {
            loadingDialog.dismiss();
            OneButtonDialog oneButtonDialog;

            if (retValue != null & !"".equalsIgnoreCase((String) retValue)) {
                InquirePartnerElectricResponse resObj = null;
                try {
                    Gson gson = new Gson();
                    resObj = gson.fromJson((String) retValue, InquirePartnerElectricResponse.class);
                    // Gson returns null for input that holds no JSON value, such as whitespace
                    // only, which shows the busy dialog.
                    if (resObj == null) {
                        oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitle("Thông Báo");
                        if (oneButtonDialog.messageText != null) {
                            oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new InquireBusyClickListener()));
                        oneButtonDialog.show();
                        return;
                    } else {
                        if (resObj.getResponseCode() != null) {
                            if (resObj.getResponseCode().equalsIgnoreCase("00")) {
                                // The customer is saved on every successful inquiry, before the
                                // auto-pay branch; SaveCustomerTask skips the insert when that
                                // provider and id pair already exists.
                                SaveCustomerTask saveCustomer = new SaveCustomerTask("EVN", inquirePartnerElectricRequest.getCustomerId(), "32", resObj.getNameCustomer());
                                saveCustomer.execute();
                                if (autoPay) {
                                    providerName = "Tổng công ty điện lực";
                                    // The second label applies when either the provider code or
                                    // the partner connection contains the marker substring;
                                    // otherwise the default label set just above is used.
                                    if ((resObj.getServiceProviderCode() != null && resObj.getServiceProviderCode().contains("POWACO")) || (resObj.getPartnerConnection() != null && resObj.getPartnerConnection().contains("POWACO"))) {
                                        providerName = "Công ty CP Điện nước An Giang";
                                    }
                                    // The callback gets this task and the parsed response;
                                    // returning here means no bill screen opens in auto-pay mode.
                                    AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                            resObj.getServiceCode(), providerName, inquirePartnerElectricRequest.getCustomerId(), resObj.getNameCustomer(),
                                            new ElectricLoginCheckCallback(this, resObj));
                                    return;
                                }

                                // The amount is compared as the exact string 0, so values such as
                                // 0.00 or 00 fall through to the bill screen.
                                if (resObj.getBillAmount() != null && resObj.getBillAmount().equals("0")) {
                                    oneButtonDialog = new OneButtonDialog(getContext());
                                    oneButtonDialog.setTitle("Thông Báo");
                                    if (oneButtonDialog.messageText != null) {
                                        oneButtonDialog.messageText.setText("Khách hàng hết nợ.");
                                    }
                                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NoDebtClickListener(this)));
                                    oneButtonDialog.show();
                                    return;
                                }
                                // The bundle carries the typed field text, not the request id,
                                // which sendInquiry may have upper-cased; the customerId key is
                                // left out when the field is empty.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", resObj);
                                if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString()))
                                    bundle.putString("customerId", customerIdInput.getText().toString());

                                Fragment newFragment = new ElectricBillFragment();
                                newFragment.setArguments(bundle);
                                FragmentManager manager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                // On the back stack, so Back returns to this step; replace removes
                                // this fragment's view, and onDestroyView detaches it from its
                                // parent for reuse.
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, newFragment, null);
                                transaction.commit();

                            } else {

                                String errorMessage;
                                // In auto-pay mode, code 08 opens the confirmation sheet like a
                                // success, always with the default provider label and without
                                // saving the customer.
                                if (autoPay && resObj.getResponseCode().equalsIgnoreCase("08")) {
                                    AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                            resObj.getServiceCode(), "Tổng công ty điện lực", inquirePartnerElectricRequest.getCustomerId(), resObj.getNameCustomer(),
                                            new ElectricLoginCheckCallback(this, resObj));
                                    return;
                                } else {
                                    // Code -99 shows the server's own description; other codes map
                                    // through ApiConstants.serviceMessages, with a generic message
                                    // when the code has no entry.
                                    if (resObj.getResponseCode().equals("-99")) {
                                        errorMessage = resObj.getDescription();
                                    } else if (ApiConstants.serviceMessages.get(resObj.getResponseCode()) == null) {
                                        errorMessage = "Có lỗi xảy ra, vui lòng thử lại.";
                                    } else {
                                        errorMessage = ApiConstants.serviceMessages.get(resObj.getResponseCode());
                                    }
                                }
                                // Outside auto-pay, code 08 gets a listener that receives this
                                // task; every other failure shares InquireErrorClickListener.
                                if (resObj.getResponseCode().equalsIgnoreCase("08")) {
                                    oneButtonDialog = new OneButtonDialog(getContext());
                                    oneButtonDialog.setTitle("Thông Báo");
                                    oneButtonDialog.setMessage(errorMessage);
                                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new InquireNoticeClickListener(this)));
                                    oneButtonDialog.show();
                                    return;
                                } else {
                                    oneButtonDialog = new OneButtonDialog(getContext());
                                    oneButtonDialog.setTitle("Thông Báo");
                                    oneButtonDialog.setMessage(errorMessage);
                                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new InquireErrorClickListener()));
                                }
                                oneButtonDialog.show();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), logTag, Log.DEBUG);
                }
            } else {
                // Null or empty reply from the network call.
                oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Thông Báo");
                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }

                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new InquireEmptyClickListener()));
                oneButtonDialog.show();
                return;
            }
        }
    }

    /**
     * Records a looked-up customer in the local database off the main thread; nothing uses the
     * result.
     */
    public class SaveCustomerTask extends AsyncTask {
        public final String customerId;
        public final String providerCode;
        public final String customerName;
        public final String serviceCode;

        /**
         * Argument order is provider code, customer id, service code, name, which differs from the
         * field order; InquireTask passes them in this order.
         */
        public SaveCustomerTask(String providerCode, String customerId, String serviceCode, String customerName) {
            this.customerId = customerId;
            this.providerCode = providerCode;
            this.customerName = customerName;
            this.serviceCode = serviceCode;
        }

        public void onPreExecute() {
        }

        /**
         * Returns -1 when the customer already exists or any exception is thrown; otherwise it
         * returns whatever the helper's insert call returns.
         */
        public Object doInBackground(Object[] parmas) {
            long retVal = -1L;

            try {
                CustomerDbHelper customerDbHelper = new CustomerDbHelper(getContext());
                if (customerDbHelper.findCustomerByServiceAndId(this.providerCode, this.customerId) == null) {
                    retVal = customerDbHelper.insertCustomerWithName(this.providerCode, this.customerId, this.serviceCode, "", this.customerName);
                }
            } catch (Exception e) {
            }

            return retVal;
        }

        public void onPostExecute(Object result) {
            Long res = (Long) result;
        }

        public void onCancelled() {
        }
    }

    /**
     * Measures the Next button on each call. When the keyboard shows and the field has focus, it
     * pads the content bottom by the button height plus the keyboard height plus 84 dp and scrolls
     * to the field. For example, 120 + 700 + 168 (84 dp at density 2) gives 988 px. When the
     * keyboard hides, padding resets whatever has focus; when it shows without focus, padding is
     * left as it was.
     */
    public void adjustForKeyboard(boolean isShown) {

        RectF rfView = AppUtils.getScreenBounds(nextButton);
        // abs keeps the height positive whatever order the two bounds come in.
        buttonHeight = (int) (Math.abs(rfView.top - rfView.bottom));


        if (isShown) {
            // Keyboard is shown, adjust the layout

            // Only pad the content while the customer id field has focus
            if (customerIdInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, buttonHeight + keyboardHeight + AppUtils.dpToPx(84.0f, getContext()));
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            // Keyboard is hidden, restore the layout
            contentLayout.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Checks the bill for billId and customerCode against the session's wallet id, then branches
     * on errorCode. Code 00 starts the registration, 35 asks for confirmation, the session codes
     * log the user out, and 34 and all other codes show the server's description. A missing reply
     * or error code shows the busy dialog.
     */
    public class CheckBillTask extends AsyncTask {
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;
        /**
         * Shadows the fragment's loadingDialog, so this task shows and dismisses its own instance
         * and leaves the shared one alone.
         */
        public LoadingDialog loadingDialog;
        public long billId;
        public String customerCode;

        public CheckBillTask(long billId, String customerCode) {
            this.loadingDialog = new LoadingDialog(getActivity());
            this.billId = billId;
            this.customerCode = customerCode;
        }

        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * A parse failure is logged and yields null, which onPostExecute treats as busy.
         */
        public Object doInBackground(Object[] parmas) {
            String res = AppUtils.checkBill(
                    this.billId,
                    this.customerCode,
                    SessionManager.getInstance(getActivity()).getWalletId());

            CheckBillResponse resObj = null;

            try {
                Gson gson = new Gson();
                resObj = gson.fromJson(res, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return resObj;
        }

        public void onCancelled() {
            loadingDialog.dismiss();
        }

        public void onPostExecute(Object retValue) {
            CheckBillResponse rs = (CheckBillResponse) retValue;

            loadingDialog.dismiss();

            MessageDialog msgDialogg;
            if (rs != null && rs.getErrorCode() != null) {
                if (rs.getErrorCode().equalsIgnoreCase("00")) {

                    // Registration request for this customer code with the session phone and
                    // wallet id; the second argument is a pattern-derived string with colons
                    // removed and whitespace trimmed.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            PaymentHelper.insertUuidWithPattern(new StringBuilder(), ""),
                            PaymentHelper.matchesAndReplacePatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "7",
                            SessionManager.getInstance(getActivity()).getWalletId() + "",
                            1,
                            customerCode,
                            "APP",
                            0,
                            0,
                            "32",
                            "EVN",
                            "Tổng công ty điện lực");
                    // Kept in the fragment field so RegisterPackageTask can clear it when it ends.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (rs.getErrorCode().equalsIgnoreCase("35")) {
                    // Code 35 asks before continuing: accept hands this task to
                    // CheckBillAcceptClickListener, and cancel goes to
                    // CheckBillCancelClickListener.
                    TwoButtonDialog dialogA = new TwoButtonDialog(getContext());
                    dialogA.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialogA.messageText != null) {
                        dialogA.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }

                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialogA.negativeButton, dialogA);
                    dialogA.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialogA.negativeButton.setOnClickListener(new PositiveClickListener(dialogA, new CheckBillCancelClickListener()));
                    dialogA.positiveButton.setOnClickListener(new PositiveClickListener(dialogA, new CheckBillAcceptClickListener(this)));
                    dialogA.show();
                } else if (rs.getErrorCode().equalsIgnoreCase("112")
                        || rs.getErrorCode().equalsIgnoreCase("111")
                        || rs.getErrorCode().equalsIgnoreCase("102")
                        || rs.getErrorCode().equalsIgnoreCase("900")) {

                    // Codes 112, 111, 102 and 900 mark the session logged out before the dialog
                    // appears, so the flag is already false whichever way the dialog is closed.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    msgDialogg = new MessageDialog(getActivity());
                    msgDialogg.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    msgDialogg.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    msgDialogg.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new CheckBillSessionExpiredClickListener(this)));
                    msgDialogg.show();
                } else if (rs.getErrorCode().equalsIgnoreCase("34")) {
                    // Code 34 differs from the default branch only in its listener, which receives
                    // this task.
                    msgDialogg = new MessageDialog(getActivity());
                    if (msgDialogg.positiveButton != null) {
                        msgDialogg.positiveButton.setText("Đồng Ý");
                        msgDialogg.positiveButton.setVisibility(View.VISIBLE);
                    }
                    msgDialogg.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    msgDialogg.setMessage(rs.getErrorDescription() != null ? rs.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new CheckBillConfirmClickListener(this)));
                    msgDialogg.show();
                } else {
                    msgDialogg = new MessageDialog(getActivity());
                    if (msgDialogg.positiveButton != null) {
                        msgDialogg.positiveButton.setText("Đồng Ý");
                        msgDialogg.positiveButton.setVisibility(View.VISIBLE);
                    }
                    msgDialogg.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    msgDialogg.setMessage(rs.getErrorDescription() != null ? rs.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new CheckBillErrorClickListener()));
                    msgDialogg.show();
                }
            } else {
                // No parsed reply or no error code.
                msgDialogg = new MessageDialog(getActivity());
                msgDialogg.setPositiveText(getString(R.string.dialog_ok_button));
                msgDialogg.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                msgDialogg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new CheckBillBusyClickListener()));
                msgDialogg.show();
            }
        }
    }

    /**
     * Sends the auto-pay registration off the main thread and reports success, session expiry or
     * the server's error.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final EvnInquiryFragment fragment = EvnInquiryFragment.this;

        public LoadingDialog loadingDialog;
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            // Its own loading dialog, separate from the fragment's and from CheckBillTask's.
            this.loadingDialog = new LoadingDialog(getActivity());
            this.request = request;
        }

        public void onPreExecute() {
            loadingDialog.show();
        }

        public Object doInBackground(Object[] parmas) {
            String res = AppUtils.registerAutopayPackage(this.request);

            RegisterMemberPackageResponse resObj = null;

            try {
                Gson gson = new Gson();
                resObj = gson.fromJson(res, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return resObj;
        }

        public void onCancelled() {
            // Clears the in-flight reference on cancel as well, so registerTask never points at a
            // task that has stopped.
            registerTask = null;
            loadingDialog.dismiss();
        }

        public void onPostExecute(Object retValue) {
            RegisterMemberPackageResponse rs = (RegisterMemberPackageResponse) retValue;
            // Cleared and dismissed before the activity check, so this state resets even when the
            // fragment has left its activity.
            registerTask = null;
            loadingDialog.dismiss();
            // The dialogs below need an attached activity, so nothing more is done once the
            // fragment is detached.
            if (getActivity() == null) {
                return;
            }
            MessageDialog msgDialogg;

            String msg = "Hệ thống đang bận, vui lòng thử lại!";
            if (rs != null && rs.getErrorCode() != null) {
                if (rs.getErrorCode().equalsIgnoreCase("00")) {
                    // Success dialog with a green button; its listener gets this task.
                    OneButtonDialog dialogA = new OneButtonDialog(getContext());
                    dialogA.setTitle("Đăng Ký Thành Công");
                    if (dialogA.messageText != null) {
                        dialogA.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialogA.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialogA.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialogA.positiveButton.setOnClickListener(new PositiveClickListener(dialogA, new RegisterSuccessClickListener(this)));
                    dialogA.show();
                } else if (rs.getErrorCode().equalsIgnoreCase("112")
                        || rs.getErrorCode().equalsIgnoreCase("111")
                        || rs.getErrorCode().equalsIgnoreCase("102")
                        || rs.getErrorCode().equalsIgnoreCase("900")) {

                    // Same session-expiry codes and handling as in CheckBillTask, with this task's
                    // own listener.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    msgDialogg = new MessageDialog(getActivity());
                    msgDialogg.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    msgDialogg.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    msgDialogg.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new RegisterSessionExpiredClickListener(this)));
                    msgDialogg.show();
                } else {
                    msgDialogg = new MessageDialog(getActivity());
                    if (msgDialogg.positiveButton != null) {
                        msgDialogg.positiveButton.setText("Đồng Ý");
                        msgDialogg.positiveButton.setVisibility(View.VISIBLE);
                    }
                    msgDialogg.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    // Uses the server's description when there is one, otherwise the busy message
                    // held in msg.
                    msgDialogg.setMessage(rs.getErrorDescription() != null ? rs.getErrorDescription() : msg);
                    msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new RegisterErrorClickListener()));
                    msgDialogg.show();
                }
            } else {
                // No parsed reply or no error code.
                msgDialogg = new MessageDialog(getActivity());
                msgDialogg.setPositiveText(getString(R.string.dialog_ok_button));
                msgDialogg.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                msgDialogg.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                msgDialogg.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialogg, new RegisterBusyClickListener()));
                msgDialogg.show();
            }
        }
    }

    /**
     * The cached view outlives this call. It must leave its old parent before onCreateView returns
     * it again; Android throws when a view that already has a parent is added elsewhere. Only this
     * view is removed from that parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fragmentView != null) {
            ViewGroup parentViewGroup = (ViewGroup) fragmentView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(fragmentView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each id is checked on its own: the guide opens the support bottom sheet, and Next sends
        // an inquiry.
        int i = v.getId();
        if (i == R.id.tvGuide) {
            EvnSupportBottomSheet s = new EvnSupportBottomSheet();
            s.show(getActivity().getSupportFragmentManager(), "EVN");
        }

        if (i == R.id.btnNext) {
            // Without a network connection only a notice dialog appears and no request is built.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // An empty field does nothing here, with no dialog; the text watcher normally
                // keeps Next disabled in that state.
                if (!PaymentHelper.isTitledEditEmpty(customerIdInput)) {
                    SessionManager session = SessionManager.getInstance(getContext());
                    String token = "";
                    String phoneNumber = "";
                    String email = "";
                    if (session != null) {
                        if (session.isLoggedIn()) {
                            phoneNumber = session.getPhone();
                            email = session.getEmail();
                            token = PaymentHelper.appendSessionToken(session, new StringBuilder(), "");
                        }
                    }
                    // Built the same way as the reminder request in onResume, reading the customer
                    // id from the field.
                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            customerIdInput.getText().toString(),
                            "",
                            "1",
                            "32",
                            "EVN",
                            PaymentHelper.insertDateOfBirthWithPattern(new StringBuilder(), ""),
                            PaymentHelper.insertDateOfBirthWithPattern(new StringBuilder(), ""),
                            phoneNumber,
                            email,
                            token,
                            "");
                    sendInquiry(request);
                }
            } else {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(this.getString(R.string.str_network));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                // The listener only closes the dialog path; the field and its text stay as they
                // were.
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
                oneButtonDialog.show();
            }
        }
    }
}
