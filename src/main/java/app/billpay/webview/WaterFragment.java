/*
 * Lets the user pick a water company and enter a customer code, then inquires that customer's bill
 * and routes the answer. onCreateView builds the company list from the cached service config into
 * the shared ApiConstants.waterCompanies and wires the views. onActivityResult and onResume then
 * apply a company picked in the search screen or named by a payment reminder. The continue button
 * or a reminder starts InquireTask, whose onPostExecute opens the bill detail or auto-pay
 * registration screen, or shows the shared messageDialog with an ActionCallback on its button. The
 * two finishing callbacks read the public fromRemind field through the fragment they hold.
 */
package app.billpay.webview;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog.BaseDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterSearchCompanyActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.CustomEdittext;
import com.brivinia.soft.vn.smartdealer.R;

import app.autopay.register.AutoPayRegisterFragment;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.payment.ui.ServiceGuideFragment;
import app.prefs.WalletPrefs;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

public class WaterFragment extends Fragment {
    /**
     * Log tag used by the inquiry task's debug logging; it is the fully qualified class name.
     */
    public static String TAG = WaterFragment.class.getName();
    public CustomEdittext customerIdInput;
    /**
     * Company the inquiry runs against; set from the first enabled config entry, the search
     * screen's result or a reminder's provider code, and null only while no company is known.
     */
    public WaterCompany selectedCompany;
    public Button continueButton;
    public WalletPrefs sessionManager;
    /**
     * Running bill inquiry, if any; onPostExecute sets it back to null once the answer has been
     * handled.
     */
    public InquireTask inquireTask;
    /**
     * Code of the selected company, kept as its own string so updateContinueButton can check it;
     * empty means no usable company.
     */
    public String companyCode = "";
    public ImageView logoView;
    public LoadingDialog loadingDialog;
    /**
     * Single message dialog reused for every inquiry outcome; each outcome replaces its message
     * and button listener before showing it, so earlier settings such as the button text carry
     * over to later messages.
     */
    public MessageDialog messageDialog;
    public CustomTextView companyNameView;
    /**
     * Read from the AUTOPAY argument; when true, a successful inquiry leads to auto-pay
     * registration instead of the bill detail.
     */
    public boolean autoPay = false;
    public TextView titleView;
    public TextView noteView;
    /**
     * Read from the FROM_REMIND argument; the finishing dialog callbacks close the activity only
     * when this is true.
     */
    public boolean fromRemind = false;


