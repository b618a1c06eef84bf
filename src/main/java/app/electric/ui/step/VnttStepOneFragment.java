/*
 * Collects a customer code for one bill service, looks the code up over the network, and then
 * either opens the payment step or, in autopay mode, checks the bill and registers it for
 * automatic payment. onCreateView builds the screen once, fills in the service's display item from
 * cached configuration JSON, and starts RecentRemindTask for a logged-in session. The Next button
 * runs InquireElectricTask, whose result can start CheckBillTask, which can in turn start
 * RegisterMemberTask. The inner tasks share the fragment's views, autopay flag and task fields,
 * doing network work in doInBackground and all UI work in onPostExecute.
 */
package app.electric.ui.step;

import app.electric.payment.NoDebtClickListener;
import app.electric.payment.InquireErrorClickListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.RemindAdapter;
import app.session.SessionManager;
import app.ui.dialog.AutoPayDialog;
import app.ui.dialog.AutoPayDismissClickListener;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.text.LocalizedText;
import payment.ui.listeners.AcceptCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the click listener for the Next button. onClick switches on the view id,
 * and btnNext is its only case, so clicks on any other view it is attached to do nothing.
 */
public class VnttStepOneFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when handling an inquiry result throws, in
     * InquireElectricTask.onPostExecute.
     */
    public static String TAG = VnttStepOneFragment.class.getName();

    /**
     * Cached view tree. onCreateView inflates and wires it only while this is null, so a view
     * recreated after returning from the back stack reuses the same views and does not request the
     * recent list again.
     */
    public View rootView;
    /**
     * Shared loading dialog, shown by RecentRemindTask and InquireElectricTask. CheckBillTask and
     * RegisterMemberTask each create their own dialog with the same name, which hides this one
     * inside those classes.
     */
    public LoadingDialog progressDialog;
    /**
     * Holds the inquiry started by the Next button. It is set to null when that task's
     * onPostExecute runs.
     */
    public InquireElectricTask inquireTask;
    public UIV3NavigationBar llHeader;
    public UIV3EditTextWithTittleNew edtId;
    public TextView tvIDError;
    public UIV3Button btnNext;
    /**
     * Public and checked for null in onCreateView, so a value set before the view is created is
     * kept as is. It supplies the avatar URL and name, and it is passed on to the payment step in
     * the "homeItem" argument.
     */
    public HomeItem homeItem;
    /**
     * Set in onCreateView. It is sent as the service code of each inquiry, and RecentRemindTask
     * uses it to filter items by provider code.
     */
    public String service_code;
    public RecyclerView rvRecent;
    public View llRecent;
    /**
     * Collects the recent items that pass RecentRemindTask's filter and is handed directly to
     * RemindAdapter. Nothing in this class clears it.
     */
    public List<RemindItem> listItem = new ArrayList<>();
    /**
     * Read from the "AUTOPAY" argument. When true it changes the title and adds the info icon,
     * gives the recent list a click handler, and routes inquiry results to the registration
     * confirmation sheet instead of the payment step.
     */
    public boolean isAutopay = false;
    /**
     * Set by CheckBillTask right before it executes the registration task. It is cleared in that
     * task's onPostExecute and onCancelled.
     */
    public RegisterMemberTask registerTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        // Builds the whole screen only on the first call. Later calls return the cached rootView,
        // with its listeners, adapter and field contents as they were left.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vntt_step_one_uiv3, container, false);
            ViewGroup root = (ViewGroup) rootView.findViewById(R.id.root);

            /**
             *   Header
             */
            llHeader = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            // Default title. It is replaced below when the arguments ask for autopay mode.
            llHeader.setTittle("Cước viễn thông VNTT");
            llHeader.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back in the header leaves the screen through the activity's normal back
                    // handling, which pops this fragment if it was added to the back stack.
                    getActivity().onBackPressed();
                }
            });

            // Fallback lookup when no item was supplied. Gson returns null for a missing
            // "configService" string, and the loop then throws on null, which is swallowed, so
            // homeItem stays null. Otherwise every group and service is scanned. Without a break,
            // the last service whose code matches ignoring case is the one used.
            if (homeItem == null) {
                try {
                    SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    ConfigServiceResponse configServiceResponse = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
                    for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                        // Skips groups whose service list is null or empty, so the inner loop
                        // never iterates over null.
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("VNTT")) {
                                    // Copies the image URL, name, code, config and sub-group
                                    // fields of the matched service into a new HomeItem.
                                    homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }

                    }
                } catch (Exception ignored) {
                }
            }

            // With no arguments, or with no "AUTOPAY" key (getBoolean returns false), isAutopay
            // stays false and the screen runs the normal pay flow. The try block swallows any
            // failure while setting up the header.
            try {
                if (getArguments() != null) {
                    isAutopay = getArguments().getBoolean("AUTOPAY");
                    if (isAutopay) {
                        llHeader.setTittle("Thanh Toán Tự Động");
                        // The right-hand info icon exists only in autopay mode. It opens a note
                        // dialog whose button's own action is empty, so the button does only what
                        // AutoPayDismissClickListener does around it.
                        llHeader.setRightIcon(R.drawable.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoPayDialog noteDialog = new AutoPayDialog(getActivity());
                                noteDialog.setTitle("Ghi Chú");
                                noteDialog.positiveButton.setText("Đã Hiểu");
                                noteDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                noteDialog.positiveButton.setOnClickListener(new AutoPayDismissClickListener(noteDialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                noteDialog.show();
                            }
                        });

                    }
                }
            } catch (Exception ignored) {
            }

            // Assigned after the header setup and before any task can run. Both the inquiry
            // request and the recent-list filter read it.
            this.service_code = "VNTT";
            ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
            // When the config lookup failed, the avatar and name views keep whatever the layout
            // defines.
            if (homeItem != null) {
                Glide.with(getContext()).load(homeItem.getImgUrl()).into(ivAvatar);
                ((UIV3TextView) rootView.findViewById(R.id.tvName)).setText(homeItem.getName());
            }


            /**
             * ID Input
             */
            edtId = (UIV3EditTextWithTittleNew) rootView.findViewById(R.id.edtId);
            tvIDError = (TextView) rootView.findViewById(R.id.tvIDError);
            // The error label is hidden at the start and on every edit. No code in this class
            // makes it visible.
            tvIDError.setVisibility(View.GONE);
            btnNext = (UIV3Button) rootView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(this);
            // Capital-letter input hint plus the visible-password variation. The value is also
            // upper-cased when it is sent, so text typed in lower case gives the same customer id.
            edtId.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edtId.setTitleHintAndWatcher("Mã khách hàng", getString(R.string.evn_text_hint_tv_service_detail), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any non-empty text enables Next, including text that is only spaces.
                    // Clearing the field disables it again. For example, typing "a" enables the
                    // button and deleting it disables the button.
                    if (s.toString().length() > 0) {
                        tvIDError.setVisibility(View.GONE);
                        btnNext.setEnabledState(true, true);
                    } else {
                        btnNext.setEnabledState(false, false);
                        tvIDError.setVisibility(View.GONE);
                    }
                }
            });
            // Next starts disabled because the field starts empty. It changes only through the
            // watcher above.
            btnNext.setEnabledState(false, false);

            // One loading dialog per created view, shared by the recent and inquiry tasks.
            progressDialog = new LoadingDialog(getActivity());

            /**
             *  Recent
             */
            rvRecent = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            // The recent list is a vertical list with divider lines. The section stays hidden
            // until RecentRemindTask finds at least one matching item.
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            rvRecent.setLayoutManager(mLayoutManager);
            DividerItemDecoration divider = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            rvRecent.addItemDecoration(divider);
            rvRecent.setItemAnimator(new DefaultItemAnimator());
            llRecent = rootView.findViewById(R.id.llRecent);
            llRecent.setVisibility(View.GONE);
            // Turns off the list's own nested scrolling, so it does not scroll separately from its
            // parent.
            rvRecent.setNestedScrollingEnabled(false);

            // The recent list is requested only for a logged-in session, and only on the first
            // view creation. The request carries the session phone, email, a merchant user id
            // built by PaymentHelper, and an empty secure hash.
            SessionManager session = SessionManager.getInstance(getActivity());
            if (session.isLoggedIn()) {
                String phone = session.getPhone();
                String email = session.getEmail();
                String merchantUserId = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
                String secureHash = "";
                GetRemindRequest getRemindRequest = new GetRemindRequest("", "", phone, email, merchantUserId, secureHash);
                RecentRemindTask recentTask = new RecentRemindTask(getRemindRequest);
                recentTask.execute();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Only btnNext is handled. The check order is network first, then an empty field, then
        // building and running the inquiry.
        switch (v.getId()) {
            case R.id.btnNext:
                // When the device is offline, a notice dialog with an inert OK button is shown and
                // no request is made.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // An empty field does nothing at all, with no message shown.
                    if (!PaymentHelper.isTitledEditEmpty(edtId)) {
                        String phone = "";
                        String email = "";
                        String merchantUserId = "";
                        SessionManager session = SessionManager.getInstance(getContext());
                        // When the session is missing or logged out, phone, email and merchant
                        // user id stay empty strings, and the inquiry still runs.
                        if (session != null && session.isLoggedIn()) {
                            phone = session.getPhone();
                            email = session.getEmail();
                            merchantUserId = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
                        }
                        // The customer id is the upper-cased field text and the service code is
                        // service_code. Both timestamp fields come from separate PaymentHelper
                        // calls. The other values are fixed literals.
                        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                                "INQUIRE", "1.0.6",
                                "", edtId.getText().toUpperCase(), "", "1", "112",
                                this.service_code, PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                phone, email, merchantUserId, "");
                        inquireTask = new InquireElectricTask(request);
                        // doInBackground reads only the customer id, service provider id and
                        // service id from this request.
                        inquireTask.execute();
                    }
                } else {
                    OneButtonDialog errorDialog = new OneButtonDialog(getActivity());
                    errorDialog.setTitle("Thông Báo");
                    errorDialog.setMessage(getString(R.string.str_network));
                    errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    errorDialog.show();
                }
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class RecentRemindTask extends AsyncTask {
        public final VnttStepOneFragment fragment = VnttStepOneFragment.this;
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest request) {
            this.request = request;
        }


        @Override
        public void onPreExecute() {
            // If the shared dialog is already showing, it is closed and opened again, so the task
            // always starts with a freshly shown loading dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Returns the response body unparsed, and onPostExecute does all the parsing.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(Object result) {
            String data = (String) result;
            progressDialog.dismiss();
            // A null or empty body shows a busy notice with an inert OK button, and the recent
            // section stays hidden.
            if (TextUtils.isEmpty(data)) {
                OneButtonDialog wrongPwDialog = new OneButtonDialog(getActivity());
                wrongPwDialog.setTitle("Thông Báo");
                if (wrongPwDialog.messageView != null) {
                    wrongPwDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                wrongPwDialog.show();
            } else {
                try {
                    // From here on, any exception, including a parse failure, ends in the catch
                    // block below, which returns without showing anything.
                    Object parsed = new Gson().fromJson(data, (Type) GetRemindResponse.class);
                    GetRemindResponse remindResponse = (GetRemindResponse) parsed;
                    // A null response or a null error code falls through every branch. Nothing is
                    // shown and the recent section stays hidden.
                    if (remindResponse != null && remindResponse.getErrorCode() != null) {
                        if (remindResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> list = remindResponse.getRemindGroupItems();
                            if (list != null && list.size() > 0) {
                                // Each group's count string is parsed separately. A non-numeric
                                // count throws inside that group's own try block, so only that
                                // group is skipped. For example, count "0" skips a group even when
                                // it has items, and count "2" makes its list get examined.
                                for (RemindGroupItems remind : list) {

                                    String count = remind.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            int itemCount = Integer.valueOf(count);
                                            if (itemCount > 0) {
                                                List<RemindItem> listItems = remind.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem item : listItems) {
                                                        // Each item is first given its group's service code,
                                                        // provider code and group name, then kept only if
                                                        // the service code equals "112" ignoring case and
                                                        // the provider code contains service_code,
                                                        // case-sensitively. A null provider code throws,
                                                        // which drops the rest of that group's items.
                                                        item.setServiceCode(remind.getServiceCode());
                                                        item.setServiceProviderCode(remind.getServiceProviderCode());
                                                        item.setGroupName(remind.getGroupName());
                                                        if (item.getServiceCode().equalsIgnoreCase("112") && item.getServiceProviderCode().contains(service_code)) {
                                                            listItem.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }


                                }
                                // Shows the section when at least one item matched. In autopay
                                // mode the adapter also gets a click handler built from this task
                                // and the autopay flag. Otherwise it uses the two-argument
                                // constructor with no handler.
                                if (listItem != null && listItem.size() > 0) {
                                    llRecent.setVisibility(View.VISIBLE);
                                    RemindAdapter remindAdapter;
                                    if (isAutopay) {
                                        remindAdapter = new RemindAdapter(getContext(), listItem, new RemindItemClickHandler(this), isAutopay);
                                    } else {
                                        remindAdapter = new RemindAdapter(getContext(), listItem);
                                    }
                                    rvRecent.setAdapter(remindAdapter);
                                } else {
                                    llRecent.setVisibility(View.GONE);
                                }
                            } else {
                                llRecent.setVisibility(View.GONE);
                            }

                        } else if (remindResponse.getErrorCode().equalsIgnoreCase("112") || remindResponse.getErrorCode().equalsIgnoreCase("102") || remindResponse.getErrorCode().equalsIgnoreCase("111") || remindResponse.getErrorCode().equalsIgnoreCase("900")) {
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog wrongPwDialog = new OneButtonDialog(getContext());
                            wrongPwDialog.setTitle("Thông Báo");
                            if (wrongPwDialog.messageView != null) {
                                wrongPwDialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new RetryClickListener(this)));
                            wrongPwDialog.show();
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }

        @Override
        public void onCancelled() {
            // If the task is cancelled, onPostExecute does not run, so the dialog is closed here
            // instead.
            progressDialog.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class InquireElectricTask extends AsyncTask {
        public final VnttStepOneFragment owner = VnttStepOneFragment.this;

        public InquirePartnerElectricRequest request;

        public InquireElectricTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the shared dialog without first closing it, unlike RecentRemindTask.
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Only the customer id, provider id and service id from the built request reach the
            // API client, with an empty string as the fourth argument.
            String request = FenbeNoApiClient.inquireBillForMnp(this.request.getCustomerId(), this.request.getServiceProviderId(),
                    this.request.getServiceId(), "");
            return request;
        }

        @Override
        public void onPostExecute(Object result) {
            String data = (String) result;
            progressDialog.dismiss();
            // Clears the fragment's reference before any branch runs, so the field is null whether
            // or not the handling below succeeds.
            inquireTask = null;
            // Both sides of the single & are evaluated. For a null result,
            // "".equalsIgnoreCase(null) is false, so null and "" both go to the busy notice in the
            // else branch.
            if (data != null & !"".equalsIgnoreCase(data)) {
                try {
                    Object parsed = new Gson().fromJson(data, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = (InquirePartnerElectricResponse) parsed;
                    // Covers a body that Gson parses to null, such as whitespace only. A busy
                    // notice is shown.
                    if (inquirePartnerElectricResponse == null) {
                        OneButtonDialog wrongPwDialog = new OneButtonDialog(getContext());
                        wrongPwDialog.setTitle("Thông Báo");
                        if (wrongPwDialog.messageView != null) {
                            wrongPwDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        wrongPwDialog.show();
                    } else if (inquirePartnerElectricResponse.getResponseCode() == null) {
                        return;
                    } else if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // In autopay mode, code "00" opens a confirmation sheet. Accepting starts
                        // CheckBillTask with partner id 0, the request's customer id, and the
                        // response's service code and customer name. Declining does nothing.
                        if (isAutopay) {
                            AppUtils.showPaymentConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquirePartnerElectricResponse.getServiceCode(), "Công ty viễn thông VNTT", request.getCustomerId(), inquirePartnerElectricResponse.getNameCustomer(), "Mã hóa đơn/khách hàng", new AcceptCallback() {
                                @Override
                                public void onAccept(boolean choose) {
                                    if (choose) {
                                        CheckBillTask checkBillTask = new CheckBillTask(0, request.getCustomerId(), inquirePartnerElectricResponse.getServiceCode(), inquirePartnerElectricResponse.getNameCustomer());
                                        checkBillTask.execute();
                                    }
                                }
                            });
                        } else if (inquirePartnerElectricResponse.getBillAmount() == null || !inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                            // The payment fragment gets the parsed response and homeItem, plus the
                            // upper-cased customer id, but only when the field is non-empty at
                            // this point.
                            Bundle args = new Bundle();
                            args.putSerializable("response", inquirePartnerElectricResponse);
                            args.putSerializable("homeItem", homeItem);
                            if (edtId != null) {
                                if (!TextUtils.isEmpty(edtId.getText().toString())) {
                                    args.putString("customerId", edtId.getText().toUpperCase());
                                }
                            }

                            Fragment fragment = new ElectricPaymentStepFragment();
                            fragment.setArguments(args);


                            // Replaces the R.id.fragment container and adds the change to the back
                            // stack, so back returns here with the cached rootView. The commit
                            // needs the fragment to still be attached, or getActivity() returns
                            // null.
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);

                            transaction.commit();
                        } else {
                            OneButtonDialog wrongPwDialog = new OneButtonDialog(getContext());
                            wrongPwDialog.setTitle("Thông Báo");
                            if (wrongPwDialog.messageView != null) {
                                wrongPwDialog.messageView.setText("Khách hàng hết nợ.");
                            }
                            wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            // OK on the no-debt notice runs NoDebtClickListener with this task.
                            wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new NoDebtClickListener(this)));
                            wrongPwDialog.show();
                        }
                    } else {
                        // In autopay mode, codes "08" and "19" still offer the registration sheet,
                        // with the same CheckBillTask arguments as the "00" case.
                        if (isAutopay && (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08") || inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("19"))) {
                            AppUtils.showPaymentConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquirePartnerElectricResponse.getServiceCode(), "Công ty viễn thông VNTT", request.getCustomerId(), inquirePartnerElectricResponse.getNameCustomer(), "Mã hóa đơn/khách hàng", new AcceptCallback() {
                                @Override
                                public void onAccept(boolean choose) {
                                    if (choose) {
                                        CheckBillTask checkBillTask = new CheckBillTask(0, request.getCustomerId(), inquirePartnerElectricResponse.getServiceCode(), inquirePartnerElectricResponse.getNameCustomer());
                                        checkBillTask.execute();
                                    }
                                }
                            });
                        } else {
                            String message;
                            // The text for "-99" comes from the response description. For any
                            // other code it comes from ApiConstants.serviceMessages, falling back
                            // to the generic system-error string when that map has no entry.
                            if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerElectricResponse.getDescription();
                            } else {
                                if (ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null) {
                                    message = getString(R.string.text_alert_system_error);
                                } else {
                                    message = ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode());
                                }
                            }
                            // For code "08", OK runs InquireErrorClickListener with this task.
                            // Every other code gets an inert OK button.
                            if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("Thông Báo");
                                oneButtonDialog.setMessage(message);
                                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new InquireErrorClickListener(this)));
                                oneButtonDialog.show();
                            } else {
                                OneButtonDialog wrongPwDialog = new OneButtonDialog(getContext());
                                wrongPwDialog.setTitle("Thông Báo");
                                wrongPwDialog.setMessage(message);
                                wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                wrongPwDialog.show();
                            }
                        }
                    }
                } catch (Exception exception) {
                    // A failure while parsing or building a dialog is only logged at debug level
                    // through PaymentHelper, and the user sees no message.
                    PaymentHelper.logExceptionCoded(exception, PaymentHelper.newBuilderFrom(" exception = "), TAG, Log.DEBUG);
                }
            } else {
                OneButtonDialog wrongPwDialog = new OneButtonDialog(getContext());
                wrongPwDialog.setTitle("Thông Báo");
                if (wrongPwDialog.messageView != null) {
                    wrongPwDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                wrongPwDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                wrongPwDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(wrongPwDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                wrongPwDialog.show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class CheckBillTask extends AsyncTask {
        public final VnttStepOneFragment fragment = VnttStepOneFragment.this;

        public CheckBillTask(long partnerId, String billId, String serviceCode, String billingCustomerName) {
            this.partnerId = partnerId;
            this.billId = billId;
            this.serviceCode = serviceCode;
            this.billingCustomerName = billingCustomerName;
        }

        public long partnerId;
        public String billId;
        public String serviceCode;
        public String billingCustomerName;
        /**
         * A separate loading dialog, created when the task is constructed, which hides the
         * fragment's shared progressDialog inside this class.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {

            SessionManager session = SessionManager.getInstance(getActivity());
            // The wallet id is read from the session on the background thread and passed with the
            // partner id and bill id to AppUtils.checkBill.
            long walletID = session.getWalletId();

            String r = AppUtils.checkBill(partnerId, billId, walletID);

            CheckBillResponse response = null;
            try {
                // A body that fails to parse makes the task return null, and so does a null body,
                // because Gson returns null for null input. Either way onPostExecute shows the
                // busy message.
                response = new Gson().fromJson(r, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                return null;
            }
            return response;

        }

        @Override
        public void onPostExecute(final Object result) {
            CheckBillResponse response = (CheckBillResponse) result;
            progressDialog.dismiss();
            if (response == null || response.getErrorCode() == null) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing
                    }
                }));
                messageDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // Registration request, built from a UUID from PaymentHelper, a string from
                // PaymentHelper.replaceAllPatterns with colons removed and trimmed, the session
                // phone and wallet id, this task's bill id, service code and customer name, and
                // fixed literal values. It is stored in registerTask before it executes.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(getActivity()).getPhone(),
                        "9", "" + SessionManager.getInstance(getActivity()).getWalletId(),
                        1, billId, "APP", 0L, 0L, serviceCode, "VNTT", billingCustomerName);
                registerTask = new RegisterMemberTask(request);
                registerTask.execute();
            } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                TwoButtonDialog warningDialog = new TwoButtonDialog(getContext());
                warningDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                if (warningDialog.messageView != null) {
                    warningDialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                }
                PaymentHelper.setButtonLocalText("Hủy Bỏ", warningDialog.negativeButton, warningDialog);
                warningDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                warningDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(warningDialog, new OpenAutoPayClickListener(this)));
                warningDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(warningDialog, new RegisterPackageClickListener(this)));
                warningDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new RetryCallback(this)));
                messageDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Đồng Ý");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OpenAutoPayCallback(this)));
                messageDialog.show();
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Đóng");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing
                    }
                }));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Closes this task's own dialog when the task is cancelled, since onPostExecute will
            // not run.
            progressDialog.dismiss();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class RegisterMemberTask extends AsyncTask {
        public final VnttStepOneFragment fragment = VnttStepOneFragment.this;

        public RegisterMemberListPackageRequest request;
        /**
         * A per-task loading dialog, independent of the fragment's shared one.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public RegisterMemberTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // A null or unparseable body makes doInBackground return null, and onPostExecute turns
            // that into the busy message.
            String r = AppUtils.registerAutopayPackage(request);

            RegisterMemberPackageResponse registerMemberPackageResponse = null;
            try {
                registerMemberPackageResponse = new Gson().fromJson(r, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                return null;
            }
            return registerMemberPackageResponse;
        }

        @Override
        public void onPostExecute(final Object result) {
            RegisterMemberPackageResponse registerMemberPackageResponse = (RegisterMemberPackageResponse) result;
            // Clears the fragment's reference before any dialog is built, so the field is already
            // null while the result is handled.
            registerTask = null;
            progressDialog.dismiss();

            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing
                    }
                }));
                messageDialog.show();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog notifyDialog = new OneButtonDialog(getContext());
                notifyDialog.setTitle("Đăng Ký Thành Công");
                if (notifyDialog.messageView != null) {
                    notifyDialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                notifyDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                notifyDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                notifyDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(notifyDialog, new RegisterSuccessAutoPayClickListener(this)));
                notifyDialog.show();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new RegisterMemberLoginCallback(this)));
                messageDialog.show();
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.positiveButton != null) {
                    messageDialog.positiveButton.setText("Đồng Ý");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(registerMemberPackageResponse.getErrorDescription() != null ? registerMemberPackageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing
                    }
                }));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // On cancellation the fragment's reference is cleared and this task's dialog is
            // closed, mirroring onPostExecute.
            registerTask = null;
            progressDialog.dismiss();
        }

    }

}
