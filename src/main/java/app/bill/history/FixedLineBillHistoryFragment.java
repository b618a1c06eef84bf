/*
 * Shows a user's recent bill lookups and drives the follow-up requests for one customer. onResume
 * creates the shared loading dialog and calls loadHistory, which either shows the login prompt or
 * starts GetRecentRemindTask; that task's reply refills recentItems with service-code "1" items
 * and picks the list or the empty layout. CheckBillTask checks a customer and on code "00" starts
 * RegisterAutoPayTask with a request built from the session and mProvince. InquireBillTask parses
 * an inquiry and, according to autoPay, opens either the autopay confirm sheet or the payment
 * detail screen. The tasks read and write the fragment's fields directly, so each must finish
 * while the fragment is attached, and error and status replies end in dialogs whose buttons run
 * callback objects.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionManager;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.ReminderAdapter;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.text.LocalizedText;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recent bill lookups for the logged-in wallet and runs the check, register and inquiry
 * requests that follow from them. Each request runs in its own AsyncTask and reports back through
 * dialogs.
 */
public class FixedLineBillHistoryFragment extends Fragment {
    /**
     * Laid out vertically by a LinearLayoutManager set once in onCreateView; each load with items
     * swaps in a new ReminderAdapter over the same recentItems list.
     */
    public RecyclerView recentList;

    /**
     * Reused across loads; it is cleared and refilled on each successful reply that has groups.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * Non-null after the first onCreateView and never set back to null, so all view lookups run
     * once per fragment instance and later creations reuse the same views and listeners.
     */
    public View rootView;
    /**
     * Only GetRecentRemindTask uses this shared dialog; CheckBillTask, RegisterAutoPayTask and
     * InquireBillTask each declare their own loadingDialog field that hides this one inside them.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from the "AUTOPAY" argument. It is passed to the list adapter and, after an inquiry,
     * chooses between the autopay confirm sheet and the payment detail screen.
     */
    public boolean autoPay = false;
    /**
     * Both start GONE in onCreateView; the logged-out branch of loadHistory and a "00" load reply
     * each make one visible and the other gone, while other replies leave them as they are.
     */
    public View recentLayout, emptyLayout;

    /**
     * Assigned by CheckBillTask when a check reply has code "00", and set back to null by the
     * registration task itself when it finishes or is cancelled.
     */
    public RegisterAutoPayTask mRegisterTask = null;
    /**
     * InquireBillTask sets this back to null as soon as it finishes or is cancelled, before any
     * dialog or navigation.
     */
    public InquireBillTask mInquireBillTask = null;

    /**
     * Overwritten with the reply's inquire id just before the payment detail screen is built, in
     * both the "00" and the "08" non-autopay paths, and passed on under the bundle key
     * "billingInquireResponse".
     */
    public String billingInquireId = "";

    /**
     * noteText and actionButton are reused by every loadHistory call, which rewrites the text and
     * replaces the click listener to match the current login state.
     */
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;

    /**
     * Starts as an empty Province and is only read in this class: its id goes into the
     * registration request and both confirm sheets, its name into the detail screen's bundle.
     */
    public Province mProvince = new Province();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and setup run once per fragment instance, because rootView survives
        // onDestroyView. Arguments must be present; a missing "AUTOPAY" key reads as false.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            autoPay = getArguments().getBoolean("AUTOPAY");
            recentList = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(layoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            // Styling is applied once here; loadHistory later changes only the button's text and
            // click listener, so the dashed outline and primary text color persist across states.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }
        return rootView;
    }