    /**
     * Loads the company logo into logoView, showing the wallet drawable while the image is
     * loading.
     */
    public final void loadLogo(String url) {
        Glide.with(getActivity()).asDrawable().load(url).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(logoView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment, container, false);
        // Preferences holding the cached service config that is parsed below.
        sessionManager = new WalletPrefs(getContext());
        titleView = view.findViewById(R.id.tvTitleWater);
        noteView = view.findViewById(R.id.tvNote);
        // Missing arguments leave autoPay and fromRemind false; any exception while reading them
        // is swallowed, so the screen still opens.
        if (getArguments() != null) {
            try {
                autoPay = getArguments().getBoolean("AUTOPAY");
                fromRemind = getArguments().getBoolean("FROM_REMIND", false);
                if (autoPay) {
                    titleView.setText("Thanh Toán Tự Động");
                }
            } catch (Exception e) {
            }
        }
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        logoView = view.findViewById(R.id.ivLogo);
        LinearLayout lnProvince = view.findViewById(R.id.lnProvince);
        lnProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WaterSearchCompanyActivity.class);
                // Request code 1 is the one onActivityResult checks for the company picked in the
                // search screen.
                startActivityForResult(intent, 1);
            }
        });

        companyNameView = view.findViewById(R.id.tvCompanyName);
        customerIdInput = view.findViewById(R.id.customerId);
        customerIdInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // Re-evaluates the continue button on every edit, including text set from code in
            // onResume.
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });

        // Accepts letters and digits only and caps the code at 20 chars; the alphanumeric filter
        // runs first, so pasting "AB-12 3" keeps "AB123".
        customerIdInput.setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(20)});


        // Read the list of water companies from the cached service configuration
        List<ServiceDetail> companies = new ArrayList<>();
        // The cached config is a JSON string; a null parse result or an empty group list leaves
        // companies empty.
        ConfigServiceResponse configServiceResponse = PaymentHelper.createJsonParser().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup group : configServiceResponse.getListServiceGroup()) {
                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // Stops at the first WATER service within a group, but the outer loop
                        // keeps scanning later groups, so a WATER entry in a later group replaces
                        // the list parsed earlier.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    // The subclass token keeps the List<ServiceDetail> element
                                    // type for Gson, which a plain List.class would lose.
                                    TypeToken<List<ServiceDetail>> listToken = new ServiceDetailListToken();
                                    companies = new Gson()
                                            .fromJson(serviceConfig.getConfig(), listToken.getType());
                                }
                            } catch (Exception e) {
                                // A config that fails to parse leaves companies as it was before
                                // this entry, still empty if no earlier group matched.
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // The shared list is cleared only when new entries exist, so a config with no companies
        // keeps the previous list.
        if (companies != null && companies.size() > 0) {
            ApiConstants.waterCompanies.clear();
            for (ServiceDetail serviceDetail : companies) {
                // Only entries with status "1" become selectable companies; three entries with
                // statuses 1, 0, 1 yield two companies in config order.
                if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                    WaterCompany company = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(), serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType());
                    ApiConstants.waterCompanies.add(company);
                }
            }
        }

        if (ApiConstants.waterCompanies != null && ApiConstants.waterCompanies.size() > 0) {
            // Keeps a company this instance already holds, as when the view is rebuilt after
            // returning from the back stack; otherwise it defaults to the first enabled one.
            if (selectedCompany == null) {
                selectedCompany = ApiConstants.waterCompanies.get(0);
            }
            if (selectedCompany != null) {
                companyNameView.setText(TextUtils.isEmpty(selectedCompany.getCompanyName()) ? "" : selectedCompany.getCompanyName());
                customerIdInput.setHint(TextUtils.isEmpty(selectedCompany.getCompanySearchQuery()) ? "" : selectedCompany.getCompanySearchQuery());
                companyCode = TextUtils.isEmpty(selectedCompany.getCompanyCode()) ? "" : selectedCompany.getCompanyCode();
                loadLogo(selectedCompany.getCompanyLogo());
                // Companies of type "2" hide the note; any other type, or none, shows it. The same
                // rule repeats wherever the company changes.
                if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                    noteView.setVisibility(View.GONE);
                } else {
                    noteView.setVisibility(View.VISIBLE);
                }
            }
        }

        LinearLayout guide = view.findViewById(R.id.guide);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so it does not stay over the guide dialog.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                guideFragment = new ServiceGuideFragment();
                // The guide receives the service key and the selected company, which is null if no
                // company was loaded.
                Bundle args = PaymentHelper.bundleOf("service", "WATER");
                args.putSerializable("waterCompany", selectedCompany);
                guideFragment.setArguments(args);
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });


        // Created once here and shown and dismissed by InquireTask around the network call.
        loadingDialog = new LoadingDialog(getActivity());

        messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));


        // Title is set once; InquireTask later changes only the message, button text and listener.
        if (messageDialog.titleView != null) {
            messageDialog.titleView.setText("Thông Báo");
        }
        DialogOkAction okAction = new DialogOkAction();
        // Default listener; each inquiry outcome replaces it with its own callback.
        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, okAction));
        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog dialog;
                // The offline and incomplete-form paths both build a dialog and fall through to
                // dialog.show(), while the inquiry path returns before that.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Rechecks the same fields as updateContinueButton plus selectedCompany, so a
                    // click with a missing company or empty code shows a prompt instead of
                    // inquiring.
                    if (TextUtils.isEmpty(companyNameView.getText().toString()) || TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(customerIdInput.getText().toString()) || selectedCompany == null) {
                        MessageDialog formDialog = new MessageDialog(getContext());
                        dialog = formDialog;
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        // The message names the company's search-query label, or uses the fixed
                        // word "thông tin" when no company is selected.
                        dialog.setMessage("Vui lòng đi" + "ền " + (selectedCompany == null ? "thông tin" : selectedCompany.getCompanySearchQuery()) + ".");
                        IncompleteFormDialogAction action = new IncompleteFormDialogAction();
                        formDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(formDialog, action));
                        formDialog.setButtonText(getString(R.string.dialog_ok_button));
                    } else {
                        // Builds the inquiry from the selected company's code and the typed
                        // customer code; InquireTask sends only the payment code, provider id and
                        // service id from it.
                        InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6",
                                "YOUR_PARTNER_ID", "32", selectedCompany.getCompanyCode(), customerIdInput.getText().toString(), "1", "",
                                PaymentHelper.timestampWithSuffix(new StringBuilder(),""),
                                PaymentHelper.timestampWithSuffix(new StringBuilder(),""),
                                "");
                        inquireTask = new InquireTask(request);
                        // Runs the call on a background thread; the return skips dialog.show()
                        // below, since no dialog was built on this path.
                        inquireTask.execute();
                        return;
                    }
                } else {
                    MessageDialog networkDialog = new MessageDialog(getActivity());
                    dialog = networkDialog;
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.str_network));
                    NetworkErrorDialogAction action = new NetworkErrorDialogAction();
                    networkDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, action));
                    networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                }
                dialog.show();
            }
        });
        // setOnClickListener above makes the button clickable, so it is turned off again here
        // until updateContinueButton finds all fields filled.
        continueButton.setClickable(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reminder and the picked company are read from fields on the WaterActivity host.
        WaterActivity activity = (WaterActivity) getActivity();
        // Opened from a payment reminder: prefill the customer and inquire right away
        if (activity != null && activity.remindNotification != null) {
            String customerId = activity.remindNotification.customerId;
            // setText fires the TextWatcher, so the continue button state updates too.
            customerIdInput.setText(customerId);
            String companyCode = activity.remindNotification.serviceProviderId;
            // Matches the reminder's provider code case-insensitively; with no match, the previous
            // selection and labels stay.
            for (WaterCompany company : ApiConstants.waterCompanies) {
                if (company.getCompanyCode().equalsIgnoreCase(companyCode)) {
                    selectedCompany = company;
                    companyNameView.setText(TextUtils.isEmpty(selectedCompany.getCompanyName()) ? "" : selectedCompany.getCompanyName());
                    customerIdInput.setHint(TextUtils.isEmpty(selectedCompany.getCompanySearchQuery()) ? "" : selectedCompany.getCompanySearchQuery());
                    this.companyCode = TextUtils.isEmpty(selectedCompany.getCompanyCode()) ? "" : selectedCompany.getCompanyCode();
                    loadLogo(selectedCompany.getCompanyLogo());

                    if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                        noteView.setVisibility(View.GONE);
                    } else {
                        noteView.setVisibility(View.VISIBLE);
                    }

                    break;
                }
            }

            // Uses the reminder's provider code directly, so the inquiry runs even when no listed
            // company matched.
            InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6",
                    "YOUR_PARTNER_ID", "32", activity.remindNotification.serviceProviderId, customerId, "1", "",
                    PaymentHelper.timestampWithSuffix(new StringBuilder(),""),
                    PaymentHelper.timestampWithSuffix(new StringBuilder(),""),
                    "");
            inquireTask = new InquireTask(request);
            inquireTask.execute();
            // Cleared so that a later onResume, such as one after returning from the bill detail,
            // does not repeat the inquiry.
            activity.remindNotification = null;
        } else {
            // onActivityResult runs before onResume and stores a company picked in the search
            // screen in activity.waterCompany, so the pick is kept here.
            if (activity != null && activity.waterCompany != null) {
                // Reapplies the picked company after the view is rebuilt, since onCreateView
                // starts the views from config defaults.
                selectedCompany = activity.waterCompany;
                companyNameView.setText(TextUtils.isEmpty(selectedCompany.getCompanyName()) ? "" : selectedCompany.getCompanyName());
                customerIdInput.setHint(TextUtils.isEmpty(selectedCompany.getCompanySearchQuery()) ? "" : selectedCompany.getCompanySearchQuery());
                this.companyCode = TextUtils.isEmpty(selectedCompany.getCompanyCode()) ? "" : selectedCompany.getCompanyCode();
                loadLogo(selectedCompany.getCompanyLogo());
                if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                    noteView.setVisibility(View.GONE);
                } else {
                    noteView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Performs the bill inquiry off the UI thread; onPreExecute and onPostExecute run on the UI
     * thread and read and write the fragment's views, dialogs and selectedCompany.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public InquirePartnerWaterRequest request;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before doInBackground starts, covering the screen during the call.
            loadingDialog.show();
        }

        public InquireTask(final InquirePartnerWaterRequest inquireWDS) {
            request = inquireWDS;
        }

        @Override
        public String doInBackground(final String... params) {
            // Runs off the UI thread; the raw response text is returned unchanged for
            // onPostExecute.
            String result = FenbeNoApiClient.inquireBillForMnp(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");

            PaymentHelper.logConcat("------OUT = ", result, TAG, Log.DEBUG);

            return result;
        }


        @Override
        public void onPostExecute(String result) {
            // Dismissed first, so every outcome below, including an early return or a caught
            // exception, leaves no spinner.
            loadingDialog.dismiss();
            inquireTask = null;
            // The single & evaluates both sides; "".equalsIgnoreCase(null) is false, so a null
            // result passes the right side, fails the left and reaches the busy message.
            if (result != null & !"".equalsIgnoreCase(result)) {

                try {
                    // The water answer is parsed with the electric response type, which carries
                    // the code, bill amount and description used below.
                    InquirePartnerElectricResponse inquireResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (inquireResponse != null) {
                        // A response without a code returns silently: the spinner is gone and no
                        // dialog appears.
                        if (inquireResponse.getResponseCode() == null) {
                            return;
                        }

                        // Code "00" leads onward: auto-pay mode goes to registration, otherwise
                        // the bill is shown or reported as paid.
                        if (inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (autoPay) {
                                Fragment fragment = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                bundle.putSerializable("waterCompany", selectedCompany);

                                if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString()))
                                    bundle.putString("customerId", customerIdInput.getText().toString());
                                fragment.setArguments(bundle);

                                // commitAllowingStateLoss lets the replace go through even if the
                                // activity saved its state while the inquiry ran; addToBackStack
                                // lets back return to this form.
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);

                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();

                            } else {

                                // Nothing left to pay
                                if (inquireResponse.getBillAmount() != null && inquireResponse.getBillAmount().equals("0")) {
                                    // Only the exact text "0" counts as paid up, so an amount such
                                    // as "0.00" goes to the detail screen instead.
                                    messageDialog.setMessage("Khách hàng hết nợ.");
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Đóng");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    // The close callback finishes the activity only for reminder
                                    // launches; otherwise it does nothing further.
                                    FinishActivityAction closeAction = new FinishActivityAction(WaterFragment.this);
                                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, closeAction));
                                    messageDialog.show();
                                    return;
                                }
                                Fragment fragment = new WaterBillDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                bundle.putSerializable("waterCompany", selectedCompany);
                                if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString()))
                                    bundle.putString("customerId", customerIdInput.getText().toString());
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);

                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        } else {
                            // In auto-pay mode, code "08" also goes to registration, carrying the
                            // same response and company as the "00" case.
                            if (autoPay && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                                Fragment fragment = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquireResponse);
                                bundle.putSerializable("waterCompany", selectedCompany);
                                if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString()))
                                    bundle.putString("customerId", customerIdInput.getText().toString());
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);

                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                String description;
                                // The description comes from the server for "-99", from
                                // ApiConstants.serviceMessages for known codes, and otherwise from
                                // a fallback built on the company's search-query label; an
                                // unmapped code such as "12" yields that label plus the fixed
                                // suffix.
                                if (inquireResponse.getResponseCode().equals("-99")) {
                                    description = inquireResponse.getDescription();
                                } else {
                                    if (ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) == null) {
                                        description = selectedCompany.getCompanySearchQuery() + " không tồn tại.";
                                    } else {
                                        description = ApiConstants.serviceMessages.get(inquireResponse.getResponseCode());
                                    }
                                }


                                // Outside auto-pay, "08" gets a close button whose callback
                                // finishes reminder launches; other codes get a dismiss callback.
                                if (inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    messageDialog.setMessage(description);
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Đóng");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    FinishActivityOnCloseAction closeAction = new FinishActivityOnCloseAction(WaterFragment.this);
                                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, closeAction));

                                } else {
                                    messageDialog.setMessage(description);
                                    DismissDialogAction action = new DismissDialogAction();
                                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, action));

                                }
                                messageDialog.show();
                            }
                        }
                    } else {
                        // A null parse result gets the same busy message as an empty answer.
                        messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        SystemBusyDialogAction action = new SystemBusyDialogAction();
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, action));
                        messageDialog.show();
                    }


                } catch (Exception e) {

                    // Parse or UI errors are only logged; no dialog follows, so the user is left
                    // on the form with the spinner gone.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), TAG, Log.DEBUG);
                }
            } else {
                // A null or empty response text shows the busy message.
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                CloseDialogAction closeAction = new CloseDialogAction();
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, closeAction));
                messageDialog.show();
            }
        }

    }

    /**
     * Last guide dialog shown; replaced on every guide tap.
     */
    public ServiceGuideFragment guideFragment;

    /**
     * Enables the button only when a company name is shown, companyCode is set and the customer
     * code is not empty; selectedCompany is not checked here, but the click handler checks it.
     */
    public final void updateContinueButton() {
        if (!TextUtils.isEmpty(companyNameView.getText().toString()) && !TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continueButton.setClickable(true);
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continueButton.setClickable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's request code is handled; a cancelled pick changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                WaterCompany company = (WaterCompany) data.getExtras().getSerializable("waterCompany");
                if (company != null) {
                    // Unlike the other update paths, name, hint and code are copied as given, so a
                    // company whose code is null or empty keeps the continue button disabled.
                    companyNameView.setText(company.getCompanyName());
                    customerIdInput.setHint(company.getCompanySearchQuery());
                    companyCode = company.getCompanyCode();
                    selectedCompany = company;
                    if (getActivity() instanceof WaterActivity) {
                        ((WaterActivity) getActivity()).waterCompany = company;
                    }
                    loadLogo(company.getCompanyLogo());
                    if (selectedCompany.getCompanyType() != null && selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                        noteView.setVisibility(View.GONE);
                    } else {
                        noteView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null extra clears companyCode, which disables the continue button below.
                    companyCode = "";
                }
                // Needed after companyCode changes, since picking a company fires no text watcher.
                updateContinueButton();


            }
        }
    }

    // Drops every character that is not a letter or a digit
    public final InputFilter alphanumericFilter = new InputFilter() {
        // Returning null keeps the inserted text as it is; otherwise the returned text replaces
        // the range start to end, so typing "A-1" inserts "A1".
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filteredStringBuilder = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char sourceChar = source.charAt(i);
                if (isCharAllowed(sourceChar))
                    filteredStringBuilder.append(sourceChar);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            // For Spanned input, spans are copied into the filtered copy so the kept characters
            // keep their styling.
            if (source instanceof Spanned) {
                SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, filteredSpannableString, 0);
                return filteredSpannableString;
            }
            return filteredStringBuilder;
        }
    };

    /**
     * Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII, so accented
     * letters pass.
     */
    private boolean isCharAllowed(char c) {
        return Character.isLetterOrDigit(c);
    }
}
