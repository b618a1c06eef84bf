/*
 * Shows the signed-in user's recent bill reminders filtered down to water items. When the fragment
 * is opened in auto-pay mode, tapping an item runs a bill inquiry that leads to an auto-pay
 * confirmation, a message dialog or the next payment step. onResume creates the shared loading
 * dialog and calls refreshView, which either shows a login prompt or starts RecentRemindTask; that
 * task refills remindItems and builds the list adapter. Tapping an item starts InquireWaterTask,
 * whose result branches on the response code. CheckBillTask, once started, checks a bill and on
 * success starts RegisterPackageTask, which stays in registerTask until it finishes or is
 * cancelled. Each task makes its network call in doInBackground and updates the UI in
 * onPostExecute on the main thread.
 */
package app.billing.autopay;

import app.electric.payment.InquireErrorClickListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.RemindListAdapter;
import app.text.LocalizedText;
import app.util2.AppUtils;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;

public class WaterRemindFragment extends Fragment {
    /**
     * Used as the log tag by InquireWaterTask when it logs the raw inquiry output and exceptions.
     */
    public static String TAG = WaterRemindFragment.class.getName();
    /**
     * Kept across view destruction so that onCreateView can return the same inflated view again;
     * onDestroyView detaches it from its old parent to make that possible.
     */
    public View rootView;
    /**
     * Shared by RecentRemindTask and InquireWaterTask, which call it without a null check, so it
     * must exist before either task starts. CheckBillTask and RegisterPackageTask declare their
     * own field with this name, which hides this one inside them.
     */
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    /**
     * Read by InquireWaterTask for the company name and search query, and by CheckBillTask for the
     * company code, so it has to be set before an inquiry or bill check completes.
     */
    public WaterCompany waterCompany;
    public View recentLayout;
    public View emptyLayout;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    /**
     * Read from the "AUTOPAY" argument. It decides whether list items are clickable and whether
     * inquiry results lead to the auto-pay confirmation dialogs.
     */
    public boolean autoPay = false;