    /**
     * Chooses the screen state from SessionManager.isLoggedIn on each call. Logged in, it prepares
     * the empty-state prompt and starts a remind load; logged out, it shows the login prompt at
     * once. The click listener is replaced on every call, so only the branch taken last decides
     * what the button does.
     */
    public void loadHistory() {
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            // These texts are set before the request so the empty layout already shows the lookup
            // prompt if the reply turns out empty.
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            // Only a PaymentTabsFragment parent reacts, by selecting page 0 of its pager; under
            // any other parent, or none, a tap does nothing.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switch the parent tabs to the lookup page
                    if (getParentFragment() != null && getParentFragment() instanceof PaymentTabsFragment) {
                        ((PaymentTabsFragment) getParentFragment()).pager.setCurrentItem(0);
                    }
                }
            });
            String phone = session.getPhone();
            String regionCode = "";

            // The request carries the session phone and email; the region code is sent empty.
            GetRemindRequest request = new GetRemindRequest("", "", phone, session.getEmail(), PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""), regionCode);
            // Every call starts a further task without cancelling an earlier one, so when loads
            // overlap the reply that finishes last decides the list and the layouts.
            new GetRecentRemindTask(request).execute();
        } else {
            // The logged-out state is set here directly; the logged-in branch leaves visibility to
            // GetRecentRemindTask.onPostExecute.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            // The host activity must be a BaseActivity, or this cast throws ClassCastException on
            // tap; requireLogin receives 100 and false as given.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getActivity()).requireLogin(100,false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is cached in rootView and handed back by onCreateView on the next creation, so
        // it must be detached here. A view that still has a parent throws IllegalStateException
        // when the fragment container adds it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created on the first resume and kept, so later resumes and every GetRecentRemindTask
        // share one instance.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());
        // Runs on every resume, so coming back from the login screen opened below reloads the list
        // for the new session.
        loadHistory();
    }

    /**
     * Carries one remind request; doInBackground returns the raw reply and onPostExecute, on the
     * main thread, parses it and decides between the list, the empty layout, a busy dialog or a
     * session-expiry dialog. The reply is applied through the enclosing fragment's fields, so the
     * fragment must still be attached when it arrives.
     */
    public class GetRecentRemindTask extends AsyncTask<String, Integer, Object> {

        /**
         * fragment and owner both hold the enclosing fragment, so any object given this task can
         * reach the fragment through either field.
         */
        public final FixedLineBillHistoryFragment fragment = FixedLineBillHistoryFragment.this;
        public final FixedLineBillHistoryFragment owner = FixedLineBillHistoryFragment.this;
        public GetRemindRequest request;

        public GetRecentRemindTask(GetRemindRequest req) {
            this.request = req;
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                // Hiding first means a load started while an earlier one still shows the indicator
                // ends with one hide followed by one show.
                if (loadingDialog.isLoadingShown()) {
                    loadingDialog.hideLoading();
                }
                loadingDialog.showLoading();
            }
        }

        @Override
        public Object doInBackground(String... params) {
            // No parsing happens here; the result goes to onPostExecute as is, where it is cast to
            // String, so getRecentList's result must be a String or null.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // Uses the fragment's shared dialog without a null check; onResume creates it before
            // loadHistory can start this task.
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            String output = (String) result;
            loadingDialog.hideLoading();
            // An empty or null reply shows only the busy dialog; the list and empty layouts keep
            // their previous visibility.
            if (TextUtils.isEmpty(output)) {
                // Built from getActivity(), which is null once the fragment is detached.
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");
                if (dialog != null && dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new BusyNoticeListener()));
                dialog.showDialog();
            } else {
                try {
                    // Malformed JSON throws inside this try and the outer catch swallows it: no
                    // dialog, no layout change, and recentItems keeps its old contents.
                    Object parsed = new Gson().fromJson(output, GetRemindResponse.class);
                    GetRemindResponse response = (GetRemindResponse) parsed;
                    // A reply without an error code leaves both layouts untouched; on the first
                    // load they stay hidden.
                    if (response == null || response.getErrorCode() == null) {
                        return;
                    }

                    // Codes are compared ignoring case. Only "00" touches the list; the four
                    // session codes below clear the login flag, and any other code is ignored.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindItem> listTmp = new ArrayList<>();
                        List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                        // For example two groups with counts "2" and "0" give only the first
                        // group's items a chance to be listed, and then only those whose group
                        // service code is "1".
                        if (groupItems != null && groupItems.size() > 0) {
                            for (RemindGroupItems items : groupItems) {
                                // Groups with a null or empty count are skipped before any
                                // parsing, together with all their items.
                                String strCount = items.getCount();
                                if (!TextUtils.isEmpty(strCount)) {
                                    try {
                                        // A count that is not a number throws here and the inner
                                        // catch skips only that group. A count of 0 or below also
                                        // skips the group.
                                        if (Integer.valueOf(strCount) > 0) {
                                            // The count only gates the group; how many items are
                                            // added depends on getListItems. For example a group
                                            // with count "1", service code "1" and three items
                                            // adds all three.
                                            List<RemindItem> list = items.getListItems();
                                            if (list != null && list.size() > 0) {
                                                // If a group's service code reads back as null, the
                                                // equalsIgnoreCase test below throws
                                                // NullPointerException and the inner catch drops the
                                                // group's remaining items; items already added stay
                                                // in listTmp.
                                                for (RemindItem item : list) {
                                                    // Each item takes the service code, provider code
                                                    // and group name of its group before the filter
                                                    // below reads the service code.
                                                    item.setServiceCode(items.getServiceCode());
                                                    item.setServiceProviderCode(items.getServiceProviderCode());
                                                    item.setGroupName(items.getGroupName());
                                                    // only service code "1" items are listed
                                                    if (item.getServiceCode().equalsIgnoreCase("1"))
                                                        listTmp.add(item);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // The shown list is replaced by the new reply's items. A successful
                            // reply with no qualifying items empties it and shows the empty layout.
                            if (recentItems != null) {
                                // clear and addAll keep the same list object, which adapters from
                                // earlier loads also hold.
                                recentItems.clear();
                                recentItems.addAll(listTmp);
                            }
                            // For example a "00" reply whose only group has service code "2"
                            // leaves recentItems empty and takes the empty layout.
                            if (recentItems != null && recentItems.size() > 0) {
                                recentLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);

                                // A new adapter is set on every successful load with items. It
                                // gets the autoPay flag and a click callback bound to this task.
                                ReminderAdapter mAdapter = new ReminderAdapter(getContext(), recentItems, new ProvinceSelectedHandler(this), autoPay);
                                recentList.setAdapter(mAdapter);
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);// Show empty
                            }
                        } else {
                            // Reached by a "00" reply with a null or empty group list; recentItems
                            // is not cleared on this path, so it keeps the previous load's items.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);// Show empty
                        }
                    } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        if (dialog != null && dialog.messageView != null) {
                            dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        }
                        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RefreshActivityClick(this)));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Checks a customer with the wallet id from the session, off the main thread. On "00" it
     * builds a RegisterMemberListPackageRequest and starts RegisterAutoPayTask directly; "35" asks
     * the user, session codes clear login, and "34" or other codes show the server's message.
     * customerId and customerName go to the check call, and serviceType and customerName into the
     * registration request.
     */
    public class CheckBillTask extends AsyncTask<String, Integer, Object> {
        public final FixedLineBillHistoryFragment fragment = FixedLineBillHistoryFragment.this;
        public String serviceType;
        public String paymentCode;
        public String customerName;
        public long customerId;
        /**
         * The dialog is built when the task is constructed, so the task must be created while the
         * fragment is attached to an activity.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long customerId, String customerName, String serviceType, String paymentCode) {
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceType = serviceType;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onPreExecute() {
            // Shows this task's own dialog, which the field above creates per task, not the
            // fragment's shared one.
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(String... params) {
            // Reads the wallet id on the background thread, so getActivity() must still be
            // non-null while the check runs.
            String outPut = AppUtils.checkBill(customerId, customerName, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                // A parse failure is logged and yields null. onPostExecute treats that the same as
                // no reply and shows the busy dialog.
                response = new Gson().fromJson(outPut, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            CheckBillResponse response = (CheckBillResponse) result;
            // Hidden before the reply is inspected, so it is gone before any follow-up dialog or
            // the registration task's own dialog appears.
            loadingDialog.hideLoading();

            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            // A parsed reply without an error code gets the same busy dialog as no reply at all.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(errorMsg);
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillBusyListener()));
                dialog.showDialog();
            } else {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Each registration gets a fresh transaction id from the helper.
                    String transactionId = PaymentHelper.uuidWithSuffix(new StringBuilder(), "");
                    // transactionId and this requestTime are the first two request fields; the
                    // literals "6", 1, "APP", 0L and 0L are the same for every registration, and
                    // the wallet id becomes text by appending an empty string.
                    String requestTime = PaymentHelper.replaceAllPatterns("-", "", " ", "");
                    // Colons are stripped after the helper call and the result is trimmed; for
                    // example "10:20:30" becomes "102030".
                    requestTime = requestTime.replaceAll(":", "").trim();
                    // Province id and name are read from mProvince at the moment the check-bill
                    // reply arrives.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            transactionId,
                            requestTime,
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "6",
                            SessionManager.getInstance(getActivity()).getWalletId() + "",
                            1,
                            customerName,
                            "APP",
                            0L,
                            0L,
                            serviceType,
                            mProvince.getProvinceId(),
                            mProvince.getProvinceName());
                    // Keeps a reference while the registration runs; RegisterAutoPayTask clears it
                    // when it finishes or is cancelled.
                    mRegisterTask = new RegisterAutoPayTask(request);
                    // Called from onPostExecute, so the registration task is started on the main
                    // thread as AsyncTask requires, and only after this check has finished.
                    mRegisterTask.execute();
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    //show pop up so1 35
                    final TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                    // Code "35" asks whether to continue. Confirming goes through
                    // PaymentRegisterClickListener, and cancelling goes through
                    // FixedLineCheckAutoPayClickListener.
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    if (dialog != null && dialog.messageView != null) {
                        dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new FixedLineCheckAutoPayClickListener(this)));
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new PaymentRegisterClickListener(this)));
                    dialog.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The same four session codes as in the history load. The login flag is
                    // cleared before the dialog, whose button runs FixedLineCheckLoginAction.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new FixedLineCheckLoginAction(this)));
                    dialog.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog != null && dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Đồng Ý");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    // Code "34" and unrecognised codes both show the server's description, or the
                    // busy message when it is null. They differ only in button text and button
                    // action.
                    dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : errorMsg);
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new FixedLineCheckAutoPayAction(this)));
                    dialog.showDialog();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog != null && dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Đóng");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : errorMsg);
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillCloseListener()));
                    dialog.showDialog();
                }
            }
        }
    }

    /**
     * Sends the registration request that CheckBillTask built and reports the result in a dialog:
     * success, expired session, or a server or busy message. It clears mRegisterTask itself on
     * every ending, including cancellation.
     */
    public class RegisterAutoPayTask extends AsyncTask<String, Void, Object> {
        public final FixedLineBillHistoryFragment fragment = FixedLineBillHistoryFragment.this;
        /**
         * A dialog of its own, created from getActivity() when CheckBillTask constructs this task,
         * so that happens while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(String... params) {
            // The request goes out exactly as CheckBillTask built it; nothing is added or changed
            // here.
            String outPut = AppUtils.registerAutopayPackage(request);

            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(outPut, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            mRegisterTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) result;
            // Cleared before any dialog, so a new registration can start while the result is still
            // on screen.
            mRegisterTask = null;
            loadingDialog.hideLoading();

            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            // No reply, a parse failure and a reply without an error code all end in the busy
            // message with NoOpCallback on the button.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(errorMsg);
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                dialog.showDialog();
            } else {
                // Only a success dialog is shown here; FixedLineRegisterSuccessClickListener runs when the
                // user acknowledges it.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Đăng Ký Thành Công");
                    if (dialog != null && dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new FixedLineRegisterSuccessClickListener(this)));
                    dialog.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Session codes clear the login flag first; the dialog button then runs
                    // ExitDismissCallback.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ExitDismissCallback(this)));
                    dialog.showDialog();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog != null && dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Đồng Ý");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : errorMsg);
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                    dialog.showDialog();
                }
            }
        }
    }

    /**
     * Inquires one customer's bill off the main thread and acts on the parsed InquireResponseV2 by
     * response code and the fragment's autoPay flag: "00" and "08" go on to the autopay confirm
     * sheet or the payment detail screen, and every other outcome ends in a dialog.
     */
    public class InquireBillTask extends AsyncTask<String, Integer, Object> {

        /**
         * outer and fragment are the same enclosing instance under two names.
         */
        public final FixedLineBillHistoryFragment outer = FixedLineBillHistoryFragment.this;

        public final FixedLineBillHistoryFragment fragment = FixedLineBillHistoryFragment.this;
        /**
         * Built from getContext() at construction, so the task must be created while the fragment
         * is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        public String provinceId;
        public final String serviceType;
        public final String customerId;

        public InquireBillTask(String provinceId, String customerId, String serviceType, String productSubCode) {
            super();
            // Every constructor argument is trimmed, so none may be null. The trimmed values are
            // what the request and the next screen's bundle receive.
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            productSubCode.trim();
        }

        @Override
        public void onPreExecute() {
            // Uses the dialog built at construction; it is hidden again in onCancelled and at the
            // start of onPostExecute.
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(String... params) {
            //lấy kết quả trả về dạng mnp
            String outPut = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceType, "");
            // String.valueOf makes a null reply log as the text "null" instead of passing null to
            // Log.e.
            Log.e("------OUT", String.valueOf(outPut));
            return outPut;
        }

        @Override
        public void onCancelled() {
            mInquireBillTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            String response = (String) result;
            // Cleared before any dialog, as in RegisterAutoPayTask.
            mInquireBillTask = null;
            loadingDialog.hideLoading();

            // A null or empty reply shows the not-found dialog and stops here.
            if (response == null || "".equalsIgnoreCase(response)) {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                if (dialog != null && dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerThree()));
                dialog.showDialog();
                return;
            }

            //convert to mnp model
            InquireResponseV2 responseModel = null;
            try {
                // The reply is non-empty here, but one of only whitespace still parses to null
                // with Gson and gets the second not-found dialog below; malformed JSON is caught
                // and logged, with the same result.
                Object parsed = new Gson().fromJson(response, InquireResponseV2.class);
                responseModel = (InquireResponseV2) parsed;
            } catch (Exception exception) {
                Log.e("-----LOI: ", exception.getMessage());
            }

            // A reply that fails to parse arrives here as null and gets the same not-found dialog.
            if (responseModel == null) {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                if (dialog != null && dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickSeven()));
                dialog.showDialog();
            } else {
                // Every code other than "00" is handled in this branch. "08" still proceeds, but
                // it skips the bill-amount check and the bill-detail conversion done for "00".
                // Other codes take their message from ApiConstants.walletMessages by code and fall
                // back to a customer-not-found text.
                if (responseModel.getResponseCode() == null || !responseModel.getResponseCode().equalsIgnoreCase("00")) {
                    if (responseModel.getResponseCode() != null && responseModel.getResponseCode().equalsIgnoreCase("08")) {
                        // autoPay is read from the fragment when the reply arrives, so it follows
                        // the fragment's current value rather than the one at task creation.
                        if (autoPay) {
                            String paymentCode;
                            try {
                                // An empty or missing payment code falls back to the trimmed
                                // customerId, and so does any exception while reading it.
                                if (responseModel.getPaymentCode() == null || TextUtils.isEmpty(responseModel.getPaymentCode())) {
                                    paymentCode = customerId;
                                } else {
                                    // For example customerId " 0123 " is stored trimmed as "0123";
                                    // a reply with an empty payment code then sends "0123" to the
                                    // sheet, while one with its own code sends that code.
                                    paymentCode = responseModel.getPaymentCode();
                                }
                            } catch (Exception e) {
                                paymentCode = customerId;
                            }
                            // In autopay mode the confirm sheet takes over and no navigation
                            // happens here.
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    responseModel.getServiceCode(),
                                    mProvince.getProvinceId(),
                                    paymentCode,
                                    responseModel.getNameCustomer(),
                                    new CustomerConfirmListener(this, paymentCode, responseModel));
                        } else {
                            //inquire response (common)
                            billingInquireId = responseModel.getInquireId();
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(responseModel.getBillAmount());
                            BillPaymentDetailFragment billPaymentFragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, responseModel, responseModel);
                            //truyen data sang fragment cho step 2
                            Bundle bundle = new Bundle();
                            // Seven keys are written, the same as in the "00" branch below, so
                            // both paths give the detail screen the same bundle shape.
                            PaymentHelper.putProvinceName(mProvince, new StringBuilder().append("VNPT "), bundle, "provinceName");
                            // provinceId comes from this task's trimmed argument, while
                            // provinceName is built from the fragment's mProvince.
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putString("billingInquireResponse", billingInquireId);
                            billPaymentFragment.setArguments(bundle);
                            // Replaces the activity's R.id.fragment container, so the activity
                            // must still be attached when the reply arrives.
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            PaymentHelper.replaceFragment(fragmentManager, null, R.id.fragment, billPaymentFragment, null);
                        }
                    } else {
                        // A null response code also ends here, alongside every code other than
                        // "00" and "08".
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        // The code is looked up twice in walletMessages; with no entry the fixed
                        // customer-not-found text is shown instead.
                        dialog.setMessageText(ApiConstants.walletMessages.get(responseModel.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(responseModel.getResponseCode()));
                        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyRetryClickListener()));
                        dialog.showDialog();
                    }
                } else {
                    loadingDialog.hideLoading();
                    if (autoPay) {
                        String paymentCode;
                        try {
                            if (responseModel.getPaymentCode() == null || TextUtils.isEmpty(responseModel.getPaymentCode())) {
                                paymentCode = customerId;
                            } else {
                                paymentCode = responseModel.getPaymentCode();
                            }
                        } catch (Exception e) {
                            paymentCode = customerId;
                        }
                        // Same sheet call as the "08" autopay branch: the reply's service code,
                        // the fragment's mProvince id rather than this task's provinceId, the
                        // chosen payment code and the customer name, but with
                        // FixedLineInquireAutoPayCallback instead of CustomerConfirmListener.
                        AppUtils.showAutopayConfirmSheet(getContext(),
                                "Đăng Ký Thanh Toán Tự Động ",
                                responseModel.getServiceCode(),
                                mProvince.getProvinceId(),
                                paymentCode,
                                responseModel.getNameCustomer(),
                                new FixedLineInquireAutoPayCallback(this, paymentCode, responseModel));
                    } else {
                        // Without a bill amount there is nothing to pay, so the flow stops before
                        // the next screen is built.
                        if (responseModel.getBillAmount() == null) {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Không tìm thấy dữ liệu");
                            }
                            dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoBillAmountListener()));
                            dialog.showDialog();
                            return;
                        }
                        //inquire response (common)
                        List<BillDetailV2> billDetailsMnpList = (List<BillDetailV2>) new Gson().fromJson(responseModel.billDetails, new BillDetailListTokenTwo().getType());
                        ArrayList<BillDetail> billDetails = new ArrayList<>();
                        if (billDetailsMnpList != null) {
                            for (BillDetailV2 billDetailMnp : billDetailsMnpList) {
                                BillDetail billDetail = new BillDetail();
                                // Each BillDetailV2 gets a fresh BillDetail;
                                // PaymentHelper.fillBillDetail receives the source, the new object
                                // and the output list billDetails.
                                PaymentHelper.fillBillDetail(billDetailMnp, billDetail, billDetails, billDetail);
                            }
                        }
                        // The converted list is stored on responseModel before responseModel is
                        // passed to fillInquireResponse.
                        responseModel.setBillDetails(billDetails);
                        billingInquireId = responseModel.getInquireId();
                        InquireResponse inquireResponse = new InquireResponse();
                        // Only the bill amount is set directly, as in the "08" branch; the reply,
                        // now carrying converted bill details, goes to fillInquireResponse as its
                        // last two arguments.
                        inquireResponse.setBillAmount(responseModel.getBillAmount());
                        BillPaymentDetailFragment billPaymentDetailFragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, responseModel, responseModel);
                        //truyen data sang fragment cho step 2
                        Bundle bundle = new Bundle();
                        PaymentHelper.putProvinceName(mProvince, new StringBuilder().append("VNPT "), bundle, "provinceName");
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                        bundle.putString("customerId", customerId);
                        bundle.putSerializable("inquireResponse", inquireResponse);
                        bundle.putString("billingInquireResponse", billingInquireId);
                        billPaymentDetailFragment.setArguments(bundle);
                        // Same replacement of R.id.fragment as the "08" branch, so the activity
                        // must still be attached when the reply arrives.
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        PaymentHelper.replaceFragment(fragmentManager, null, R.id.fragment, billPaymentDetailFragment, null);
                    }
                }
            }
        }
    }
}
