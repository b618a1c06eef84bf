/*
 * Shows the logged-in user's recently looked-up customers and drives auto-pay registration through
 * a chain of AsyncTasks. Each onResume either prompts for login or starts RecentTask, which
 * flattens the remind groups into recentItems and binds them to a ReminderAdapter. A tap resolves
 * the item's province and runs CheckBillTask, whose "00" reply shows a confirm dialog wired to
 * RegisterMemberPackageClickListener. RegisterAutoPayTask reports the registration outcome and
 * clears registerTask. All tasks share the one loadingDialog created in onResume, and they report
 * errors through showMessage.
 */
package app.bill.history;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.enums.AppConfig;
import app.home.reminder.ReminderAdapter;
import app.session.SessionManager;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

/**
 * Auto-pay tab of TelecomBillFragment: lists the customers the user has looked up, checks the
 * picked one's bill and, once confirmed, registers it for automatic payment.
 */
public class AutoPayStepFragment extends Fragment {
    /**
     * Inflated once and reused across view recreation; onDestroyView detaches it so onCreateView
     * can return it again.
     */
    public View rootView;
    public RecyclerView recentList;
    public View recentLayout, emptyLayout;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    public LoadingDialog loadingDialog;
    /**
     * Cleared and refilled on every RecentTask result; the adapter receives this same list
     * instance.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * Starts as an empty Province and is replaced by the match for the last tapped item's province
     * id; an unmatched id leaves the previous value.
     */
    public Province province = new Province();
    /**
     * Set to null as soon as a RegisterAutoPayTask finishes, whatever its outcome.
     */
    public RegisterAutoPayTask registerTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found and styled only on the first call; later calls return the retained root
        // with its current state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            recentList = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            recentList.setLayoutManager(new LinearLayoutManager(getContext()));
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and shared by every task, so onResume must run before any task's
        // onPreExecute uses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        // Runs on every resume, so coming back from login or another screen reloads the recent
        // list.
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            // Text for the empty state shown if the list comes back empty; signed-in users get no
            // login button.
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setVisibility(View.GONE);
            GetRemindRequest request = new GetRemindRequest("", "", session.getPhone(), session.getEmail(),
                    PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""), "");
            new RecentTask(request).execute();
        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n đăng ký thanh toán tự động");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("Đăng nhập ngay");
            // Requires the host activity to be a BaseActivity, or the cast fails.
            actionButton.setOnClickListener(v -> ((BaseActivity) getActivity()).requireLogin(100, false));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to a new container, so the retained root
        // is detached here.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Shows a single-button dialog with a fixed title; the confirm button runs the given action
     * through DialogButtonListener, which also receives the dialog.
     */
    public void showMessage(String message, app.dialog.callback.ActionCallback action) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        dialog.setMessageText(message);
        dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, action));
        dialog.showDialog();
    }

    /**
     * Loads the looked-up customers; a tap on one checks its bill for auto-pay.
     */
    public class RecentTask extends AsyncTask<String, Void, String> {
        public final GetRemindRequest request;

        public RecentTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(String output) {
            loadingDialog.hideLoading();
            // A parse failure is swallowed and leaves response null, which ends in the empty
            // layout like any non-"00" reply.
            GetRemindResponse response = null;
            try {
                response = new Gson().fromJson(output, GetRemindResponse.class);
            } catch (Exception e) {
            }
            // Cleared before the reply is checked, so a failed reload also empties the list rather
            // than keeping old rows.
            recentItems.clear();
            if (response != null && "00".equalsIgnoreCase(response.getErrorCode()) && response.getRemindGroupItems() != null) {
                // Flattens the groups into one list and copies each group's service code, provider
                // code and name onto its items; for example, groups of 2 and 1 items give 3 rows,
                // and a group with a null item list adds none.
                for (RemindGroupItems group : response.getRemindGroupItems()) {
                    if (group.getListItems() == null) {
                        continue;
                    }
                    for (RemindItem item : group.getListItems()) {
                        item.setServiceCode(group.getServiceCode());
                        item.setServiceProviderCode(group.getServiceProviderCode());
                        item.setGroupName(group.getGroupName());
                        recentItems.add(item);
                    }
                }
            }
            boolean hasItems = !recentItems.isEmpty();
            recentLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
            recentList.setAdapter(new ReminderAdapter(getContext(), recentItems, item -> {
                // Scans every province with no break, so the last case-insensitive match wins;
                // each province must have a non-null id, or equalsIgnoreCase throws.
                for (Province p : AppConfig.provinces) {
                    if (p.getProvinceId().equalsIgnoreCase(item.getProvinceId())) {
                        province = p;
                    }
                }
                // The group name copied onto the item earlier becomes the check task's service
                // name.
                new CheckBillTask(item.getCustomerCode(), item.getServiceProviderCode(), item.getGroupName()).execute();
            }, true));
        }
    }

    /**
     * Asks whether the customer's bill can be put on auto-pay; "00" asks the user to confirm.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        /**
         * Gives listeners built from this task access to the fragment.
         */
        public final AutoPayStepFragment fragment = AutoPayStepFragment.this;
        public final String customerCode;
        public final String providerCode;
        public final String serviceName;

        public CheckBillTask(String customerCode, String providerCode, String serviceName) {
            this.customerCode = customerCode;
            this.providerCode = providerCode;
            this.serviceName = serviceName;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            try {
                // Only the customer code and wallet id reach the check, while providerCode and
                // serviceName stay on the task for listeners; any network or parse exception
                // becomes null.
                return new Gson().fromJson(AppUtils.checkBill(0L, customerCode, SessionManager.getInstance(getActivity()).getWalletId()), CheckBillResponse.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(CheckBillResponse response) {
            loadingDialog.hideLoading();
            if (response == null || response.getErrorCode() == null) {
                showMessage("Hệ thống đang bận, vui lòng thử lại!", new EmptyCallback());
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // On "00" the user confirms in a two-button dialog whose message names the
                // customer code; both buttons go through PositiveClickListener with the dialog,
                // and only the positive one passes this task to
                // RegisterMemberPackageClickListener.
                TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.messageView.setText("Đăng ký thanh toán tự động cho khách hàng " + customerCode + "?");
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new DummyClickListener()));
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new RegisterMemberPackageClickListener(this)));
                dialog.showDialog();
            } else {
                // Other codes show the server's description, or the busy message when that
                // description is empty.
                showMessage(TextUtils.isEmpty(response.getErrorDescription()) ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription(), new EmptyCallback());
            }
        }
    }

    /**
     * Registers the checked customer; success leads to the auto-pay screen.
     */
    public class RegisterAutoPayTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            try {
                // Exceptions from the call or from parsing become a null response, which is
                // handled as a failure below.
                return new Gson().fromJson(AppUtils.registerAutopayPackage(request), RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse response) {
            // Cleared before the attach check so the fragment never keeps a finished task, even
            // when detached.
            registerTask = null;
            loadingDialog.hideLoading();
            // Without an activity, showMessage could not build its dialog or read strings, so the
            // result is dropped.
            if (getActivity() == null) {
                return;
            }
            if (response != null && "00".equalsIgnoreCase(response.getErrorCode())) {
                // Success hands the redirect callback a new AutoPayStepHandler so it can reach
                // this fragment.
                showMessage("Bạn đã đăng ký thanh toán tự động thành công.", new AutoPayRedirectCallback(new AutoPayStepHandler()));
            } else {
                // A null response and an empty description both fall back to the busy message.
                showMessage(response == null || TextUtils.isEmpty(response.getErrorDescription())
                        ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription(), new EmptyCallback());
            }
        }
    }

    /**
     * Gives the redirect after a registration access to this fragment.
     */
    public class AutoPayStepHandler {
        public final AutoPayStepFragment outer = AutoPayStepFragment.this;
    }
}