    /**
     * Holds the registration task while it runs; RegisterPackageTask sets it back to null in both
     * onPostExecute and onCancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * The same list object is handed to every adapter built here and is refilled in place on each
     * successful reminder response, so keep the clear-then-addAll pattern rather than reassigning
     * the field.
     */
    public List<RemindItem> remindItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_step_one_new_history_uiv3, container, false);

            recyclerView = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both the list and the empty state start hidden, so neither flashes before
            // refreshView or the reminder response decides which one to show.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);

            // When there are no arguments, or reading them throws, autoPay stays false. Because
            // this is inside the first-inflation block, the flag is read only once per fragment
            // instance.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    /**
     * Runs on every onResume, so the screen follows login changes made elsewhere, such as after
     * the login flow. When logged in, it first prepares the empty-state text and button and then
     * fetches reminders; which layout becomes visible is decided later by RecentRemindTask.
     */
    public void refreshView() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only switches the parent's pager to its first page when this
                    // fragment is hosted inside WaterPaymentFragment; in any other host the click
                    // does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof WaterPaymentFragment) {
                        ((WaterPaymentFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });
            String _phone = sessionManager.getPhone();
            String _mail = sessionManager.getEmail();
            String _clientIp = CommonUtils.describeWithSuffix(sessionManager, new StringBuilder(), "");
            String _clientDevice = "";
            // Phone, email and the client IP built from the session go into the request; the first
            // two constructor arguments and the device value are empty strings.
            GetRemindRequest _request = new GetRemindRequest("", "", _phone, _mail, _clientIp, _clientDevice);
            (new RecentRemindTask(_request)).execute(new String[0]);
        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view matters: Android throws IllegalStateException when a view that
        // still has a parent is added to a new container, which would happen the next time
        // onCreateView returns rootView.
        if (rootView != null) {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is created lazily here, before refreshView can start RecentRemindTask, whose
        // onPreExecute shows it.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());

        refreshView();
    }

    /**
     * Fetches the user's recent reminder list in the background, keeps only the water items, and
     * switches between the list and the empty state.
     */
    public class RecentRemindTask extends AsyncTask<String, String, String> {
        public final WaterRemindFragment fragment = WaterRemindFragment.this;
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest _request) {
            this.request = _request;
        }

        /**
         * Runs off the main thread and returns the raw JSON text from RemindServiceCommon; an
         * empty or null result is handled as a busy system in onPostExecute.
         */
        public String doInBackground(String... keys) {
            return RemindServiceCommon.getRecentList(this.request);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * The dialog is dismissed before being shown again, so a dialog still open from an earlier
         * task is reused rather than stacked. Exceptions, such as from a window that is no longer
         * attached, are swallowed.
         */
        public void onPreExecute() {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            } catch (Exception e) {

            }
        }

        public void onPostExecute(String out) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
            // A null or empty body means no usable answer, so a busy-system dialog is shown and
            // the current layout visibility is left unchanged.
            if (TextUtils.isEmpty(out)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RemindBusyClickListener()));
                dialog.showDialog();
            } else {

                try {
                    Gson convertHelper = new Gson();
                    GetRemindResponse _response = convertHelper.fromJson(out, GetRemindResponse.class);
                    // A response with no error code, or a code not handled below, produces no
                    // dialog and no layout change; parse exceptions are swallowed the same way.
                    if (_response != null && _response.getErrorCode() != null) {
                        if (_response.getErrorCode().equalsIgnoreCase("00")) {

                            List<RemindGroupItems> remindGroupItems = _response.getRemindGroupItems();
                            List<RemindItem> eReminds = new ArrayList<>();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                // Each group is processed independently. For example, a group with
                                // count "2" holding items whose provinceId is "WATER" and
                                // "ELECTRIC" adds only the first item. A group with count "0", an
                                // empty count, or a null or empty item list adds nothing. A
                                // non-numeric count throws NumberFormatException, which is caught
                                // for that group alone.
                                for (RemindGroupItems _group : remindGroupItems) {
                                    String _size = _group.getCount();
                                    try {
                                        if (!TextUtils.isEmpty(_size)) {
                                            int number = Integer.valueOf(_size);
                                            if (number > 0) {
                                                List<RemindItem> _listItems = _group.getListItems();
                                                if (_listItems != null && _listItems.size() > 0) {
                                                    for (RemindItem _child : _listItems) {
                                                        // Group-level service code, provider code and group
                                                        // name are copied onto each child before filtering,
                                                        // so kept items carry what the item click later
                                                        // needs to build the inquiry request.
                                                        _child.setServiceCode(_group.getServiceCode());
                                                        _child.setServiceProviderCode(_group.getServiceProviderCode());
                                                        _child.setGroupName(_group.getGroupName());
                                                        // The comparison ignores case, so "water" and
                                                        // "WATER" both match; a null provinceId excludes the
                                                        // item.
                                                        boolean isWater = ((_child.getProvinceId() != null) && (
                                                                _child.getProvinceId().equalsIgnoreCase("WATER")));
                                                        if (isWater) {
                                                            eReminds.add(_child);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                // remindItems is replaced with this response's water items, even
                                // when there are none, and then decides the visibility check below.
                                if (remindItems != null) {
                                    remindItems.clear();
                                    remindItems.addAll(eReminds);
                                }
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    RemindListAdapter adapter;
                                    // In auto-pay mode the adapter gets a click listener and the
                                    // flag; otherwise it is built from the items alone.
                                    if (autoPay) {
                                        adapter = new RemindListAdapter(getContext(), remindItems, new RemindListAdapter.ItemClickListener() {
                                            @Override
                                            public void onItemClick(RemindItem item) {
                                                // InquireWaterTask shows the dialog without checking
                                                // it, so it is created here if onResume has not yet
                                                // done so.
                                                if (loadingDialog == null) {
                                                    loadingDialog = new LoadingDialog(getContext());
                                                }
                                                String _mail = item.getCustomerEmail();
                                                if (TextUtils.isEmpty(_mail)) {
                                                    _mail = "";
                                                }
                                                // The inquiry sends only the payment code, provider
                                                // and service; email, province and issue go nowhere.
                                                String _provinceCode = "";
                                                String _issue = "";
                                                InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE", "1.0.6", "2380", item.getServiceCode(), item.getServiceProviderCode(), item.getCustomerPaymentCode(),
                                                        "1", "", "", "", "");

                                                (new InquireWaterTask(request)).execute(new String[0]);
                                            }
                                        }, autoPay);
                                    } else {
                                        adapter = new RemindListAdapter(getContext(), remindItems);
                                    }

                                    // A new adapter is built and attached for every successful
                                    // response rather than updating the existing one.
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (_response.getErrorCode().equalsIgnoreCase("112") ||
                                _response.getErrorCode().equalsIgnoreCase("102") ||
                                _response.getErrorCode().equalsIgnoreCase("111") ||
                                _response.getErrorCode().equalsIgnoreCase("900")
                        ) {
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LocalizedErrorDialogClickListener(this)));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Runs a bill inquiry for one tapped reminder and turns the result into an auto-pay
     * confirmation, a message dialog, or navigation to the second payment step.
     */
    public class InquireWaterTask extends AsyncTask<String, String, String> {
        public final WaterRemindFragment owner = WaterRemindFragment.this;
        public InquirePartnerWaterRequest request;

        public InquireWaterTask(InquirePartnerWaterRequest _request) {
            this.request = _request;
        }

        public String doInBackground(String... keys) {

            // Reads only the payment code, provider id and service id from the stored request and
            // passes an empty fourth argument; the raw output is logged before it is returned.
            String result = FenbeNoApiClient.inquireBillForMnp(this.request.getPAYMENTCODE(), this.request.getSERVICEPROVIDERID(), this.request.getSERVICEID(), "");
            CommonUtils.logConcat("------OUT = ", result, TAG, 3);
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Depends on the outer loadingDialog already existing; the item click creates it when
            // needed.
            loadingDialog.show();
        }

        public void onPostExecute(String out) {
            loadingDialog.dismiss();

            // Null or empty output counts as a busy system, matching RecentRemindTask.
            if (out == null || "".equalsIgnoreCase(out)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireEmptyClickListener()));
                dialog.showDialog();
            } else {

                try {
                    Gson convertHelper = new Gson();
                    // The body is parsed as InquirePartnerElectricResponse; this type also
                    // supplies the service code, customer name and bill amount used below.
                    InquirePartnerElectricResponse response = convertHelper.fromJson(out, InquirePartnerElectricResponse.class);
                    if (response != null) {
                        // A parsed response without a response code ends the task silently, with
                        // no dialog shown.
                        if (response.getResponseCode() == null) {
                            return;
                        }

                        if (response.getResponseCode().equalsIgnoreCase("00")) {

                            // In auto-pay mode a successful inquiry goes straight to the
                            // registration confirmation and returns, so the bill-amount check and
                            // navigation below do not run.
                            if (autoPay) {
                                AppUtils.showAutoPayConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        response.getServiceCode(), waterCompany.getCompanyName(), request.getPAYMENTCODE(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(),
                                        new WaterRemindBillDueAutoPayCallback(this, response));
                                return;
                            }

                            // The comparison is an exact string match: a bill amount of "0" shows
                            // the no-bill dialog, but "0.00" or a null amount falls through to the
                            // payment step.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RequireNonNullClickListener(this)));
                                dialog.showDialog();

                            } else {
                                // The next step receives the whole response, the company and the
                                // payment code returned by the server. The transaction replaces
                                // the activity's R.id.fragment container and is added to the back
                                // stack, so Back returns here. commitAllowingStateLoss allows the
                                // commit even after the activity has saved its state.
                                Fragment fragment = new WaterPaymentStepTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", response);
                                bundle.putSerializable("waterCompany", waterCompany);
                                bundle.putString("customerId", response.getPaymentCode());
                                fragment.setArguments(bundle);

                                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commitAllowingStateLoss();
                            }
                        } else {
                            // The message is chosen before the dialog branch. "23" gets fixed
                            // text, "-99" uses the server description, codes missing from
                            // ApiConstants.serviceMessages get the company search query plus a
                            // fixed suffix, and the rest use the mapped text. For example, an
                            // unmapped code with search query "X" produces "X không tồn tại.".
                            String mess = null;
                            if (response.getResponseCode().equals("23")) {
                                mess = "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau";
                            } else if (response.getResponseCode().equals("-99")) {
                                mess = response.getDescription();
                            } else if (ApiConstants.serviceMessages.get(response.getResponseCode()) == null) {
                                mess = waterCompany.getCompanySearchQuery() + " không tồn tại.";
                            } else {
                                mess = ApiConstants.serviceMessages.get(response.getResponseCode());
                            }

                            // In auto-pay mode, codes "08" and "19" still lead to the registration
                            // confirmation, this time with the no-bill callback. Outside auto-pay,
                            // "08" gets the no-bill dialog and every other code shows the chosen
                            // message.
                            if (autoPay && (response.getResponseCode().equalsIgnoreCase("08") || response.getResponseCode().equalsIgnoreCase("19"))) {
                                AppUtils.showAutoPayConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        response.getServiceCode(), waterCompany.getCompanyName(), request.getPAYMENTCODE(), response.getNameCustomer(), waterCompany.getCompanySearchQuery(),
                                        new WaterRemindNoBillAutoPayCallback(this, response));
                            } else if (response.getResponseCode().equalsIgnoreCase("08")) {

                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OuterRefClickListener(this)));
                                dialog.showDialog();
                            } else {

                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitleText("Thông Báo");
                                // Unlike the other dialogs, this one sets its text through
                                // setMessageText rather than through messageView directly.
                                dialog.setMessageText(mess);
                                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireErrorClickListener(this)));
                                dialog.showDialog();
                            }
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireBusyClickListener()));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building dialogs, including a missing
                    // waterCompany, is logged and no dialog is shown.
                    CommonUtils.logException(e, CommonUtils.newBuilder(" exception = "), TAG, 3);
                }
            }
        }
    }

    /**
     * Checks whether a bill can be registered for auto-pay. On success it builds the registration
     * request and hands it to RegisterPackageTask; other codes lead to confirmation, session or
     * error dialogs.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final WaterRemindFragment fragment = WaterRemindFragment.this;
        public long accountId;
        public String paymentCode;
        public String serviceCode;
        public String customerPhone;

        /**
         * Each task builds its own loading dialog when it is constructed, using getActivity(), so
         * the task has to be created while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long accountId, String paymentCode, String serviceCode, String customerPhone) {
            this.accountId = accountId;
            this.paymentCode = paymentCode;
            this.serviceCode = serviceCode;
            this.customerPhone = customerPhone;

        }

        @Override
        public CheckBillResponse doInBackground(String... keys) {
            String out = null;

            // Sends the account id, the payment code and the session's wallet id; the response is
            // parsed here in the background, so onPostExecute receives an object or null.
            out = AppUtils.checkBill(accountId, paymentCode, SessionManager.getInstance(getActivity()).getWalletId());

            CheckBillResponse _response = null;
            try {
                Gson convertHelper = new Gson();
                // On a parse failure the error is logged and null is returned, which onPostExecute
                // treats as a busy system.
                _response = convertHelper.fromJson(out, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return _response;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(CheckBillResponse _response) {
            loadingDialog.dismiss();

            if (_response != null && _response.getErrorCode() != null) {
                if (_response.getErrorCode().equalsIgnoreCase("00")) {
                    // The request is built from a new request id, the current time text with all
                    // colons removed and trimmed, the session phone and wallet id, the payment
                    // code, the service code, the company code and the customer phone, together
                    // with fixed literal values.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(CommonUtils.buildRequestId(new StringBuilder(), ""),
                            CommonUtils.currentTimeText("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "8", "" + SessionManager.getInstance(getActivity()).getWalletId(),
                            1,
                            paymentCode,
                            "APP",
                            0L, 0L, serviceCode, waterCompany.getCompanyCode(), customerPhone);
                    // The started task is kept in the fragment's registerTask; RegisterPackageTask
                    // clears it again when it finishes or is cancelled.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (_response.getErrorCode().equalsIgnoreCase("35")) {
                    TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }
                    CommonUtils.setButtonText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new LocalizedAutoPayNavClickListener(this)));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new LocalizedRegisterPackageClickListener(this)));
                    dialog.showDialog();
                } else if (_response.getErrorCode().equalsIgnoreCase("112") ||
                        _response.getErrorCode().equalsIgnoreCase("111") ||
                        _response.getErrorCode().equalsIgnoreCase("102") ||
                        _response.getErrorCode().equalsIgnoreCase("900")
                ) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new AutoPaySessionExpiredCallback(this)));
                    dialog.showDialog();
                } else if (_response.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("Đồng Ý");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    String mess = _response.getErrorDescription() != null ? _response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(mess);
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new AutoPayFailedCallback(this)));
                    dialog.showDialog();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("Đóng");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                    String mess = _response.getErrorDescription() != null ? _response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(mess);
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillErrorCallback()));
                    dialog.showDialog();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillBusyCallback()));
                dialog.showDialog();
            }
        }

        /**
         * Dismisses only this task's own dialog, the one it showed in onPreExecute.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the auto-pay registration request and shows the success, session-expired or error
     * result.
     */
    public class RegisterPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final WaterRemindFragment fragment = WaterRemindFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest _request) {
            this.request = _request;
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... keys) {
            String out = null;
            RegisterMemberPackageResponse response = null;
            // The request object is sent as is; the returned text is parsed in the background, and
            // a parse failure is logged and becomes a null result.
            out = AppUtils.registerMemberPackage(this.request);

            try {
                Gson convertHelper = new Gson();
                response = convertHelper.fromJson(out, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse _response) {
            // registerTask is cleared before any result handling, so a new registration can be
            // stored whatever the outcome, including the error paths.
            registerTask = null;
            loadingDialog.dismiss();

            if (_response != null && _response.getErrorCode() != null) {
                // Success shows a dialog with a green button whose listener receives this task.
                if (_response.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Đăng Ký Thành Công");

                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }

                    dialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DialogOkClickListener(this)));
                    dialog.showDialog();
                } else if (_response.getErrorCode().equalsIgnoreCase("112") ||
                        _response.getErrorCode().equalsIgnoreCase("111") ||
                        _response.getErrorCode().equalsIgnoreCase("102") ||
                        _response.getErrorCode().equalsIgnoreCase("900")
                ) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new WaterRetryCallback(this)));
                    dialog.showDialog();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.okButton != null) {
                        dialog.okButton.setText("Đồng Ý");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    String mess = _response.getErrorDescription() != null ? _response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!";
                    dialog.setMessageText(mess);
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                    dialog.showDialog();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                String mess = "Hệ thống đang bận, vui lòng thử lại!";
                dialog.setMessageText(mess);
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpActionCallback()));
                dialog.showDialog();
            }
        }

        /**
         * Cancelling also releases registerTask and dismisses the dialog, matching what
         * onPostExecute does on completion.
         */
        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }
    }
}
