/*
 * Lets the user enter a customer ID for a credit-style service, look up the bill on a background
 * thread and, on success, move on to ElectricFinanceStepTwoFragment. onCreateView builds the
 * screen once per instance: it resolves the service as a HomeItem from the arguments or from the
 * cached service configuration, turns its service code into the provider code kept in serviceCode,
 * and, for logged-in users, starts RecentRemindTask to fill the recent-items list. Tapping the
 * next button builds an inquiry request and runs InquireBillTask, whose result either opens the
 * next fragment or shows a dialog. Both tasks share one LoadingDialog, and the reminder filter
 * relies on serviceCode being set before that task is started.
 */
package app.ui.billinquiry;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.home.reminder.RemindAdapter;
import app.util.PaymentHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.text.LocalizedText;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class BillInquiryFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag passed to PaymentHelper.logException when parsing an inquiry response fails.
     */
    public static String TAG = BillInquiryFragment.class.getName();

    /**
     * Service being paid; also handed to the next fragment under the "homeItem" key.
     */
    public HomeItem homeItem;
    /**
     * Provider code sent with the inquiry and used as a substring filter for recent reminders; it
     * starts as the HomeItem service code, and a few known codes are replaced in onCreateView.
     */
    public String serviceCode;

    public UIV3NavigationBar navigationBar;
    public UIV3EditTextWithTittleNew customerIdInput;

    public TextView errorText;
    public UIV3Button nextButton;
    public LoadingDialog loadingIndicator;

    public View rootView;

    public View recentContainer;
    public RecyclerView recentList;
    /**
     * Reminder items that passed the filter in RecentRemindTask; items are appended there and the
     * list is handed to RemindAdapter.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * Service code from the arguments, used only to search the cached configuration when no
     * HomeItem was passed.
     */
    public String requestedServiceCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context ctx = this.getContext();

        SharedPreferences pref = ctx.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The whole setup runs only while rootView is null, so when the fragment's view is
        // recreated (for example on returning from the back stack) the same view, field state and
        // input text are reused and reminders are not fetched again.
        if (rootView == null) {
            // Init view
            rootView = inflater.inflate(R.layout.fragment_finace_step_one_uiv3, container, false);
            //noinspection ConstantConditions
            ViewGroup root = rootView.findViewById(R.id.root);

            // Get service data from arguments
            homeItem = (HomeItem) getArguments().getSerializable("DATA");
            // Callers may pass either a serialized HomeItem under "DATA" or just a service code
            // under "serviceCode".
            requestedServiceCode = getArguments().getString("serviceCode");
            if (homeItem == null) {
                // Look the service up in the cached service configuration
                try {
                    SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();

                    // If no configuration is cached, getString returns null and Gson's fromJson
                    // returns null for null input, so the next line throws; the catch below
                    // swallows it and homeItem stays null, which leads to the error dialog.
                    String configServiceData = prefs.getString("configService", null);

                    ConfigServiceResponse configServiceResponse = new Gson().fromJson(configServiceData, ConfigServiceResponse.class);


                    List<ServiceGroup> serviceGroupResult = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup gr_sv : serviceGroupResult) {
                        List<ServiceConfig> serviceConfigs = gr_sv.getListService();
                        if (serviceConfigs != null && serviceConfigs.size() > 0) {
                            for (ServiceConfig sv : serviceConfigs) {
                                // Matching ignores case and the loops do not stop at the first
                                // hit, so if several services share the code the last one found
                                // wins. A service with a null code throws and ends the whole
                                // search through the catch.
                                if (sv.getServiceCode().equalsIgnoreCase(requestedServiceCode)) {
                                    homeItem = new HomeItem(sv.getImgUrl(), sv.getServiceName(), sv.getServiceCode());
                                    homeItem.setConfig(sv.getConfig());
                                    homeItem.setSubGroupId(sv.getSubGroupId());
                                    homeItem.setSubGroupName(sv.getSubGroupName());
                                    homeItem.setSubGroupPriority(sv.getSubGroupPriority());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // No service could be resolved: show the system-error dialog, whose button leaves the
            // screen, and return before any control is wired. rootView is already assigned here,
            // so a later onCreateView on this instance skips the setup block and returns this same
            // layout.
            if (homeItem == null) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                }));
                dialog.show();
                return rootView;
            }
            // Init controls
            navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle(homeItem.getName());
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            // Glide loads the service image asynchronously into the avatar view.
            Glide
                    .with(this.getContext())
                    .load(homeItem.getImgUrl())
                    .into(ivAvatar);

            // The code sent to the partner defaults to the service code itself; only the codes
            // below are replaced.
            serviceCode = homeItem.getServiceCode();

            // Map the service code to the partner's provider code
            if (homeItem.getServiceCode().equalsIgnoreCase("FECREDIT"))
                serviceCode = "FEC";
            else if (homeItem.getServiceCode().equalsIgnoreCase("HomeCredit"))
                serviceCode = "HCR";

            // These are separate ifs rather than else-ifs, but each compares against a different
            // literal, so at most one assignment applies; "OCBCREDIT" becomes "OCBCR".
            if (homeItem.getServiceCode().equalsIgnoreCase("Mcredit"))
                serviceCode = "MCR";
            if (homeItem.getServiceCode().equalsIgnoreCase("OCBCredit"))
                serviceCode = "OCBCR";
            if (homeItem.getServiceCode().equalsIgnoreCase("MSBCredit"))
                serviceCode = "MSBCR";
            if (homeItem.getServiceCode().equalsIgnoreCase("MiraeAsset"))
                serviceCode = "MA";

            UIV3TextView tvName = rootView.findViewById(R.id.tvName);
            tvName.setText(homeItem.getName());

            customerIdInput = rootView.findViewById(R.id.edtId);

            errorText = rootView.findViewById(R.id.tvIDError);
            errorText.setVisibility(View.GONE);

            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);

            // The caps flag asks the keyboard for upper case; the filter set on the next line
            // strips anything that is not an ASCII letter or digit, so pasted text is cleaned as
            // well.
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            customerIdInput.getEditText().setFilters(new InputFilter[]{
                    new AlphanumericInputFilter()
            });
            // Any non-empty text enables the next button and an empty field disables it; the error
            // text is hidden in both branches.
            customerIdInput.setTitleHintAndWatcher("Mã khách hàng", getString(R.string.evn_text_hint_tv_service_detail), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        errorText.setVisibility(View.GONE);

                        nextButton.setEnabledState(true, true);
                    } else {
                        nextButton.setEnabledState(false, false);
                        errorText.setVisibility(View.GONE);
                    }
                }
            });
            // Starts disabled because the field is empty when the view is created;
            // afterTextChanged enables it once a character is entered.
            nextButton.setEnabledState(false, false);

            // One indicator is shared by InquireBillTask and RecentRemindTask, so each task shows
            // and dismisses the same dialog.
            loadingIndicator = new LoadingDialog(getActivity());

            recentList = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
            recentList.setLayoutManager(linearLayoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.bkg_divide, null));
            recentList.addItemDecoration(dividerItemDecoration);
            recentList.setItemAnimator(new DefaultItemAnimator());

            recentContainer = rootView.findViewById(R.id.llRecent);
            // Stays hidden until RecentRemindTask finds at least one matching item.
            recentContainer.setVisibility(View.GONE);

            recentList.setNestedScrollingEnabled(false);

            SessionManager sessionManager = SessionManager.getInstance(getActivity());

            // Reminders are fetched only for a logged-in session; serviceCode has already been
            // mapped above, which the task's filter depends on. The device ID is sent empty.
            if (sessionManager.isLoggedIn()) {
                String userName = sessionManager.getPhone();
                String email = sessionManager.getEmail();

                String sessionId = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
                String deviceId = "";
                GetRemindRequest request = new GetRemindRequest(deviceId, "", userName, email, sessionId, "");
                new RecentRemindTask(request).execute();
            }
        }

        // Return
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the next button is wired to this listener.
        if (v.getId() == R.id.btnNext) {
            if (NetworkUtils.isOnline(getActivity())) {
                // The inquiry is sent only when PaymentHelper reports the titled field as not
                // empty; otherwise the tap does nothing.
                if (!PaymentHelper.isTitledEditEmpty(customerIdInput)) {

                    // Without a logged-in session the phone, email and session ID are sent as
                    // empty strings.
                    String phone = "";
                    String email = "";
                    String sessionId = "";
                    SessionManager sessionManager = SessionManager.getInstance(this.getContext());
                    if (sessionManager != null && sessionManager.isLoggedIn()) {
                        phone = sessionManager.getPhone();
                        email = sessionManager.getEmail();
                        sessionId = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
                    }
                    // The input filter already limits the text to ASCII letters and digits, so
                    // upper-casing it below only changes lower-case letters; "ab12" is sent as
                    // "AB12".
                    String customerId = customerIdInput.getText().toString();
                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            customerId.toUpperCase(),
                            "",
                            "1",
                            "110",
                            serviceCode,
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                            phone,
                            email,
                            sessionId,
                            "");

                    // The background call reads only the customer ID, service provider ID and
                    // service ID from this request.
                    InquireBillTask task = new InquireBillTask(request);
                    task.execute();
                }
            } else {
                // Offline: a notice is shown and no request is made; the button's inner listener
                // does nothing beyond what OneButtonDialog.PositiveClickListener itself does.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * An insertion is kept as typed only if every character in it is an ASCII letter or digit. Any
     * other insertion keeps only its letters and digits. Empty insertions, as produced by
     * deletions, are always accepted.
     */
    public static class AlphanumericInputFilter implements InputFilter {

        /**
         * Returning null keeps the insertion as typed; returning a string replaces it. Typing "Q"
         * matches the pattern and is kept, while pasting "a-b 1" yields "ab1".
         */
        @Override
        public CharSequence filter(CharSequence filterText, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Deletions pass an empty source, which skips both checks and is accepted by the final
            // return.
            if (!"".equals(filterText.toString())) {
                // The pattern is checked against the whole source text while the replacement below
                // uses only the start to end range of it.
                if (PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", filterText)) {
                    return null;
                } else {
                    return filterText.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
                }
            }
            return null;

        }
    }

    /**
     * Runs the bill inquiry off the main thread; the String parameters of execute are unused, and
     * the request comes from the constructor.
     */
    public class InquireBillTask extends AsyncTask<String, String, String> {

        public InquirePartnerElectricRequest request;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the indicator is visible for the
            // whole blocking call.
            loadingIndicator.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Blocking network call returning the raw response text, which onPostExecute parses as
            // JSON.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before any branch so every outcome, including a parse failure, leaves the
            // indicator closed.
            loadingIndicator.dismiss();

            // "".equalsIgnoreCase(null) is false, so both operands evaluate without throwing; a
            // null or empty result goes to the busy dialog in the else branch.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    // Malformed JSON throws inside the try and is only logged by the catch, so the
                    // user sees no dialog in that case.
                    Object cInquirePartnerElectricResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // checked cast of the parsed object.
                    InquirePartnerElectricResponse resultElectric = Primitives.wrap(InquirePartnerElectricResponse.class).cast(cInquirePartnerElectricResponse);
                    if (resultElectric == null) {
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                        return;
                    }

                    // A response without a code ends here with no dialog.
                    if (resultElectric.getResponseCode() == null) {
                        return;
                    }
                    if (resultElectric.getResponseCode().equalsIgnoreCase("00")) {
                        // Bill amount is compared as text: "0" shows the no-debt notice, while
                        // "0.00" or a null amount proceeds to the next step.
                        if (resultElectric.getBillAmount() != null && resultElectric.getBillAmount().equals("0")) {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Khách hàng hết nợ.");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.show();
                        } else {
                            // The next step receives the parsed response, the service item and,
                            // when present, the customer ID as currently shown in the field rather
                            // than the upper-cased value that was sent.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", resultElectric);
                            bundle.putSerializable("homeItem", homeItem);
                            if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText().toString())) {
                                bundle.putString("customerId", customerIdInput.getText().toString());
                            }
                            Fragment nextFragment = new ElectricFinanceStepTwoFragment();
                            nextFragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                            // Adding to the back stack lets Back return to this fragment, whose
                            // cached rootView keeps the entered ID.
                            fragmentManager
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, nextFragment, null)
                                    .commit();
                        }
                    } else {
                        // For codes other than "-99" the text comes from
                        // ApiConstants.serviceMessages, falling back to the system-error string
                        // when the code is not in the map; for "-99" the server's own description
                        // is shown.
                        String message = "";
                        if (!resultElectric.getResponseCode().equals("-99")) {
                            message = ApiConstants.serviceMessages.get(resultElectric.getResponseCode());
                            if (message == null) {
                                message = BillInquiryFragment.this.getString(R.string.text_alert_system_error);
                            }
                        } else {
                            message = resultElectric.getDescription();
                        }
                        // Only code "08" closes the screen when the dialog's button is tapped;
                        // every other error code keeps the user here to retry.
                        if (resultElectric.getResponseCode().equalsIgnoreCase("08")) {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            }));
                            dialog.show();
                        } else {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        }

                    }
                } catch (Exception e) {
                    // Any exception in parsing or in building the next screen is logged at debug
                    // level under TAG.
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }
            } else {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }

        /**
         * The request must be passed here because doInBackground reads it and ignores its varargs.
         */
        public InquireBillTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }


    }

    /**
     * Loads the user's recent reminders off the main thread and shows those matching this screen's
     * provider code in the recent list.
     */
    public class RecentRemindTask extends AsyncTask<String, String, String> {

        public GetRemindRequest request;

        @Override
        public void onPreExecute() {
            // Show loading dialog
            if (loadingIndicator.isShowing()) {
                loadingIndicator.dismiss();
            }
            loadingIndicator.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // Dismisses the shared indicator when the task is cancelled, since onPostExecute is
            // not called in that case.
            loadingIndicator.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            loadingIndicator.dismiss();
            // TextUtils.isEmpty covers both a null and an empty result, which show the busy
            // dialog.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(BillInquiryFragment.this.getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            } else {

                try {
                    Object cGetRemindResponse = new Gson().fromJson(result, GetRemindResponse.class);
                    GetRemindResponse resultRemind = Primitives.wrap(GetRemindResponse.class).cast(cGetRemindResponse);

                    // A response that parses to null or carries no error code ends quietly,
                    // leaving the recent container hidden as set in onCreateView.
                    if (resultRemind == null || resultRemind.getErrorCode() == null) {
                        return;
                    }
                    if (resultRemind.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> remindGroupItems = resultRemind.getRemindGroupItems();
                        if (remindGroupItems == null || remindGroupItems.size() <= 0) {
                            recentContainer.setVisibility(View.GONE);
                            return;
                        }

                        for (RemindGroupItems gr_rm : remindGroupItems) {

                            // The group count arrives as text; an empty count skips the group, and
                            // a non-numeric one throws NumberFormatException, which the catch
                            // below absorbs for that group only so later groups are still read.
                            String count = gr_rm.getCount();
                            if (TextUtils.isEmpty(count)) {
                                continue;
                            }
                            try {
                                if (Integer.valueOf(count) > 0) {
                                    List<RemindItem> listItems = gr_rm.getListItems();
                                    if (listItems != null && listItems.size() > 0) {
                                        for (RemindItem rm : listItems) {
                                            // Group-level service and provider codes and the group
                                            // name are copied onto each item before filtering, so
                                            // the adapter receives them too.
                                            rm.setServiceCode(gr_rm.getServiceCode());
                                            rm.setServiceProviderCode(gr_rm.getServiceProviderCode());
                                            rm.setGroupName(gr_rm.getGroupName());


                                            boolean valid = false;
                                            // An item is kept only if its service code equals
                                            // "110", ignoring case, and its provider code contains
                                            // serviceCode as a substring; with serviceCode "FEC",
                                            // a provider code of "FEC" passes and so does any
                                            // longer code containing "FEC". A null code throws and
                                            // skips the rest of that group.
                                            valid = rm.getServiceCode().equalsIgnoreCase("110") && rm.getServiceProviderCode().contains(serviceCode) ? true : false;
                                            if (valid) {
                                                recentItems.add(rm);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }
                        // The list is shown only when at least one item passed the filter; the
                        // adapter is created over recentItems itself.
                        if (recentItems != null && recentItems.size() > 0) {

                            recentContainer.setVisibility(View.VISIBLE);
                            RemindAdapter remindAdapter = new RemindAdapter(getContext(), recentItems);
                            recentList.setAdapter(remindAdapter);
                        } else {
                            recentContainer.setVisibility(View.GONE);
                        }
                    } else if (resultRemind.getErrorCode().equalsIgnoreCase("112")
                            || resultRemind.getErrorCode().equalsIgnoreCase("102")
                            || resultRemind.getErrorCode().equalsIgnoreCase("111")
                            || resultRemind.getErrorCode().equalsIgnoreCase("900")) {
                        // For error codes 112, 102, 111 and 900 the stored session is marked
                        // logged out, and the dialog's button asks the host activity, cast to
                        // BaseActivity, to require login with request code 100. Any other non-"00"
                        // code shows nothing.
                        SessionManager.getInstance(BillInquiryFragment.this.getActivity()).setLoggedIn(false);

                        OneButtonDialog dialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((BaseActivity) BillInquiryFragment.this.getActivity()).requireLogin(100, false);
                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception e) {
                }

            }
        }

        /**
         * The request must be passed here because doInBackground reads it and ignores its varargs.
         */
        public RecentRemindTask(GetRemindRequest request) {
            this.request = request;
        }
    }

}
