/*
 * Shows the signed-in user's recent electricity bill lookups and, in autopay mode, lets a row lead
 * into autopay registration. onResume creates the shared loading dialog, reads the stored province
 * and calls loadRecentHistory. That method either shows a login prompt or runs RecentListTask,
 * which fetches reminder groups, keeps only EVN or POWACO rows and fills the recycler.
 * CheckBillTask checks a bill and on success starts RegisterPackageTask to register the autopay
 * package. InquireBillTask looks up a customer's bill, saves the customer through SaveRecordTask,
 * and then opens a confirm sheet, the bill screen or a message dialog. The tasks share the outer
 * progressDialog, isAutopay, remindItems and registerTask fields.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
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

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.home.reminder.ReminderAdapter;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.database.CustomerDbHelper;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.text.LocalizedText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Host of the recent-lookup list, whose inner AsyncTask classes run on the fragment's activity and
 * fields, so each task's UI work in onPostExecute assumes the fragment is still attached.
 */
public class ElectricHistoryFragment extends Fragment {

    /**
     * Used as the log tag when InquireBillTask logs a parsing exception.
     */
    public static String TAG = ElectricHistoryFragment.class.getName();
    /**
     * Inflated once and kept across view recreation, so list, layouts and button state survive a
     * back-stack return.
     */
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Recreated on every onCreateView and read in onResume, which the fragment lifecycle runs
     * later, so it is never null there.
     */
    public WalletPrefs prefs;
    /**
     * Loading dialog shared by RecentListTask and InquireBillTask; onResume creates it, while
     * CheckBillTask and RegisterPackageTask build their own.
     */
    public LoadingDialog progressDialog;
    /**
     * Holds the province parsed from the stored JSON; it keeps its previous value when the stored
     * string is empty or fails to parse.
     */
    public EVNMapProvince savedProvince;
    public View recentLayout;
    public View emptyLayout;
    /**
     * Set only in InquireBillTask's autopay branch, to the default provider name or the
     * POWACO-specific name, before being passed to the confirm sheet.
     */
    public String providerName;
    /**
     * Read from the "AUTOPAY" argument; it decides whether list rows are clickable and whether a
     * successful inquiry opens the autopay sheet instead of the bill screen.
     */
    public boolean isAutopay = false;
    /**
     * The same list instance is cleared and refilled on each load, so the adapter built from it
     * always sees the latest filtered rows.
     */
    public List<RemindItem> remindItems = new ArrayList<>();

    /**
     * Note text and action button are shared by the empty state and the login prompt;
     * loadRecentHistory rewrites both on every call.
     */
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs even when rootView is cached, so prefs always wraps the current context.
        prefs = new WalletPrefs(getContext());

        // Inflation and setup happen only on the first call; later calls return the cached view
        // after onDestroyView has detached it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_history_uiv3, container, false);

            recyclerView = rootView.findViewById(R.id.rvRecent);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both panels start hidden, and RecentListTask or the logged-out branch decides which
            // one appears.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = rootView.findViewById(R.id.tvNote);

            actionButton = rootView.findViewById(R.id.button);
            // Dashed outline background with the button's primary color list as text color.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);

