/*
 * Lists the logged-in user's recent reminders whose service code is "1", and runs the bill
 * inquiry, autopay check and autopay registration calls on AsyncTasks. Each task does its network
 * call in doInBackground and handles the reply on the main thread in onPostExecute. onResume calls
 * loadHistory, which either starts RecentRemindTask or shows a login prompt. RecentRemindTask
 * refills the shared remindItems list and gives it to a ReminderAdapter together with the autoPay
 * flag. When run, InquireBillTask opens the autopay confirm sheet or moves to the payment detail
 * screen. A CheckBillTask that gets "00" builds a registration request and starts
 * RegisterAutoPayTask, which clears the shared registerTask field when it ends.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.home.reminder.ReminderAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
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

/**
 * Keeps one inflated view for its whole life and holds the state its inner tasks share: autoPay,
 * province, inquireId, remindItems and the inquireTask and registerTask handles. The inner task
 * classes are non-static, so they read and write these fields directly and call getActivity and
 * getContext on this fragment from their callbacks.
 */
public class BillHistoryFragment extends Fragment {

    /**
     * Inflated only when null in onCreateView and detached from its parent in onDestroyView, so
     * the same view object and its looked-up children are reused when the fragment's view is
     * recreated.
     */
    public View rootView;
    /**
     * Empty-state caption; loadHistory sets its text to a lookup prompt or a login prompt
     * depending on the session.
     */
    public UIV3TextView noteText;
    /**
     * Empty-state action button; loadHistory replaces its text and click listener on every call,
     * so the latest session state decides what a tap does.
     */
    public UIV3TextTransparentButton button;
    /**
     * Shows remindItems through a fresh ReminderAdapter each time RecentRemindTask loads a
     * non-empty result; its LinearLayoutManager is set once at first inflation.
     */
    public RecyclerView recyclerView;
    /**
     * At most one of these two is made visible at a time: recentLayout when reminders were found,
     * emptyLayout when none were found or the user is logged out. Both start hidden.
     */
    public View recentLayout, emptyLayout;
    /**
     * Used only by RecentRemindTask; the other tasks build their own LoadingDialog. onResume
     * creates it before loadHistory starts the task, so onPreExecute normally finds it non-null.
     */
    public LoadingDialog progressDialog;

