/*
 * Lists the signed-in user's recent bill lookups and runs the network steps that follow as
 * AsyncTasks. Each task shows a loading dialog and turns the response code into a screen change or
 * a one-button message. Every resume calls refreshRecentList, which either shows a login prompt or
 * starts RecentListTask, whose result refills recentItems and chooses between the recent and empty
 * layouts. InquireTask looks up one bill and opens the detail fragment, or opens an autopay
 * confirm sheet when autoPayMode came from the AUTOPAY argument. CheckBillTask vets a bill for
 * autopay and on success builds the request that RegisterAutoPayTask sends. The tasks share the
 * fragment's province, inquireId and task fields, and four response codes from any task mark the
 * session logged out.
 */
package app.bill.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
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

import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.ReminderAdapter;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BillPaymentTabHistoryFragment extends Fragment {

    /**
     * Null until the first onResume, which creates it before calling refreshRecentList, so the
     * first RecentListTask always finds a dialog to show.
     */
    public LoadingDialog loadingDialog;

    public RecyclerView recyclerView;
    public View recentLayout, emptyLayout;
    /**
     * noteText and actionButton get new text and a new click listener on every refreshRecentList
     * call, so what they show and do follows the login state read at the last resume.
     */
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;

    /**
     * Never reassigned in this class. A successful refresh clears and refills this same object, so
     * any adapter that already holds it sees the new contents.
     */
    public List<RemindItem> recentItems = new ArrayList<RemindItem>();
    /**
     * Stays false unless the AUTOPAY argument is true. It is passed to every ReminderAdapter and
     * also picks InquireTask's branch for response codes "00" and "08".
     */
    public boolean autoPayMode = false;

    /**
     * The public no-argument constructor lets the framework re-create the fragment by reflection,
     * so configuration must come through getArguments rather than constructor parameters.
     */
    public BillPaymentTabHistoryFragment() {

    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView and returned again on later calls, so the views
        // and listeners set up here survive a view re-creation. Only the first call reads the
        // AUTOPAY argument and wires the views.
        if (rootView == null) {
            // attachToRoot is false because the framework attaches the returned view to the
            // container itself, and attaching it here as well would give it a parent twice.
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);

            // An exception while reading the arguments is swallowed, which leaves autoPayMode at
            // its default of false.
            try {
                if (getArguments() != null) {
                    // getBoolean returns false when the key is absent. The value decides whether a
                    // successful inquiry opens the autopay sheet instead of the bill details.
                    autoPayMode = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            // The list uses a plain vertical LinearLayoutManager. The adapter is attached only
            // later, when a refresh yields at least one item, so until then the RecyclerView has
            // no adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);

            // Both layouts stay hidden until refreshRecentList or the request result decides which
            // one applies.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            actionButton = (UIV3TextTransparentButton) rootView.findViewById(R.id.button);
            // The button's outline and text colour are set once, at first inflation. Later
            // refreshes change only its text and its click listener.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A cached rootView is still attached to its old container after the view is destroyed.
        // It is detached here so the next onCreateView can hand the same view back without it
        // already having a parent. Only rootView is removed from that parent, so its other
        // children stay.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared dialog is created lazily on the first resume, once a context exists. Only
        // RecentListTask uses it, while the other tasks create their own.
        if (loadingDialog == null) {
            // getContext() is non-null while the fragment is resumed, so the dialog is always
            // built against a live context.
            loadingDialog = new LoadingDialog(getContext());
        }
        // Every resume starts a fresh recent-list request, including a return from login or from
        // another tab.
        refreshRecentList();
    }

    /**
     * The province is shared by all tasks for its id and name. It starts as a new Province and is
     * not set anywhere in this class.
     */
    public Province province = new Province();

    public InquireTask inquireTask = null;
    /**
     * Starts empty. It is overwritten with the response's inquire id each time an inquiry returns
     * a non-empty bill detail list outside autopay mode.
     */
    public String inquireId = "";

    /**
     * The login state picks the mode. When logged in, the empty-state texts are prepared for a
     * possible empty result and the request is started. When logged out, the empty layout with a
     * login button is shown and no request is made.
     */
    public void refreshRecentList() {
        // The session is read fresh on every refresh, so a login or logout since the last resume
        // switches the branch taken here.
        SessionManager s = SessionManager.getInstance(getActivity());
        if (s.isLoggedIn()) {
            // The empty-state text and button are prepared before the request even though the
            // empty layout stays hidden. Only an empty or missing result from RecentListTask makes
            // them visible.
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            // Each logged-in refresh replaces the button's previous listener with a new one, so a
            // login-button listener from an earlier logged-out refresh does not survive.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button only switches tabs when the parent is a BillPaymentTabFragment,
                    // moving its pager to the first page.
                    if (getParentFragment() != null && getParentFragment() instanceof BillPaymentTabFragment) {
                        ((BillPaymentTabFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });

            String phone = s.getPhone();
            String email = s.getEmail();
            String walletId = PaymentHelper.describeWithSuffix(s, new StringBuilder(), "");
            String transactionCode = "";
            String serviceCode = "";
            String nameAppName = "";
            // The transaction code, service code and app name are sent empty. Only phone, email
            // and wallet id identify the request.
            GetRemindRequest request = new GetRemindRequest(transactionCode, serviceCode, phone, email, walletId, nameAppName);
            // The task takes no parameters. Everything it needs is in the request passed to the
            // constructor.
            new RecentListTask(request).execute(new String[0]);
        } else {
            // The recent layout is hidden even when recentItems still holds lookups from an
            // earlier logged-in refresh, so old entries are not left on screen after a logout.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * Fetches the recent lookups in the background and fills the list on the main thread. Only
     * items whose service code is "1" are kept.
     */
    public class RecentListTask extends AsyncTask {
        /**
         * Exposes the enclosing fragment to the objects that receive this task, namely the select
         * listener and the error listeners built in onPostExecute.
         */
        public final BillPaymentTabHistoryFragment fragment = BillPaymentTabHistoryFragment.this;
        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            try {
                if (loadingDialog != null) {
                    // A dialog that is already showing is dismissed before being shown again, so
                    // repeated resumes do not leave two spinners. Any exception here is ignored,
                    // so the request still runs.
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    loadingDialog.showLoading();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            // Returns the raw JSON string, which may be null or empty. It is parsed in
            // onPostExecute.
            return RemindServiceCommon.getRecentList(this.request);
        }

        @Override
        public void onCancelled() {
            // This runs instead of onPostExecute when the task is cancelled, so for a cancelled
            // task it is the only place the dialog is dismissed.
            loadingDialog.dismiss();
        }


        @Override
        public void onPostExecute(Object result) {
            String json = (String) result;
            try {
                // The dismiss is wrapped in its own try, so a failure here still lets the result
                // be handled below.
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            // Both try blocks swallow every exception. A failure anywhere below leaves the dialogs
            // and layouts as they were at that point.
            try {
                GetRemindResponse getRemindResponse = null;
                try {
                    // On an empty result, only the busy dialog is shown. The list and layouts keep
                    // their previous state.
                    if (TextUtils.isEmpty((String) result)) {
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                        oneButtonDialog.setTitleText("Thông Báo");
                        if (oneButtonDialog.messageView != null)
                            oneButtonDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                                new RecentListErrorListener()));
                        oneButtonDialog.showDialog();
                    } else {
                        Gson gson = new Gson();
                        // A malformed JSON string throws here and ends in the inner catch with no
                        // dialog at all. The previous list stays visible.
                        Object o = gson.fromJson(json, (Type) GetRemindResponse.class);
                        // wrap returns a non-primitive class unchanged, so this is a plain checked
                        // cast of the Gson result.
                        getRemindResponse = Primitives.wrap(GetRemindResponse.class).cast(o);

                        // A null parse result, or a response without an error code, falls through
                        // with no dialog and no layout change.
                        if (getRemindResponse != null && getRemindResponse.getErrorCode() != null) {

                            // Only "00" updates the list, and the four codes below force a logout.
                            // Any other code leaves both layouts exactly as they were.
                            if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                                List<RemindGroupItems> listRemindGroupItems = getRemindResponse.getRemindGroupItems();
                                // Items are gathered into a temporary list first, so recentItems
                                // is touched only after every group has been scanned.
                                ArrayList<RemindItem> tmpRecentItems = new ArrayList<RemindItem>();
                                // An empty or missing group list shows the empty layout, but
                                // recentItems is not cleared.
                                if (listRemindGroupItems != null && listRemindGroupItems.size() > 0) {
                                    // Groups are scanned in response order and their items keep
                                    // that order, so the list shows the kept items group by group.
                                    for (RemindGroupItems items : listRemindGroupItems) {
                                        String count = items.getCount();
                                        // TextUtils.isEmpty is true for both null and "", so a
                                        // group without a count is skipped before any parsing is
                                        // tried.
                                        if (!TextUtils.isEmpty(count)) {
                                            // A group with an invalid count or item is skipped
                                            try {
                                                // The count must parse to a positive integer. A
                                                // group with "0" or "-1" is skipped without looking
                                                // at its items.
                                                if (Integer.valueOf(count).intValue() > 0) {
                                                    // The count only gates the group, and the number of
                                                    // items added comes from the item list. For example,
                                                    // a count of "3" with five items whose group code is
                                                    // "1" adds all five.
                                                    List<RemindItem> listRemindItems = items.getListItems();
                                                    if (listRemindItems != null && listRemindItems.size() > 0) {
                                                        // Each item is changed in place before the filter,
                                                        // so even items that are not kept end up carrying
                                                        // their group's codes and name.
                                                        for (RemindItem remindItem : listRemindItems) {
                                                            // The group's codes and name are copied onto each
                                                            // item before the filter below, because the filter
                                                            // reads the item's service code. So a group whose
                                                            // service code is "1" contributes all of its items,
                                                            // and any other group contributes none. A null group
                                                            // service code throws on the comparison, and the
                                                            // catch drops the rest of that group.
                                                            remindItem.setServiceCode(items.getServiceCode());
                                                            remindItem.setServiceProviderCode(items.getServiceProviderCode());
                                                            remindItem.setGroupName(items.getGroupName());
                                                            if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                                                                tmpRecentItems.add(remindItem);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    // recentItems is replaced with what this response produced, so
                                    // a response that leaves nothing clears the previous list.
                                    if (recentItems != null) {
                                        recentItems.clear();
                                        recentItems.addAll(tmpRecentItems);
                                    }
                                    if (recentItems != null && recentItems.size() > 0) {
                                        recentLayout.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);

                                        // A new adapter is built on every successful refresh and
                                        // holds the same recentItems list object that is cleared
                                        // and refilled above.
                                        ReminderAdapter adapter = new ReminderAdapter(getContext(),
                                                recentItems,
                                                new BillPaymentTabRemindSelectListener(this), autoPayMode);
                                        // A fresh adapter is set on every successful non-empty
                                        // refresh, which rebinds the whole list instead of
                                        // notifying the old adapter.
                                        recyclerView.setAdapter(adapter);

                                    } else {
                                        recentLayout.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else if (getRemindResponse.getErrorCode().equalsIgnoreCase("112")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("102")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("111")
                                    || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                                // Session expired: log out and ask to log in again
                                SessionManager.getInstance(getActivity()).setLoggedIn(false);


                                // The dialog is built after the session flag is cleared, so any
                                // refreshRecentList started from its listener takes the logged-out
                                // branch.
                                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitleText("Thông Báo");
                                if (oneButtonDialog.messageView != null)
                                    oneButtonDialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                                        new RecentSessionExpiredListener(this)));

                                oneButtonDialog.showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Looks up a bill. On "00" it opens the bill details, or the autopay sheet in autopay mode.
     * "08" is treated as already paid, and any other code shows a mapped message.
     */
    public class InquireTask extends AsyncTask {
        public final BillPaymentTabHistoryFragment owner = BillPaymentTabHistoryFragment.this;
        public final String serviceType, customerId;
        public String provinceId;
        /**
         * Each inquiry owns its own loading dialog, built from getContext() when the task is
         * constructed. The task therefore has to be created while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        /**
         * All four arguments must be non-null, because each one is trimmed.
         */
        public InquireTask(String provinceId, String customerId, String serviceType, String paymentCode) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            paymentCode.trim();
        }

        @Override
        public void onPreExecute() {
            // The dialog shows before the background request. It is dismissed either in
            // onCancelled or at the top of onPostExecute, whichever runs.
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // FenbeNoApiClient is called with the trimmed customer id, province id and service
            // type, plus an empty fourth argument. The raw response string, which may be null, is
            // returned unparsed.
            String result = FenbeNoApiClient.inquireBillForMnp(this.customerId, this.provinceId,
                    this.serviceType, "");
            // String.valueOf turns a null result into the text "null", so logging never throws on
            // a missing response.
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onCancelled() {
            // inquireTask is cleared both on cancel and on completion, so it does not keep
            // pointing at a finished task.
            inquireTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            String json = (String) result;
            inquireTask = null;
            loadingDialog.dismiss();

            // With the non-short-circuit |, both sides are evaluated. "".equalsIgnoreCase(null)
            // returns false, so a null json safely takes this branch.
            if (json == null | "".equalsIgnoreCase(json)) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitleText("Thông Báo");
                if (oneButtonDialog.messageView != null)
                    oneButtonDialog.messageView.setText("Không tìm thấy dữ liệu");
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                // Null and empty responses close through EmptyResponseListener. An unparseable one
                // shows the same text but closes through InvalidResponseListener.
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                        new EmptyResponseListener()));
                oneButtonDialog.showDialog();
            } else {
                InquireResponseV2 inquireResponse = null;
                try {
                    Gson gson = new Gson();
                    // A parse failure is logged and leaves inquireResponse null, which shows the
                    // not-found dialog below with its own listener.
                    Object o = gson.fromJson(json, (Type) InquireResponseV2.class);
                    inquireResponse = Primitives.wrap(InquireResponseV2.class).cast(o);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (inquireResponse == null) {
                    final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitleText("Thông Báo");
                    if (oneButtonDialog.messageView != null)
                        oneButtonDialog.messageView.setText("Không tìm thấy dữ liệu");
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                            new InvalidResponseListener()));
                    oneButtonDialog.showDialog();
                } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();

                    // In autopay mode no bill screen opens. The confirm sheet is shown and this
                    // method returns before the bill amount is checked.
                    if (autoPayMode) {
                        // Gọi bên payment bật thông tin thanh toán tự động lên
                        String customerShowId = customerId;

                        // The payment code, when present and non-empty, replaces customerId as the
                        // shown id. For example, customerId "A1" with payment code "" still shows
                        // "A1".
                        try {
                            if (inquireResponse != null && inquireResponse.getPaymentCode() != null &&
                                    !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                customerShowId = inquireResponse.getPaymentCode();
                            }
                        } catch (Exception ex) {

                        }
                        // The sheet gets the fragment's province id, not this task's provinceId
                        // field, along with the shown id and customer name. The accept callback
                        // receives this task, the shown id and the whole response.
                        AppUtils.showAutopayConfirmSheet(getContext(),
                                "Đăng Ký Thanh Toán Tự Động ",
                                inquireResponse.getServiceCode(),
                                province.getProvinceId(),
                                customerShowId,
                                inquireResponse.getNameCustomer(),
                                new BillHistory2CheckBillAcceptCallback(this, customerShowId,
                                        inquireResponse));
                        return;
                    }

                    // The order matters here. The raw billDetails field is parsed as BillDetailV2
                    // entries first, and only then replaced by the converted BillDetail list.
                    // Swapping these steps would parse the already-converted list.
                    if (inquireResponse != null && inquireResponse.getBillAmount() != null) {
                        // A plain class literal cannot carry the List element type through Java's
                        // generic erasure, so the full generic Type is taken from
                        // BillDetailV2ListType for Gson.
                        Type type = new BillDetailV2ListType().getType();
                        // When Gson returns null, the loop is skipped and the converted list stays
                        // empty. That empty list then leads to the already-paid dialog below.
                        List<BillDetailV2> billDetails = new Gson().fromJson(inquireResponse.billDetails, type);

                        ArrayList<BillDetail> convertedDetails = new ArrayList<BillDetail>();
                        if (billDetails != null) {
                            for (BillDetailV2 billDetail : billDetails) {
                                BillDetail billDetailItem = new BillDetail();
                                // convertedDetails is passed only to this helper, so whatever the
                                // helper appends decides whether the bill screen or the
                                // already-paid dialog follows.
                                PaymentHelper.fillBillDetail(billDetail, billDetailItem, convertedDetails, billDetailItem);
                            }
                        }

                        inquireResponse.setBillDetails(convertedDetails);


                        // A null detail list and an empty one both show the already-paid message,
                        // but each closes through a different listener.
                        if (inquireResponse.getBillDetails() != null) {
                            if (inquireResponse.getBillDetails().size() > 0) {
                                // inquireId is kept on the fragment and is also passed to the
                                // detail screen under billingInquireResponse.
                                inquireId = inquireResponse.getInquireId();
                                InquireResponse inquireResponseOld = new InquireResponse();
                                // Only the bill amount is copied here by hand. The remaining
                                // fields are left to PaymentHelper.fillInquireResponse, whose
                                // return value is the detail fragment that gets opened.
                                inquireResponseOld.setBillAmount(inquireResponse.getBillAmount());

                                BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(inquireResponseOld, customerId, inquireResponse, inquireResponse);

                                Bundle args = new Bundle();
                                StringBuilder provinceNameBuilder = PaymentHelper.builderOf("VNPT ");
                                // The province name is written under "provinceName" from a builder
                                // seeded with a fixed prefix, read from the shared province rather
                                // than from this task.
                                PaymentHelper.putProvinceName(province, provinceNameBuilder, args, "provinceName");
                                // This is the task's own trimmed provinceId, which may differ from
                                // province.getProvinceId() used by the autopay sheet in the branch
                                // above.
                                args.putString("provinceId", provinceId);
                                args.putString("serviceType", serviceType);
                                args.putString("serviceName", "Thanh toán cước viễn thông");
                                args.putString("customerId", customerId);
                                // Only the InquireResponse built above is passed on, and
                                // putSerializable requires that type to be Serializable.
                                args.putSerializable("inquireResponse", inquireResponseOld);
                                args.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(args);

                                // getActivity() is dereferenced, so the fragment must still be
                                // attached when this task finishes.
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(),
                                        null, R.id.fragment, fragment, null);
                            } else {
                                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitleText("Thông Báo");
                                if (oneButtonDialog.messageView != null)
                                    oneButtonDialog.messageView.setText("Hóa đơn đã được thanh toán!");
                                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                                        new BillPaidListener(this)));
                                oneButtonDialog.showDialog();
                            }
                        } else {
                            final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitleText("Thông Báo");
                            if (oneButtonDialog.messageView != null)
                                oneButtonDialog.messageView.setText("Hóa đơn đã được thanh toán!");
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                                    new BillDetailsMissingListener(this)));
                            oneButtonDialog.showDialog();
                        }
                    } else {
                        // This is reached on "00" outside autopay mode when getBillAmount is null.
                        // In that case the bill details are never parsed.
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitleText("Thông Báo");

                        if (oneButtonDialog.messageView != null)
                            oneButtonDialog.messageView.setText("Không tìm thấy dữ liệu");

                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                                new NoBillAmountListener()));
                        oneButtonDialog.showDialog();
                    }
                } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {


                    // In autopay mode "08" behaves exactly like "00", with the same shown-id
                    // choice and the same confirm sheet. Otherwise it goes straight to the
                    // already-paid dialog without parsing any bill details.
                    if (autoPayMode) {
                        // Gọi bên payment bật thông tin thanh toán tự động lên
                        String customerShowId = customerId;

                        try {
                            if (inquireResponse != null && inquireResponse.getPaymentCode() != null &&
                                    !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                customerShowId = inquireResponse.getPaymentCode();
                            }
                        } catch (Exception ex) {

                        }
                        AppUtils.showAutopayConfirmSheet(getContext(),
                                "Đăng Ký Thanh Toán Tự Động ",
                                inquireResponse.getServiceCode(),
                                province.getProvinceId(),
                                customerShowId,
                                inquireResponse.getNameCustomer(),
                                new BillHistory2CheckBillAcceptCallback(this, customerShowId,
                                        inquireResponse));
                        return;
                    }


                    final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitleText("Thông Báo");
                    if (oneButtonDialog.messageView != null)
                        oneButtonDialog.messageView.setText("Hóa đơn đã được thanh toán!");
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                            new AlreadyPaidListener(this)));
                    oneButtonDialog.showDialog();

                } else {
                    final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitleText("Thông Báo");
                    // The text comes from walletMessages keyed by the response code, falling back
                    // to a fixed message when the code has no entry.
                    oneButtonDialog.setMessage(ApiConstants.walletMessages.get(inquireResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(inquireResponse.getResponseCode()));
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                            new InquireErrorListener()));
                    oneButtonDialog.showDialog();
                }
            }
        }
    }

    /**
     * Checks whether the bill can be registered for autopay. "00" starts the registration
     * directly, "35" asks before continuing, and the session codes force a logout.
     */
    public class CheckBillTask extends AsyncTask {
        public final BillPaymentTabHistoryFragment owner = BillPaymentTabHistoryFragment.this;

        /**
         * The dialog is built from getActivity() when the task is constructed, so this task must
         * also be created while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        /**
         * Unlike InquireTask's fields, these are stored exactly as given, without trimming.
         */
        public String serviceType, customerId, paymentCode;
        public long providerId;

        public CheckBillTask(long providerId, String serviceType, String customerId, String paymentCode) {
            this.providerId = providerId;
            this.serviceType = serviceType;
            this.customerId = customerId;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Unlike InquireTask, the response is parsed on the background thread. A parse failure
            // is logged and returns null.
            String result = AppUtils.checkBill(providerId, serviceType, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse checkBillResponse;

            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty result string, and onPostExecute reports
                // that the same way as a parse failure.
                checkBillResponse = gson.fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                checkBillResponse = null;
            }

            return checkBillResponse;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            CheckBillResponse registerMemberPackageResponse = (CheckBillResponse) result;
            loadingDialog.dismiss();


            String defaultNetworkMessage = "Hệ thống đang bận, vui lòng thử lại!";

            // A null response and a response without an error code are both treated as a busy
            // system.
            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                // MessageDialog is used for every CheckBillTask outcome except "35", which needs
                // two buttons and so uses TwoButtonDialog.
                MessageDialog warningDialog = new MessageDialog(getActivity());
                warningDialog.setButtonText(getString(R.string.dialog_ok_button));
                warningDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                warningDialog.setMessage(defaultNetworkMessage);
                warningDialog.button.setOnClickListener(new DialogButtonListener(warningDialog, new WaitAction()));
                warningDialog.showDialog();

            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                // Only the service type, customer id and fragment province come from this task.
                // The other values come from the session or are fixed.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(getActivity()).getPhone(),
                        "6",
                        "" + SessionManager.getInstance(getActivity()).getWalletId(), 1,
                        this.serviceType, "APP", 0L, 0L,
                        this.customerId, province.getProvinceId(), province.getProvinceName());
                // registerTask holds the running registration and is cleared when it finishes or
                // is cancelled.
                registerTask = new RegisterAutoPayTask(request);
                // The request was captured by the constructor, so execute is given an empty array
                // and the task reads no parameters.
                registerTask.execute(new String[0]);

            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("35")) {
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext());
                twoButtonDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                if (twoButtonDialog.messageView != null)
                    twoButtonDialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");

                // The negative button's localized text is set through PaymentHelper, with the
                // dialog passed alongside.
                PaymentHelper.setButtonLocalText("Hủy Bỏ", twoButtonDialog.negativeButton, twoButtonDialog);

                twoButtonDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                // The negative button gets the OpenAutoPayButtonListener, and the positive one
                // gets the register listener.
                twoButtonDialog.negativeButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, new OpenAutoPayButtonListener(this)));
                // The positive button is wrapped in TwoButtonDialog's own PositiveClickListener,
                // while the negative one uses the PositiveClickListener imported from BaseDialog.
                twoButtonDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(twoButtonDialog, new AutoPayRegisterClickListener(this)));

                twoButtonDialog.showDialog();

            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                // Session expired: log out and ask to log in again
                SessionManager.getInstance(getActivity()).setLoggedIn(false);


                MessageDialog warningDialog = new MessageDialog(getActivity());
                // Unlike the busy-system dialog, this one reads its button text and title through
                // getActivity().getString, so the activity must still be present when the result
                // arrives.
                warningDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                warningDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));

                warningDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                warningDialog.button.setOnClickListener(new DialogButtonListener(warningDialog, new CheckBillSessionExpiredListener(this)));
                warningDialog.showDialog();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("34")) {
                // Code "34" differs from the generic else only in its button text and in closing
                // through OpenAutoPayAction instead of PlaceholderAction.
                MessageDialog test = new MessageDialog(getActivity());
                if (test.button != null) {
                    test.button.setText("Đồng Ý");
                    test.button.setVisibility(View.VISIBLE);
                }
                test.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                // The server description is shown when it is present. Otherwise the busy message
                // is shown.
                if (registerMemberPackageResponse.getErrorDescription() != null) {
                    test.setMessage(registerMemberPackageResponse.getErrorDescription());
                } else {
                    test.setMessage(defaultNetworkMessage);
                }

                test.button.setOnClickListener(new DialogButtonListener(test, new OpenAutoPayAction(this)));
                test.showDialog();
            } else {
                // Any other code, including one this class does not know, shows the server's
                // description or the busy message behind a close button.
                MessageDialog test = new MessageDialog(getActivity());
                if (test.button != null) {
                    test.button.setText("Đóng");
                    test.button.setVisibility(View.VISIBLE);
                }
                test.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                if (registerMemberPackageResponse.getErrorDescription() != null)
                    test.setMessage(registerMemberPackageResponse.getErrorDescription());
                else
                    test.setMessage(defaultNetworkMessage);

                test.button.setOnClickListener(new DialogButtonListener(test,
                        new PlaceholderAction()));
                test.showDialog();
            }
        }

    }


    public RegisterAutoPayTask registerTask = null;

    /**
     * Sends the registration request built by CheckBillTask and reports success, session expiry or
     * the server's error text.
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final BillPaymentTabHistoryFragment fragment = BillPaymentTabHistoryFragment.this;

        public RegisterMemberListPackageRequest request;
        /**
         * This dialog is built when CheckBillTask constructs the task in its onPostExecute, so
         * getActivity() is read at that moment, not when the request starts.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The response is parsed off the main thread. A failure leaves null, which
            // onPostExecute reports as a busy system.
            String result = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse registerMemberPackageResponse;

            try {
                Gson gson = new Gson();
                registerMemberPackageResponse = gson.fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                registerMemberPackageResponse = null;
            }

            return registerMemberPackageResponse;
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            RegisterMemberPackageResponse registerMemberPackageResponse = (RegisterMemberPackageResponse) result;

            // registerTask is cleared before the result is examined, on every outcome, just as
            // onCancelled clears it.
            registerTask = null;
            loadingDialog.dismiss();

            String defaultNetworkMessage = "Hệ thống đang bận, vui lòng thử lại!";

            // A null response or missing error code shows the busy message, closing through
            // a listener that finishes the activity.
            if (registerMemberPackageResponse == null || registerMemberPackageResponse.getErrorCode() == null) {
                MessageDialog warningDialog = new MessageDialog(getActivity());
                warningDialog.setButtonText(getString(R.string.dialog_ok_button));
                warningDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                warningDialog.setMessage(defaultNetworkMessage);
                // The cast picks View.OnClickListener as the lambda's target type for
                // DialogButtonListener. getActivity() is read when the button is pressed, not when
                // the dialog is built.
                warningDialog.button.setOnClickListener(new DialogButtonListener(warningDialog, (View.OnClickListener) v -> getActivity().finish()));
                warningDialog.showDialog();

            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {

                // Only the success case uses OneButtonDialog. The failure cases of this task all
                // use MessageDialog.
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitleText("Đăng Ký Thành Công");
                String description = "Bạn đã đăng ký thanh toán tự động thành công.";

                if (oneButtonDialog.messageView != null)
                    oneButtonDialog.messageView.setText(description);

                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                // The success dialog alone uses the green button background.
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog,
                        new AutoPayNavigateClickListener(this)));

                oneButtonDialog.showDialog();
            } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102")
                    || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                // Session expired: log out and ask to log in again
                SessionManager.getInstance(getActivity()).setLoggedIn(false);


                // This is the same session-expiry handling as in CheckBillTask, but the dialog
                // closes through InquiryLoadingDismissCallback, which is given this task.
                MessageDialog warningDialog = new MessageDialog(getActivity());
                warningDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                warningDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));

                warningDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                warningDialog.button.setOnClickListener(new DialogButtonListener(warningDialog, new InquiryLoadingDismissCallback(this)));
                warningDialog.showDialog();
            } else {
                // Các lỗi khác
                MessageDialog test = new MessageDialog(getActivity());
                if (test.button != null) {
                    test.button.setText("Đồng Ý");
                    test.button.setVisibility(View.VISIBLE);
                }
                test.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                // The server's error description is shown when present, otherwise the fixed busy
                // message, in both cases behind an OK button.
                if (registerMemberPackageResponse.getErrorDescription() != null)
                    test.setMessage(registerMemberPackageResponse.getErrorDescription());
                else
                    test.setMessage(defaultNetworkMessage);

                test.button.setOnClickListener(new DialogButtonListener(test,
                        new EmptyCallbackThree()));
                test.showDialog();
            }

        }
    }
}