            // The flag is read only on first inflation; a missing key gives getBoolean's default
            // of false, and any exception leaves isAutopay at false.
            try {
                if (this.getArguments() != null) {
                    isAutopay = this.getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }
        }
        return rootView;
    }


    /**
     * Called from every onResume. When logged in, it prepares the empty-state text and button
     * first, because RecentListTask may later reveal emptyLayout without setting them. When logged
     * out, it shows the login prompt directly and starts no request.
     */
    public void loadRecentHistory() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button switches the parent's pager to page 0 only when the parent is an
                    // ElectricPaymentFragment; otherwise the click does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof ElectricPaymentFragment) {
                        ElectricPaymentFragment electricPaymentFragment = (ElectricPaymentFragment) getParentFragment();
                        electricPaymentFragment.pager.setCurrentItem(0);
                    }
                }
            });
            // The request carries phone, email and a session id built by PaymentHelper with an
            // empty suffix. Both device-id slots get the same empty string.
            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            String phoneId = PaymentHelper.sessionIdWithSuffix(sessionManager, new StringBuilder(), "");
            String deviceId = "";
            RecentListTask recentListTask = new RecentListTask(new GetRemindRequest(deviceId, deviceId, phone, email, phoneId, ""));
            // The empty parameter array is passed only to satisfy execute; doInBackground ignores
            // its parameters and reads the request field.
            recentListTask.execute(new String[0]);

        } else {
            // Logged out: the list is hidden and the empty panel turns into a login prompt.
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
        if (rootView != null) {
            // This removes the cached rootView, and only it, from the parent container before
            // onCreateView returns it again.
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created lazily once and reused by later resumes and tasks.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }

        // Parsing happens only for a non-empty stored string, and a malformed one is ignored.
        if (!TextUtils.isEmpty(prefs.getEvnMapProvince())) {
            try {
                savedProvince = new Gson().fromJson(prefs.getEvnMapProvince(), EVNMapProvince.class);
            } catch (Exception e) {
            }
        }
        // Running on every resume means the list reflects a login or a new lookup made on another
        // screen.
        loadRecentHistory();
    }

    /**
     * Holds the registration task started by CheckBillTask on a "00" result; RegisterPackageTask
     * sets it back to null when it finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Fetches the reminder list as a raw JSON string in the background, then parses, filters and
     * binds it on the main thread.
     */
    public class RecentListTask extends AsyncTask {
        public final ElectricHistoryFragment fragment = ElectricHistoryFragment.this;

        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Any dialog already showing is hidden before being shown again, so repeated resumes
            // leave one loader rather than a stale one.
            if (progressDialog != null) {
                if (progressDialog.isLoadingShown()) {
                    progressDialog.hideLoading();
                }
                progressDialog.showLoading();
            }
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // Returns the raw response string, which may be null or empty on failure.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(Object o) {
            String s = (String) o;
            try {
              // The loader is hidden before any branch, so every outcome, including the early
              // returns, leaves it closed.
              if(progressDialog != null)  progressDialog.hideLoading();
            } catch (Exception e) {
            }
            // A null or empty response shows a retry-later dialog and leaves both layouts as they
            // were.
            if (TextUtils.isEmpty(s)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void onClick() {

                    }
                }));
                dialog.showDialog();
                return;
            }

            try {
                Gson jsonParser = new Gson();
                Object objectResponse = jsonParser.fromJson(s, GetRemindResponse.class);

                GetRemindResponse response = (GetRemindResponse) objectResponse;

                // A null response or null error code falls through with no UI change; parsing
                // exceptions are swallowed by the outer catch the same way.
                if (response != null && response.getErrorCode() != null) {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                        List<RemindItem> groupItemsFromList = new ArrayList<>();
                        // Only groups with a non-empty, positive numeric count contribute items.
                        // For example, count "0" skips the group even if it holds items, and a
                        // non-numeric count throws inside the inner try, which skips just that
                        // group.
                        if (remindGroupItems != null && remindGroupItems.size() > 0) {
                            for (RemindGroupItems groupItems : remindGroupItems) {
                                String countStr = groupItems.getCount();
                                try {
                                    if (!TextUtils.isEmpty(countStr)) {

                                        int count = Integer.valueOf(countStr);
                                        if (count > 0) {
                                            List<RemindItem> listItems = groupItems.getListItems();
                                            if (listItems != null && listItems.size() > 0) {
                                                for (RemindItem remindItem : listItems) {
                                                    // Group codes are copied onto each item before
                                                    // filtering, because the filter and the adapter read
                                                    // them from the item.
                                                    remindItem.setServiceCode(groupItems.getServiceCode());
                                                    remindItem.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                    remindItem.setGroupName(groupItems.getGroupName());
                                                    // An item is kept if its provider code contains
                                                    // "EVN" in any case, or if its service code equals
                                                    // "100" ignoring case and its provider code contains
                                                    // "POWACO" exactly; && binds before ||. So provider
                                                    // "evnhcm" passes, service "100" with "POWACO"
                                                    // passes, and service "100" with "powaco" fails. An
                                                    // exception on any item ends the rest of that group.
                                                    boolean valid = (remindItem.getServiceProviderCode() != null && remindItem.getServiceProviderCode().toUpperCase().contains("EVN")
                                                            || remindItem.getServiceCode().equalsIgnoreCase("100") && remindItem.getServiceProviderCode().contains("POWACO"));
                                                    if (valid) {
                                                        groupItemsFromList.add(remindItem);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // The list is always replaced with the new filtered result, so an
                            // empty result shows the empty layout.
                            if (remindItems != null) {
                                remindItems.clear();
                                remindItems.addAll(groupItemsFromList);
                            }
                            if (remindItems != null && remindItems.size() > 0) {
                                recentLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                ReminderAdapter adapter;
                                // Only autopay mode makes rows clickable. A click runs
                                // RemindItemClickListener's bill inquiry for the row.
                                if (isAutopay) {
                                    // The listener wraps this task; the adapter also receives the
                                    // autopay flag.
                                    adapter = new ReminderAdapter(getContext(), remindItems, new RemindItemClickListener(this), isAutopay);
                                } else {
                                    adapter = new ReminderAdapter(getContext(), remindItems);
                                }
                                // A new adapter is set on each load rather than notifying the old
                                // one.
                                recyclerView.setAdapter(adapter);
                            } else {
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no groups at all, remindItems is left unchanged and the empty
                            // panel is shown.
                            recentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                            response.getErrorCode().equalsIgnoreCase("102") ||
                            response.getErrorCode().equalsIgnoreCase("111") ||
                            response.getErrorCode().equalsIgnoreCase("900")) {
                        // Codes "112", "102", "111" and "900" mark the session as logged out
                        // before the dialog appears; the next step is left to
                        // SessionExpiredClickListener. Other non-"00" codes produce no UI change.
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        }
                        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new SessionExpiredClickListener(this)));
                        dialog.showDialog();
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelled() {
            // Uses the shared fragment dialog, which onResume has already created before the task
            // starts.
            progressDialog.hideLoading();
        }
    }

    /**
     * Checks one bill for the current wallet; its result code picks between starting registration,
     * asking for confirmation, handling session expiry and showing a message.
     */
    public class CheckBillTask extends AsyncTask {
        public final ElectricHistoryFragment fragment = ElectricHistoryFragment.this;

        /**
         * Built when the task is constructed, so the task must be created while the fragment has
         * an activity.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public long billId;
        public String customerCode;

        public CheckBillTask(long billId, String customerCode) {
            this.billId = billId;
            this.customerCode = customerCode;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();

        }

        @Override
        public Object doInBackground(Object[] strings) {
            // The wallet id is read from the session at request time, on the background thread.
            String response = AppUtils.checkBill(billId, customerCode, SessionManager.getInstance(getActivity()).getWalletId());

            CheckBillResponse checkBillResponse = null;

            try {
                Gson jsonParser = new Gson();
                // A parse failure returns null, which onPostExecute turns into the retry-later
                // dialog.
                checkBillResponse = jsonParser.fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                return null;
            }
            return checkBillResponse;
        }

        @Override
        public void onPostExecute(Object o) {
            CheckBillResponse response = (CheckBillResponse) o;
            progressDialog.hideLoading();

            // A null result covers both a failed parse and a response without an error code.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PlaceholderClickListenerB()));
                dialog.showDialog();
                return;
            }

            if (response.getErrorCode().equalsIgnoreCase("00")) {

                // On "00", the request takes a fresh id and a helper-built string with colons
                // removed and trimmed, then the phone and wallet id. The fixed values "7", 1,
                // "APP", 0L, 0L, "32" and "EVN" are passed unchanged along with customerCode and
                // the provider name.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(getActivity()).getPhone(),
                        "7",
                        "" + SessionManager.getInstance(getActivity()).getWalletId(),
                        1,
                        customerCode,
                        "APP",
                        0L,
                        0L,
                        "32",
                        "EVN",
                        "Tổng công ty điện lực"
                );
                // The started task is kept in registerTask until it finishes or is cancelled.
                registerTask = new RegisterPackageTask(request);
                registerTask.execute(new String[0]);

            } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                // Code "35" asks the user before going on; the positive button hands this task to
                // RegisterPackageClickListener, and the negative button only dismisses.
                TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                }

                PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new DismissClickListener()));
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new RegisterPackageClickListener(this)));
                dialog.showDialog();

            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // The same four session codes as RecentListTask; the session is marked logged out
                // before the dialog shows.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PaymentStatusCallback(this)));
                dialog.showDialog();

            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                // Code "34" shows the server's description, or the fallback text when it is null,
                // and hands the button click to OpenAutoPayActivityCallback.
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.button != null) {
                    dialog.button.setText("Đồng Ý");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayActivityCallback(this)));
                dialog.showDialog();
            } else {
                // Any other code shows the server description or the fallback with a placeholder
                // click handler.
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.button != null) {
                    dialog.button.setText("Đồng Ý");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PlaceholderClickListenerA()));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.hideLoading();
        }
    }

    /**
     * Sends the autopay package registration built by CheckBillTask and reports success, session
     * expiry or the server's error.
     */
    public class RegisterPackageTask extends AsyncTask {
        public final ElectricHistoryFragment fragment = ElectricHistoryFragment.this;

        public RegisterMemberListPackageRequest request;
        public LoadingDialog progressDialog;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
            // Like CheckBillTask, the loader is built at construction and needs an attached
            // activity.
            progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            String response = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse registerResponse = null;

            try {
                Gson jsonParser = new Gson();
                registerResponse = jsonParser.fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                return null;
            }
            return registerResponse;
        }

        @Override
        public void onPostExecute(Object o) {
            // The field is cleared before anything else, so it is null even when the fragment has
            // lost its activity.
            registerTask = null;
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) o;
            progressDialog.hideLoading();
            // A detached fragment gets no dialog; the loader has already been hidden.
            if (getActivity() == null) {
                return;
            }

            if (response == null || response.getErrorCode() == null) {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallbackSecondary()));
                dialog.showDialog();

            } else {
                // Success shows a one-button dialog with a green button whose click goes to
                // AutoPayClickListener.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Đăng Ký Thành Công");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));

                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new AutoPayClickListener(this)));
                    dialog.showDialog();

                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {

                    // Session expiry is handled as in CheckBillTask, but the click goes to
                    // BaseActivityCallback.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);

                    MessageDialog dialog = new MessageDialog(getActivity());

                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BaseActivityCallback(this)));
                    dialog.showDialog();
                } else {
                    // Other codes show the server description or the fallback text.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.button != null) {
                        dialog.button.setText("Đồng Ý");
                        dialog.button.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessageText(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback2()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.hideLoading();
        }
    }

    /**
     * Looks up a customer's electricity bill, saves the customer locally on success and routes to
     * the autopay sheet, the bill screen or a message. It relies on the fragment-wide
     * progressDialog that onResume creates.
     */
    public class InquireBillTask extends AsyncTask {
        public final ElectricHistoryFragment owner = ElectricHistoryFragment.this;

        public InquirePartnerElectricRequest request;

        public InquireBillTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // The fourth argument is always an empty string.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(Object o) {
            String s = (String) o;
            progressDialog.hideLoading();
            // Null or empty responses go to the retry-later dialog at the bottom of this method.
            if (s != null & !"".equalsIgnoreCase(s)) {

                try {
                    Gson jsonParser = new Gson();
                    Object objectResponse = jsonParser.fromJson(s, InquirePartnerElectricResponse.class);

                    InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) objectResponse;

                    if (response == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                            @Override
                            public void onClick() {

                            }
                        }));
                        dialog.showDialog();
                    } else {
                        // A missing response code returns silently; the loader is already hidden.
                        if (response.getResponseCode() == null) {
                            return;
                        }
                        if (response.getResponseCode().equalsIgnoreCase("00")) {

                            // The customer is saved with provider "EVN" and service "32" on every
                            // success, in both autopay and normal mode.
                            new SaveRecordTask("EVN", request.getCustomerId(), "32", response.getNameCustomer()).execute(new String[0]);

                            // In autopay mode the POWACO name replaces the default provider name
                            // when either the provider code or the partner connection contains
                            // "POWACO". The method returns after the sheet so the bill screen is
                            // not opened.
                            if (isAutopay) {
                                providerName = "Tổng công ty điện lực";
                                if ((response.getServiceProviderCode() != null && response.getServiceProviderCode().contains("POWACO"))
                                        || (response.getPartnerConnection() != null && (response.getPartnerConnection().contains("POWACO")))) {
                                    providerName = "Công ty CP Điện nước An Giang";
                                }
                                AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), providerName, request.getCustomerId(), response.getNameCustomer(), new ElectricRetryLoginCallback(this, response));
                                return;
                            }
                            // The bill screen opens unless the amount is exactly the string "0".
                            // For example, "0" shows the paid-off dialog, while null, "0.0" or
                            // "150000" open ElectricBillFragment.
                            if (response.getBillAmount() == null || !response.getBillAmount().equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", response);
                                // The bill screen's customerId comes from the response's payment
                                // code, not the id that was inquired.
                                bundle.putString("customerId", response.getPaymentCode());
                                Fragment fragment = new ElectricBillFragment();
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                // The bill fragment replaces the activity's R.id.fragment
                                // container and goes on the back stack; commitAllowingStateLoss
                                // lets the commit go through even after state has been saved.
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commitAllowingStateLoss();
                            } else {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Khách hàng hết nợ.");
                                }
                                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new PaidOffClickListener(this)));
                                dialog.showDialog();
                            }
                        } else {

                            // In autopay mode, code "08" still offers registration through
                            // ElectricRetryLoginCallback. Outside autopay mode, "08" gets a message
                            // dialog with its own click handler.
                            if (isAutopay && response.getResponseCode().equalsIgnoreCase("08")) {
                                AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), "Tổng công ty điện lực", request.getCustomerId(), response.getNameCustomer(), new ElectricRetryLoginCallback(this, response));


                            } else {
                                // Code "-99" shows the server's description. Other codes are
                                // looked up in ApiConstants.serviceMessages, with a generic text
                                // when absent; for example, a code with no map entry gets the
                                // generic text.
                                String message = "";
                                if (response.getResponseCode().equals("-99")) {
                                    message = response.getDescription();
                                } else if (ApiConstants.serviceMessages.get(response.getResponseCode()) == null) {
                                    message = "Có lỗi xảy ra, vui lòng thử lại.";
                                } else {
                                    message = ApiConstants.serviceMessages.get(response.getResponseCode());
                                }

                                // Outside autopay mode, "08" differs from the other codes only in
                                // its click handler.
                                if (response.getResponseCode().equalsIgnoreCase("08")) {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitleText("Thông Báo");
                                    dialog.setMessageText(message);
                                    dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new HolderNullCheckClickListener(this)));
                                    dialog.showDialog();
                                } else {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitleText("Thông Báo");
                                    dialog.setMessageText(message);
                                    dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new PlaceholderClickListener()));
                                    dialog.showDialog();
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    // Parsing or UI exceptions are logged at debug level with TAG, and no dialog
                    // is shown.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }
            } else {
                // Same retry-later dialog as a null parse result, with a no-op click.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void onClick() {

                    }
                }));
                dialog.showDialog();
            }
        }
    }

    /**
     * Saves a looked-up customer to the local database in the background, with no UI.
     */
    public class SaveRecordTask extends AsyncTask {
        public final String customerName;
        public final String providerCode;
        public final String serviceId;
        public final String customerId;

        public SaveRecordTask(String providerCode, String customerId, String serviceId, String customerName) {
            this.providerCode = providerCode;
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceId = serviceId;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // Stays -1 when the customer already exists or the database call throws; otherwise it
            // holds insertCustomerWithName's result.
            long result = -1;

            try {
                // Stores the customer only when it is not saved yet
                CustomerDbHelper db = new CustomerDbHelper(ElectricHistoryFragment.this.getContext());
                // The lookup uses provider code and customer id, so repeat lookups of the same
                // customer add no duplicate row.
                if (db.findCustomerByServiceAndId(providerCode, customerId) == null) {
                    result = db.insertCustomerWithName(providerCode, customerId, serviceId, "", customerName);
                }
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            Long s = (Long) o;
        }

        @Override
        public void onCancelled() {
        }
    }
}