    /**
     * Fetches the recent reminder list for the given request off the main thread and receives it
     * as a raw JSON string. onPostExecute then flattens and filters it into remindItems, or
     * handles a busy or session-expired reply.
     */
    public class RecentRemindTask extends AsyncTask<String, String, String> {
        /**
         * Holds the enclosing fragment; the task itself, not the fragment, is what gets passed as
         * this to BillHistoryRemindSelectListener and RecentSessionExpiredClick.
         */
        public final BillHistoryFragment fragment = BillHistoryFragment.this;
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // The null check covers a task that starts before onResume has created the dialog.
            // Dismissing a dialog that is already showing before show() resets it, so it is not
            // shown a second time.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            // A blocking call that runs on the background thread; a null or empty result is
            // treated below as a busy-server failure.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(final String response) {
            // Any exception from dismissing the dialog is swallowed, so the response is still
            // handled even if the dialog cannot be dismissed.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            // A null or empty body shows the busy dialog and returns without touching the layouts,
            // so whatever the previous load showed stays visible.
            if (TextUtils.isEmpty(response)) {
                final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentBusyClick()));
                dialog.showDialog();
                return;
            }
            try {
                // Gson throws on malformed JSON, and the outer catch turns that into doing
                // nothing. Primitives.wrap returns a non-primitive class unchanged, so this is a
                // plain cast to GetRemindResponse.
                Object parsed = new Gson().fromJson(response, GetRemindResponse.class);
                GetRemindResponse getRemindResponse = Primitives.wrap(GetRemindResponse.class).cast(parsed);
                if (getRemindResponse != null) {
                    // A response with no error code is ignored entirely, leaving the list and
                    // layouts as they were.
                    if (getRemindResponse.getErrorCode() != null) {
                        // Success path: the groups are flattened into one list of items, each
                        // carrying its group's codes and name.
                        if (getRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = getRemindResponse.getRemindGroupItems();
                            List<RemindItem> listRemindItems = new ArrayList<>();
                            // Example: group A has count "2", service code "1" and two items;
                            // group B has count "0"; group C has count "x". Both of A's items are
                            // kept. B is skipped because its count is not above zero, even if its
                            // list has entries. Parsing "x" throws NumberFormatException, which
                            // the inner catch swallows, so C is skipped. The result holds two
                            // items.
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (int i = 0; i < remindGroupItems.size(); i++) {
                                    RemindGroupItems item = remindGroupItems.get(i);
                                    // The group's count is a string, not the list size, and it
                                    // decides whether the list is read at all. An empty or null
                                    // count skips the group without parsing.
                                    String count = item.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> remindItemList = item.getListItems();
                                                if (remindItemList != null && remindItemList.size() > 0) {
                                                    for (RemindItem itemT : remindItemList) {
                                                        // Each item is stamped with its group's service
                                                        // code, provider code and group name, so later
                                                        // filtering and the adapter can read them from the
                                                        // item alone. The filter below compares the copied
                                                        // service code, and an exception raised there ends
                                                        // that group's loop through the inner catch.
                                                        itemT.setServiceCode(item.getServiceCode());
                                                        itemT.setServiceProviderCode(item.getServiceProviderCode());
                                                        itemT.setGroupName(item.getGroupName());
                                                        // only telecom bill reminders are listed here
                                                        if (itemT.getServiceCode().equalsIgnoreCase("1")) {
                                                            listRemindItems.add(itemT);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // a group with a malformed count is skipped
                                        }
                                    }
                                }
                                // remindItems is replaced with what this load kept, so an empty
                                // result clears the previous list.
                                if (remindItems != null) {
                                    remindItems.clear();
                                    remindItems.addAll(listRemindItems);
                                }
                                // The adapter is given the shared remindItems list, not the local
                                // copy, so it shares the fragment's list. The return skips the
                                // empty-state lines below.
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);

                                    // A new adapter is created on every successful load. It gets a
                                    // select listener bound to this task and the autoPay flag,
                                    // which it receives as an argument.
                                    ReminderAdapter adapter = new ReminderAdapter(getContext(),
                                            remindItems, new BillHistoryRemindSelectListener(this), autoPay);
                                    recyclerView.setAdapter(adapter);
                                    return;
                                }
                            }
                            // Reached when there are no groups, or when no item survives filtering.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Codes 112, 102, 111 and 900 mark the session as logged out and show
                            // a session-expired dialog. Any other non-"00" code falls through with
                            // no dialog and no layout change.
                            if (getRemindResponse.getErrorCode().equalsIgnoreCase("112") || getRemindResponse.getErrorCode().equalsIgnoreCase("102") || getRemindResponse.getErrorCode().equalsIgnoreCase("111") || getRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                                // The logged-in flag is cleared before the dialog appears, so a
                                // later loadHistory, for example on the next resume, takes the
                                // login-prompt branch.
                                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentSessionExpiredClick(this)));
                                dialog.showDialog();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // an unreadable response leaves the list as it is
            }
        }

        @Override
        public void onCancelled() {
            // Dismisses the shared loading dialog when the task is cancelled, because
            // onPostExecute is then never called.
            progressDialog.dismiss();
        }
    }

    /**
     * Cleared to null by InquireBillTask when it finishes or is cancelled; nothing in this class
     * sets it to a running task.
     */
    public InquireBillTask inquireTask = null;
    /**
     * Replaced with the inquire id of each successful ("00" or "08") non-autopay inquiry and sent
     * to the detail screen under the "billingInquireResponse" key.
     */
    public String inquireId = "";
    /**
     * A default Province that nothing in this class replaces. Its id is read for the autopay
     * sheet, its id and name for the registration request, and it is passed to the helper that
     * builds the province name for the detail screen.
     */
    public Province province = new Province();

    /**
     * Looks up a customer's bill for a province and service type, then sends the user down the
     * autopay confirm path or the payment-detail path, or shows an error dialog.
     */
    public class InquireBillTask extends AsyncTask<String, String, String> {
        public final BillHistoryFragment outer = BillHistoryFragment.this;

        public String provinceId;
        public final String customerId, serviceType;
        public final LoadingDialog progressDialog;

        /**
         * Every string argument is trimmed here, so passing null for any of them throws before the
         * task exists. The task's loading dialog is created here with the fragment's current
         * context.
         */
        public InquireBillTask(String provinceId, String customerId, String serviceType, String extraCode) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            extraCode.trim();
            progressDialog = new LoadingDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // A blocking call; the raw string, which may be null, is logged and returned unparsed
            // so onPostExecute can decide how to treat empty input.
            String result = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceType, "");
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onPostExecute(String strings) {
            // The fragment's handle is cleared and the dialog dismissed before any branching, so
            // every outcome below starts with no loading dialog showing.
            inquireTask = null;
            progressDialog.dismiss();
            // Null and empty bodies both go to the final "no data" dialog without any parsing.
            if (strings != null & !"".equalsIgnoreCase(strings)) {
                InquireResponseV2 inquireResponse = null;
                // A parse failure is logged and leaves inquireResponse null, which leads to the
                // same "no data" dialog as an empty body.
                try {
                    Object parsed = new Gson().fromJson(strings, InquireResponseV2.class);
                    inquireResponse = Primitives.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    inquireResponse = null;
                }
                if (inquireResponse != null) {
                    // Three outcomes: "00" checks the bill amount and converts bill details before
                    // navigating, "08" navigates without either step, and any other code shows an
                    // error dialog.
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        progressDialog.dismiss();
                        // For autopay, the payment code from the response is used when present;
                        // otherwise it falls back to the customerId passed to the task.
                        if (autoPay) {
                            String paymentCodeAutoPay = customerId;
                            try {
                                if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    paymentCodeAutoPay = inquireResponse.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            // The sheet's province id comes from the fragment's province field,
                            // not from this task's provinceId. Its callback receives the task, the
                            // chosen payment code and the full response for the next step.
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(),
                                    province.getProvinceId(),
                                    paymentCodeAutoPay,
                                    inquireResponse.getNameCustomer(),
                                    new BillHistoryCheckBillAcceptCallback(this, paymentCodeAutoPay, inquireResponse)
                            );
                        } else {
                            // Without a bill amount there is nothing to pay, so a "no data" dialog
                            // is shown and the method returns before any navigation or change to
                            // inquireId.
                            if (inquireResponse.getBillAmount() == null) {
                                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageText != null) dialog.messageText.setText("Không tìm thấy dữ liệu");
                                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireNoAmountClick()));
                                dialog.showDialog();
                                return;
                            }
                            // billDetails is parsed into BillDetailV2 entries using the type from
                            // BillDetailListType. Each entry goes through
                            // PaymentHelper.fillBillDetail with convertedDetails, and that list is
                            // then stored back on the response.
                            Type listType = new BillDetailListType().getType();
                            // The unchecked cast matches the element type produced by
                            // BillDetailListType. A null result leaves convertedDetails empty, and
                            // that empty list is still stored on the response.
                            List<BillDetailV2> billDetails = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, listType);
                            ArrayList<BillDetail> convertedDetails = new ArrayList<>();
                            if (billDetails != null) {
                                for (BillDetailV2 details : billDetails) {
                                    BillDetail detail = new BillDetail();
                                    PaymentHelper.fillBillDetail(details, detail, convertedDetails, detail);
                                }
                            }
                            inquireResponse.setBillDetails(convertedDetails);

                            // Saved on the fragment before navigating, then read back into the
                            // bundle below.
                            inquireId = inquireResponse.getInquireId();

                            // A fresh InquireResponse holds the bill amount. fillInquireResponse
                            // completes it from the customerId and the V2 response, and returns
                            // the detail fragment that receives the bundle.
                            InquireResponse response = new InquireResponse();
                            response.setBillAmount(inquireResponse.getBillAmount());

                            final BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(response, customerId, inquireResponse, inquireResponse);
                            Bundle bundle = new Bundle();
                            // The helper writes the province name under the "provinceName" key,
                            // built from the fragment's province with a fixed prefix.
                            PaymentHelper.putProvinceName(province, new StringBuilder().append("VNPT "), bundle, "provinceName");
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            // The detail screen receives the filled InquireResponse as a
                            // Serializable, so that class has to stay serializable.
                            bundle.putSerializable("inquireResponse", response);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            // Replaces the R.id.fragment container with the detail fragment
                            // through the activity's support fragment manager, so getActivity must
                            // not be null at this point.
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                        }
                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // This branch repeats the "00" handling, but in the non-autopay branch
                        // bill details stay as parsed and a null bill amount is not rejected.
                        if (autoPay) {
                            String paymentCodeAutoPay = customerId;
                            try {
                                if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    paymentCodeAutoPay = inquireResponse.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(),
                                    province.getProvinceId(),
                                    paymentCodeAutoPay,
                                    inquireResponse.getNameCustomer(),
                                    new BillHistoryCheckBillAcceptCallback(this, paymentCodeAutoPay, inquireResponse)
                            );
                        } else {
                            // Same navigation as the "00" branch: inquireId is stored, then the
                            // detail fragment is built and shown with the same bundle keys.
                            inquireId = inquireResponse.getInquireId();
                            InquireResponse response = new InquireResponse();
                            response.setBillAmount(inquireResponse.getBillAmount());
                            final BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(response, customerId, inquireResponse, inquireResponse);
                            Bundle bundle = new Bundle();
                            PaymentHelper.putProvinceName(province, new StringBuilder().append("VNPT "), bundle, "provinceName");
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", response);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                        }
                    } else {
                        // For any other response code, the message comes from
                        // ApiConstants.walletMessages keyed by that code, with a fixed text when
                        // the lookup returns null.
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        String message = ApiConstants.walletMessages.get(inquireResponse.getResponseCode());
                        if (message == null) {
                            message = "Không tìm thấy thông tin khách hàng";
                        }
                        dialog.setMessage(message);
                        dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireErrorClick()));
                        dialog.showDialog();
                    }
                } else {
                    // Reached when parsing failed or Gson produced null from the body.
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) dialog.messageText.setText("Không tìm thấy dữ liệu");
                    dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireNoDataClick()));
                    dialog.showDialog();
                }

            } else {
                // Reached for a null or empty response body.
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) dialog.messageText.setText("Không tìm thấy dữ liệu");
                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireEmptyClick()));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Clears the fragment's handle and dismisses this task's own dialog, because
            // onPostExecute does not run after cancellation.
            inquireTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the server whether the bill for customerCode and amount can be put on autopay for the
     * session's wallet. On "00" it starts RegisterAutoPayTask; other outcomes each get their own
     * dialog.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        public final BillHistoryFragment owner = BillHistoryFragment.this;

        public long amount;
        public String customerCode;
        public String providerCode;
        public String serviceName;
        /**
         * Created per task from getActivity in the constructor, separate from the fragment's
         * shared progressDialog.
         */
        public LoadingDialog progressDialog;

        public CheckBillTask(long amount, String customerCode, String providerCode, String serviceName) {
            this.amount = amount;
            this.customerCode = customerCode;
            this.providerCode = providerCode;
            this.serviceName = serviceName;
            progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            // Both the network call and the JSON parsing run on the background thread. A parse
            // exception is logged and returns null, which onPostExecute shows as the busy dialog.
            String result = AppUtils.checkBill(amount, customerCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse checkBill;
            try {
                checkBill = new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                checkBill = null;
            }
            return checkBill;
        }

        @Override
        public void onPostExecute(CheckBillResponse checkBill) {
            progressDialog.dismiss();
            MessageDialog messageDialog;
            if (checkBill != null) {
                if (checkBill.getErrorCode() != null) {
                    if (checkBill.getErrorCode().equalsIgnoreCase("00")) {
                        // The request uses a generated member id, a timestamp string with ':'
                        // removed, and the phone and wallet id from the session. Its province
                        // fields are taken from the fragment's province field.
                        String registerMemberId = PaymentHelper.uuidWithSuffix(new StringBuilder(), "");
                        String timeStamp = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
                        SessionManager sessionManager = SessionManager.getInstance(getActivity());
                        String phoneNumber = sessionManager.getPhone();
                        String walletId = "" + sessionManager.getWalletId();
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(registerMemberId, timeStamp, phoneNumber, "6", walletId, 1, customerCode, "APP", 0L, 0L, providerCode, province.getProvinceId(), province.getProvinceName());
                        // registerTask is set before execute so the fragment holds the running
                        // task; RegisterAutoPayTask sets it back to null when it finishes or is
                        // cancelled.
                        registerTask = new RegisterAutoPayTask(request);
                        registerTask.execute();
                    } else {
                        // Code 35 asks the user to choose: cancel goes to CheckBillCancelClick and
                        // continue goes to CheckBillContinueClick, and both receive this task.
                        if (checkBill.getErrorCode().equalsIgnoreCase("35")) {
                            final TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            if (dialog.messageText != null)
                                dialog.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                            PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.cancelButton, dialog);
                            dialog.setOkText(getString(R.string.bus_exceed_choose_accept));
                            dialog.cancelButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new CheckBillCancelClick(this)));
                            dialog.okButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new CheckBillContinueClick(this)));
                            dialog.showDialog();
                        } else {
                            // Same session-expired code set as the other tasks: the logged-in flag
                            // is cleared before the dialog is shown.
                            if (checkBill.getErrorCode().equalsIgnoreCase("112") || checkBill.getErrorCode().equalsIgnoreCase("111") || checkBill.getErrorCode().equalsIgnoreCase("102") || checkBill.getErrorCode().equalsIgnoreCase("900")) {
                                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                                messageDialog = new MessageDialog(getActivity());
                                messageDialog.setConfirmText(getActivity().getString(R.string.bus_exceed_choose_accept));
                                messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                                messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new CheckBillSessionExpiredClick(this)));
                                messageDialog.showDialog();
                            } else {
                                // Code 34 shows the server's error description when one is
                                // present, otherwise the default busy text. Its confirm button
                                // goes to CheckBillRejectedClick with this task.
                                if (checkBill.getErrorCode().equalsIgnoreCase("34")) {
                                    messageDialog = new MessageDialog(getActivity());
                                    // The label and visibility are set only when the button
                                    // exists. The setOnClickListener call below has no such guard.
                                    if (messageDialog.confirmButton != null) {
                                        messageDialog.confirmButton.setText("Đồng Ý");
                                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                    if (checkBill.getErrorDescription() != null) {
                                        errorMessage = checkBill.getErrorDescription();
                                    }
                                    messageDialog.setMessage(errorMessage);
                                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                                            messageDialog,
                                            new CheckBillRejectedClick(this)
                                    ));

                                    messageDialog.showDialog();
                                } else {
                                    // Every remaining code shows the same kind of message under a
                                    // close label, and its confirm button goes to
                                    // CheckBillCloseClick.
                                    messageDialog = new MessageDialog(getActivity());
                                    if (messageDialog.confirmButton != null) {
                                        messageDialog.confirmButton.setText("Đóng");
                                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                    if (checkBill.getErrorDescription() != null) {
                                        errorMessage = checkBill.getErrorDescription();
                                    }
                                    messageDialog.setMessage(errorMessage);
                                    messageDialog.confirmButton.setOnClickListener(
                                            new MessageDialog.DialogButtonListener(
                                                    messageDialog,
                                                    new CheckBillCloseClick()
                                            )
                                    );

                                    messageDialog.showDialog();
                                }
                            }
                        }
                    }
                } else {
                    // A response without an error code gets the fixed busy text; unlike the coded
                    // branches, the server description is not used.
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setConfirmText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    messageDialog.setMessage(errorMessage);
                    messageDialog.confirmButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    messageDialog,
                                    new CheckBillBusyClick()
                            )
                    );

                    messageDialog.showDialog();
                }
            } else {
                // Null here means the parse failed in doInBackground or Gson returned null for the
                // result string.
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setConfirmText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                messageDialog.setMessage(errorMessage);
                messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                messageDialog,
                                new CheckBillBusyClick()
                        )
                );

                messageDialog.showDialog();
            }
        }
    }

    /**
     * Set by CheckBillTask just before it starts a registration, and cleared to null by
     * RegisterAutoPayTask in onPostExecute and onCancelled.
     */
    public RegisterAutoPayTask registerTask;
    /**
     * Never reassigned, only cleared and refilled, so every ReminderAdapter built from it sees the
     * same list object.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Sends the autopay registration request built by CheckBillTask and shows a success,
     * session-expired or error dialog depending on the reply.
     */
    public class RegisterAutoPayTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        public final BillHistoryFragment outer = BillHistoryFragment.this;

        /**
         * Created together with the task from the fragment's activity at that moment;
         * CheckBillTask constructs this task from onPostExecute, while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // A blocking call followed by JSON parsing, both on the background thread; a parse
            // exception yields null, which is shown as the busy dialog.
            String response = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse registerResponse;
            try {
                registerResponse = new Gson().fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                registerResponse = null;
            }
            return registerResponse;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse registerResponse) {
            // The handle is cleared first, so the fragment no longer points to this task in any of
            // the outcomes below.
            registerTask = null;
            progressDialog.dismiss();
            MessageDialog messageDialog;
            if (registerResponse != null) {
                if (registerResponse.getErrorCode() != null) {
                    // Success: the dialog uses a green button background, and its button goes to
                    // AutoPayNavigateClick with this task.
                    if (registerResponse.getErrorCode().equalsIgnoreCase("00")) {
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Đăng Ký Thành Công");
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                        dialog.okButton.setText(LocalizedText.localize("Đã Hiểu"));
                        dialog.okButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                dialog,
                                new AutoPayNavigateClick(this)));
                        dialog.showDialog();
                    } else {
                        // The same session-expired codes as elsewhere: the session is marked
                        // logged out and RegisterSessionExpiredClick receives this task.
                        if (registerResponse.getErrorCode().equalsIgnoreCase("112") || registerResponse.getErrorCode().equalsIgnoreCase("111") || registerResponse.getErrorCode().equalsIgnoreCase("102") || registerResponse.getErrorCode().equalsIgnoreCase("900")) {
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            messageDialog = new MessageDialog(getActivity());
                            messageDialog.setConfirmText(getActivity().getString(R.string.bus_exceed_choose_accept));
                            messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            messageDialog.confirmButton.setOnClickListener(
                                    new MessageDialog.DialogButtonListener(
                                            messageDialog,
                                            new RegisterSessionExpiredClick(this)
                                    ));
                            messageDialog.showDialog();
                        } else {
                            // Any other code shows the server's description when present,
                            // otherwise the default busy text, and closes through
                            // RegisterErrorClick.
                            messageDialog = new MessageDialog(getActivity());
                            if (messageDialog.confirmButton != null) {
                                messageDialog.confirmButton.setText("Đồng Ý");
                                messageDialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                            if (registerResponse.getErrorDescription() != null) {
                                errorMessage = registerResponse.getErrorDescription();
                            }
                            messageDialog.setMessage(errorMessage);
                            messageDialog.confirmButton.setOnClickListener(
                                    new MessageDialog.DialogButtonListener(
                                            messageDialog,
                                            new RegisterErrorClick()
                                    )
                            );

                            messageDialog.showDialog();
                        }
                    }
                } else {
                    // No error code and no response at all are both shown as the busy dialog with
                    // RegisterBusyClick.
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setConfirmText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                    messageDialog.setMessage(errorMessage);
                    messageDialog.confirmButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    messageDialog,
                                    new RegisterBusyClick()
                            )
                    );

                    messageDialog.showDialog();
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setConfirmText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                messageDialog.setMessage(errorMessage);
                messageDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                messageDialog,
                                new RegisterBusyClick()
                        )
                );

                messageDialog.showDialog();
            }
        }
    }

    /**
     * Read from the "AUTOPAY" argument once, on first inflation. It decides whether an inquiry
     * opens the autopay confirm sheet or the detail screen, and it is passed to each
     * ReminderAdapter.
     */
    public boolean autoPay = false;
    /**
     * Refreshed from the host activity's intent extra "FROM_REMIND" on every resume, defaulting to
     * false.
     */
    public boolean fromRemind = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view lookup and reading the arguments all happen only on the first call.
        // getArguments must be non-null then, or reading "AUTOPAY" throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            autoPay = getArguments().getBoolean("AUTOPAY");

            recyclerView = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both start hidden, so neither state is shown until loadHistory or RecentRemindTask
            // picks one.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            button = (UIV3TextTransparentButton) rootView.findViewById(R.id.button);
            button.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            button.setTextColor(button.primaryColorList);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the reminder list is reloaded each time the fragment comes
        // back, for example after returning from login.
        fromRemind = getActivity().getIntent().getBooleanExtra("FROM_REMIND", false);
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        loadHistory();
    }

    /**
     * When logged in, sets the empty-state text and button for that case and starts a fresh
     * RecentRemindTask; the layouts then wait for the task's result. When logged out, shows the
     * empty state with a login prompt and sends no request.
     */
    public void loadHistory() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            button.setText("Tra cứu ngay");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only when hosted inside a TelecomBillFragment does this switch the parent's
                    // pager to its first page; under any other parent the tap does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof TelecomBillFragment) {
                        ((TelecomBillFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });

            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            // The user id is built by a helper from the session; the request's other string slots
            // are passed as empty strings.
            String userId = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            GetRemindRequest request = new GetRemindRequest("", "", phone, email, userId, "");
            // Each call starts a new task without checking for a previous one; onPreExecute resets
            // the shared loading dialog if it is already showing.
            RecentRemindTask recentTask = new RecentRemindTask(request);
            recentTask.execute();

        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            button.setText("Đăng nhập ngay");
            // The cast requires the host activity to be a BaseActivity, which is then asked to
            // start the login flow with the given request code.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    /**
     * Removes the cached rootView from its parent container so the same view can be attached again
     * by the next onCreateView. Without this, reusing it would fail because it would still have a
     * parent.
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
}
