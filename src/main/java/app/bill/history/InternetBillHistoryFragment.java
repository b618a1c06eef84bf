/*
 * Lists the signed-in user's recent lookups from the remind service and runs the bill inquiry,
 * bill check and autopay registration calls that can follow. Each call is an inner AsyncTask that
 * shows a LoadingDialog, performs its request in doInBackground, and branches on the returned code
 * in onPostExecute on the main thread. The tasks share fragment state: isAutoPay chooses between
 * the registration and payment flows, province feeds every registration request, registerTask and
 * inquireTask hold running tasks, and inquireId keeps the last inquiry id. onResume calls
 * refreshHistory, which either starts GetRemindTask or shows the login prompt.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.callback.ActionCallback;
import app.dialog.MessageDialog;
import android.content.Intent;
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

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.home.reminder.ReminderAdapter;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.autopay.AutopayConfirmCallback;
import com.telviren.fenbeno.sdk.*;
import app.text.LocalizedText;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows recent lookups of service code "1" from the remind service. Tapping an item
 * opens the payment web view. The "AUTOPAY" argument switches item taps to autopay registration
 * and changes what happens after a session ends.
 */
public class InternetBillHistoryFragment extends Fragment {
    /**
     * Single vertical list. Its adapter is replaced after every successful fetch that keeps at
     * least one item.
     */
    public RecyclerView recyclerView;
    /**
     * The one list instance handed to every ReminderAdapter. GetRemindTask clears and refills this
     * instance in place instead of assigning a new list.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    public View rootView;
    /**
     * Loader used only by GetRemindTask and created on the first resume. RegisterPackageTask,
     * InquireTask and CheckBillTask each build their own.
     */
    public LoadingDialog loadingDialog;
    /**
     * recentLayout holds the list, and emptyLayout holds the note and button. Every branch that
     * shows one of them sets the other to GONE.
     */
    public View recentLayout;
    public View emptyLayout;
    /**
     * Both views live in the empty state. refreshHistory rewrites their text and click listener on
     * each call, to match the login state seen at that resume.
     */
    public UIV3TextView noteTextView;
    public UIV3TextTransparentButton actionButton;
    /**
     * Assigned just before a RegisterPackageTask executes. That task's onPostExecute or
     * onCancelled sets it back to null.
     */
    public RegisterPackageTask registerTask;
    /**
     * Copied from the AUTOPAY argument once, in the first onCreateView. It then decides what an
     * item tap does, how an inquiry ends, and what confirming a session-ended dialog does.
     */
    public boolean isAutoPay = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and wired only on the first call; later calls
        // return the same view. This depends on onDestroyView detaching it from its old container.
        // The AUTOPAY flag is read only once, and getBoolean yields false when the key is absent.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.fragment_billvnpt_step_one_new_history_uiv3, container, false);
            isAutoPay = getArguments().getBoolean("AUTOPAY");
            recyclerView = rootView.findViewById(R.id.rvRecent);
            // A RecyclerView shows no rows without a layout manager. This one lays the items out
            // vertically.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both layouts start hidden. GetRemindTask or the logged-out branch later decides
            // which one shows.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteTextView = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            // The dashed outline and the button's own primaryColorList are set only once, since
            // the same button serves both the login action and the lookup action.
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }
        return rootView;
    }

    /**
     * This runs on every resume. When logged in, each call starts a new GetRemindTask. When logged
     * out, the empty state shows with a login button that uses request code 100.
     */
    public void refreshHistory() {
        // getInstance is given the activity, so this method needs the fragment attached. onResume
        // is its caller here.
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            // Only the texts and the listener are prepared here. emptyLayout's visibility is left
            // for GetRemindTask to decide once the fetch returns.
            noteTextView.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button acts only when the parent is a InternetBillFragment, and then it
                    // moves that parent's pager to its first page.
                    if (getParentFragment() != null) {
                        if (getParentFragment() instanceof InternetBillFragment) {
                            InternetBillFragment fragment = (InternetBillFragment) getParentFragment();
                            fragment.viewPager.setCurrentItem(0);
                        }
                    }
                }
            });
            // The request carries the session phone, the session email and the value from
            // parseWithSuffix. Its other positions are empty strings.
            String codeChannel = session.getPhone();
            String channel = session.getEmail();
            String timestamp = PaymentHelper.parseWithSuffix(session, new StringBuilder(), "");
            GetRemindRequest request = new GetRemindRequest("", "", codeChannel,
                    channel, timestamp, "");

            // A new task is built for each refresh because an AsyncTask instance can be executed
            // only once.
            GetRemindTask getRemindTask = new GetRemindTask(request);
            getRemindTask.execute();
        } else {
            // Logging out hides the list but leaves remindItems and the current adapter untouched.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteTextView.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                // The cast needs the host to be a BaseActivity. 100 and false are passed through
                // as given.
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
        // Because rootView outlives the view lifecycle, it must be detached from the old
        // container. Otherwise returning it from the next onCreateView fails, since a view cannot
        // have two parents. Only rootView is removed; other children of that container stay.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is created once, on the first resume, before refreshHistory runs.
        // GetRemindTask.onPostExecute and onCancelled call dismissLoading on it without a null
        // check.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());

        // Because this runs on every resume, a change in login state shows up the next time the
        // fragment resumes.
        refreshHistory();
    }

    /**
     * Fetches the recent lookups for one request and rebuilds the list. The String params of
     * execute are not read; the request comes from the constructor.
     */
    public class GetRemindTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        /**
         * Kept as given and read once by doInBackground.
         */
        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            // A loader left showing by an earlier task is dismissed first, so the shared dialog is
            // shown once.
            if (loadingDialog != null) {
                if (loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismissLoading();
                }

                loadingDialog.showLoading();
            }
        }

        /**
         * Runs off the main thread. Whatever getRecentList returns, null included, is handed to
         * onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            return RemindServiceCommon.getRecentList(request);
        }

        /**
         * Called in place of onPostExecute after cancellation, so the loader is still closed.
         */
        @Override
        protected void onCancelled() {
            loadingDialog.dismissLoading();
        }

        /**
         * Runs on the main thread with doInBackground's result. The loader is dismissed first, so
         * every return below leaves it closed.
         */
        protected void onPostExecute(final String res) {
            loadingDialog.dismissLoading();
            // A null or empty body shows the busy dialog and leaves the list and both layouts
            // untouched.
            if (TextUtils.isEmpty(res)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitleText("Thông Báo");

                // The message is set only when the dialog exposes messageView. The title and
                // button are set either way.
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                // The callback body is empty, so the button adds no action of its own.
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                        new ActionCallback() {
                            @Override
                            public void positiveClick() {

                            }
                        }));
                dialog.showDialog();
                return;
            }

            // Any exception in parsing or in updating the views is swallowed by the outer catch,
            // so a failure leaves the screen as it was.
            try {
                // Malformed JSON makes Gson throw, and the outer catch absorbs it. The literal
                // body null parses to null and returns at the next check.
                Object packageResponse = new Gson().fromJson(res,
                        GetRemindResponse.class);
                GetRemindResponse response = (GetRemindResponse) packageResponse;

                // A missing response or error code returns silently; the loader has already been
                // dismissed.
                if (response == null || response.getErrorCode() == null) return;
                // Only "00" fills the list. The session codes are handled below, and any other
                // code leaves the screen unchanged with no message.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Each group carries the service code, provider code and a count. Its items
                    // are flattened into remindItemsResponse.
                    List<RemindGroupItems> items = response.getRemindGroupItems();
                    // Filtered items are gathered here first, so remindItems changes only after
                    // the whole loop has finished.
                    List<RemindItem> remindItemsResponse = new ArrayList<>();
                    // With no groups the empty state is shown and the method returns. remindItems
                    // is not cleared, so the adapter set earlier keeps its old data.
                    if (items == null || items.size() <= 0) {
                        // For example, "00" with an empty group list hides the list and shows the
                        // empty note.
                        recentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }

                    for (RemindGroupItems remindGroupItems : items) {
                        // A group is skipped when its count is empty or parses to zero or less. A
                        // non-numeric count throws NumberFormatException, which the catch turns
                        // into a skip. For example, "0" and "abc" are skipped and "3" is read.
                        if (TextUtils.isEmpty(remindGroupItems.getCount())) continue;
                        try {
                            if (Integer.valueOf(remindGroupItems.getCount()) <= 0)
                                continue;

                            // A group with a null or empty item list adds nothing and raises no
                            // error.
                            List<RemindItem> remindItemList = remindGroupItems.getListItems();

                            if (remindItemList != null && remindItemList.size() > 0) {
                                // Group-level codes are copied onto every item before filtering,
                                // so the filter below tests the group's service code. Only items
                                // whose code equals "1", ignoring case, are kept. A null group
                                // service code throws here, and the catch below then skips the
                                // rest of that group.
                                for (RemindItem remindItem : remindItemList) {
                                    remindItem.setServiceCode(remindGroupItems.getServiceCode());
                                    remindItem.setServiceProviderCode(remindGroupItems.getServiceProviderCode());
                                    remindItem.setGroupName(remindGroupItems.getGroupName());
                                    if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                                        remindItemsResponse.add(remindItem);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }


                    // The list is replaced with the items that survived the filter, so a
                    // response whose groups hold only code "2" items empties it.
                    if (remindItems != null) {
                        remindItems.clear();
                        remindItems.addAll(remindItemsResponse);
                    }

                    if (remindItems == null || remindItems.size() <= 0) {
                        recentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }

                    // For example, group A with count "2", service code "1" and two items, plus
                    // group B with count "0", gives two rows, both from A.
                    recentLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    // A new adapter is set each time, always over the same remindItems list
                    // instance.
                    ReminderAdapter adapter = new ReminderAdapter(getContext(), remindItems,
                            new ReminderAdapter.RemindItemSelectListener() {
                                // The adapter hands back the tapped item, whose group codes were
                                // already copied onto it during filtering.
                                @Override
                                public void action(int itemType, final RemindItem billInfo) {
                                    // Autopay mode builds the bill info from the item's code,
                                    // provider, owner and address, and opens it as PAYMENT. It
                                    // skips the provider-code check used below.
                                    if (isAutoPay) {
                                        // The service type and service name are joined with one
                                        // space. A null part shows as the text null, so null and
                                        // "Fiber" give "null Fiber".
                                        String name = billInfo.getServiceType() + " " + billInfo.getServiceName();

                                        // The arguments are positional: bill code, provider name,
                                        // then "1" fourth and the display name fifth. The owner
                                        // name is eighth, the address tenth, and the last three
                                        // are "0", "0" and an empty string.
                                        AutoPayBillInfo payBillinfo = new AutoPayBillInfo(billInfo.getBillCode(),
                                                billInfo.getProviderName(), "", "1", name, "",
                                                "", billInfo.getOwnerName(), "", billInfo.getAddress(),
                                                "0", "0", "");

                                        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constant.KEY_TITLE, "Đăng Ký Thanh Toán Tu Động");
                                        bundle.putSerializable(com.telviren.fenbeno.sdk.Constants.BILL_INFO, payBillinfo);
                                        bundle.putSerializable(com.telviren.fenbeno.sdk.Constants.USER_INFO, null);
                                        // Apart from BILL_INFO, SERVICE_TYPE is the only value
                                        // that differs from the BILL path below. The title and the
                                        // null USER_INFO are the same.
                                        bundle.putSerializable("SERVICE_TYPE", PaymentWebViewFragment.ServiceType.PAYMENT);
                                        fragment.setArguments(bundle);
                                        // Opened with show on the activity's fragment manager
                                        // under the tag "autopay", the same tag the BILL path
                                        // uses.
                                        fragment.show(getActivity().getSupportFragmentManager(), "autopay");
                                        return;
                                    }
                                    // Outside autopay mode, an item without a provider code gets
                                    // the "not found" dialog and nothing opens.
                                    if (TextUtils.isEmpty(billInfo.getProviderCode())) {

                                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                                        dialog.setTitleText("Thông Báo");
                                        if (dialog.messageView != null) {
                                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                                        }
                                        dialog.positiveButton.setText(LocalizedText.of("Đồng ý"));
                                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                                            @Override
                                            public void positiveClick() {

                                            }
                                        }));

                                        dialog.showDialog();

                                        return;
                                    }

                                    // Only the bill code and provider name are carried into the
                                    // BILL-type web view.
                                    AutoPayBillInfo cobBillInfo = new AutoPayBillInfo(billInfo.getBillCode(),
                                            billInfo.getProviderName(), "", "", "", "",
                                            "", "", "", "",
                                            "0", "0", "");

                                    PaymentWebViewFragment fragment = new PaymentWebViewFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constant.KEY_TITLE, "Đăng Ký Thanh Toán Tu Động");
                                    bundle.putSerializable(com.telviren.fenbeno.sdk.Constants.BILL_INFO, cobBillInfo);
                                    bundle.putSerializable(com.telviren.fenbeno.sdk.Constants.USER_INFO, null);
                                    bundle.putSerializable("SERVICE_TYPE", PaymentWebViewFragment.ServiceType.BILL);
                                    fragment.setArguments(bundle);
                                    // Unlike the autopay path, this web view receives no owner,
                                    // address or display name.
                                    fragment.show(getActivity().getSupportFragmentManager(), "autopay");
                                }
                            }, isAutoPay);

                    // The new adapter makes the list bind again from the start after each
                    // successful fetch.
                    recyclerView.setAdapter(adapter);
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {

                    // Codes 112, 102, 111 and 900 are treated as an ended session. The logged-in
                    // flag is cleared before the dialog appears. On confirm, non-autopay mode asks
                    // for login with request code 1, and autopay mode finishes the activity.
                    SessionManager session = SessionManager.getInstance(getActivity());
                    session.setLoggedIn(false);
                    // Built on getContext(), while the busy dialog earlier in this method uses
                    // getActivity(). Both need the fragment attached.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");

                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                        @Override
                        public void positiveClick() {
                            if (!isAutoPay) {
                                ((BaseActivity) getActivity()).requireLogin(1, true);
                            } else {
                                getActivity().finish();
                            }
                        }
                    }));

                    dialog.showDialog();
                }

            } catch (Exception e) {

            }
            return;
        }
    }

    /**
     * RegisterPackageTask registers an autopay package. Its loading dialog is built from
     * getActivity() when the task object is created, so the task must be created while the
     * fragment is attached.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        /**
         * Reference to the enclosing fragment, captured when the task object is built.
         */
        public final InternetBillHistoryFragment owner = InternetBillHistoryFragment.this;

        /**
         * Built by the caller and sent unchanged by doInBackground.
         */
        public RegisterMemberListPackageRequest request;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        protected void onPreExecute() {
            // Shows this task's own loader, not the fragment-wide one that GetRemindTask uses.
            loadingDialog.showLoading();
        }

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            // Network call on the background thread. A null body makes Gson return null, which
            // also ends at the busy dialog.
            String res = AppUtils.registerAutopayPackage(request);

            // Any conversion failure yields null, which onPostExecute shows as the busy dialog.
            RegisterMemberPackageResponse packageResponse = null;
            try {
                packageResponse = new Gson().fromJson(res,
                        RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return packageResponse;
        }

        @Override
        protected void onCancelled() {
            registerTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // registerTask is cleared both here and in onCancelled, so the field does not keep a
            // finished task.
            registerTask = null;
            loadingDialog.dismissLoading();
            // A parsed response with no errorCode is handled the same way as a failed parse.
            if (response == null || response.getErrorCode() == null) {
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                // Empty callback: confirming triggers no follow-up here.
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {
                    }
                }));
                messageDialog.showDialog();
                return;
            }

            // On success, confirming the dialog replaces the content of R.id.fragment_main with
            // the autopay dashboard.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Đăng Ký Thành Công");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đã Hiểu"));
                // Only the success dialog gets the green button background. The other outcomes
                // keep the default styling.
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void positiveClick() {
                        AutoPayDashboardFragment fragment = new AutoPayDashboardFragment();
                        // The host activity must contain R.id.fragment_main. The dashboard is
                        // added under the tag "AUTOPAY_DASHBOARD_FRAGMENT".
                        PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(),
                                "AUTOPAY_DASHBOARD_FRAGMENT", R.id.fragment_main, fragment, null);
                    }
                }));
                dialog.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                    response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // Unlike the session-ended handling in GetRemindTask and CheckBillTask, confirming
                // here always calls requireLogin(100, false), whatever isAutoPay holds.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                // The button and title come from string resources through getActivity(), which
                // must be non-null when the result arrives.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {
                        ((BaseActivity) getActivity()).requireLogin(100, false);
                    }
                }));
                dialog.showDialog();
            }else {
                // Other codes show the server's description when present, and the busy text
                // otherwise.
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.confirmButton != null) {
                    messageDialog.confirmButton.setText("Đồng Ý");
                    messageDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                // For example, an unlisted code with the description "Invalid card" shows that
                // text. With a null description the busy text appears instead.
                messageDialog.setMessageText(response.getErrorDescription() != null ?
                        response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                // Empty confirm callback, so there is no follow-up after the message.
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {

                    }
                }));
                messageDialog.showDialog();
            }
        }
    }


    /**
     * inquireTask is cleared when a task finishes or is cancelled. inquireId keeps the id from the
     * last successful or "08" inquiry.
     */
    public InquireTask inquireTask = null;
    /**
     * Starts empty and is set from a parsed response's getInquireId, so it holds whatever that
     * returns, null included. The detail screen receives it as "billingInquireResponse".
     */
    public String inquireId = "";

    /**
     * InquireTask looks up a bill for one customer. The constructor trims provinceId, serviceType
     * and customerId, so a null argument throws there, before the task starts.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        /**
         * Enclosing fragment, captured when the task is built.
         */
        public final InternetBillHistoryFragment fragment = InternetBillHistoryFragment.this;
        public final String customerId;
        public final String serviceType;
        /**
         * Trimmed value that doInBackground sends and the detail bundle carries. The autopay sheet
         * reads province instead.
         */
        public String provinceId;
        /**
         * Built from getContext() when the task object is created, so construction needs the
         * fragment attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        /**
         * providerCode is trimmed into the parameter only and is not stored.
         */
        public InquireTask(String provinceId, String customerId, String serviceType, String providerCode) {
            // Trimming runs in the order provinceId, serviceType, customerId, so " 123 " becomes
            // "123". The first null among them throws.
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            providerCode = providerCode.trim();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            this.loadingDialog.showLoading();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            // The fourth argument is always an empty string.
            String res = FenbeNoApiClient.inquireBillForMnp(this.customerId, this.provinceId, this.serviceType, "");
            // String.valueOf turns a null body into the text null for the log only. res itself is
            // returned unchanged.
            Log.e("------OUT", String.valueOf(res));
            return res;
        }


        @Override
        protected void onCancelled() {
            inquireTask = null;
            this.loadingDialog.dismissLoading();
        }

        @Override
        protected void onPostExecute(final String res) {
            inquireTask = null;
            this.loadingDialog.dismissLoading();
            // Stays null unless Gson yields an object.
            InquireResponseV2 inquireResponse = null;
            // The body must be non-null and non-empty. Otherwise the final "not found" dialog is
            // shown.
            if ((res != null) & !"".equalsIgnoreCase(res)) {

                // For example, "{}" parses to an object with null codes and ends at the message
                // dialog, while an empty body never reaches Gson.
                try {
                    Object packageResponse = new Gson().fromJson(res,
                            InquireResponseV2.class);
                    inquireResponse = (InquireResponseV2) packageResponse;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                // final copy for use inside the autopay callbacks
                final InquireResponseV2 inquireData = inquireResponse;

                // A response that could not be parsed or cast leaves inquireResponse null and
                // falls through to the "not found" dialog below.
                if (inquireResponse != null) {
                    // Codes are compared ignoring case. A null code matches neither "00" nor "08"
                    // and ends at the message dialog.
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        this.loadingDialog.dismissLoading();
                        String codeChannel;

                        // In autopay mode the registration target defaults to customerId and is
                        // replaced by the response's payment code when that is non-empty. No bill
                        // screen is opened.
                        if (isAutoPay) {
                            codeChannel = customerId;

                            // For example, customerId "ABC" with payment code "P1" registers "P1".
                            // A null or empty payment code keeps "ABC".
                            try {
                                if (inquireResponse.getPaymentCode() != null &&
                                        !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    codeChannel = inquireResponse.getPaymentCode();
                                }
                            } catch (Exception e) {

                            }

                            final String registerCode = codeChannel;
                            // The province field is read when the sheet opens and again when
                            // acceptAutopay runs. A Province assigned in between is the one sent
                            // in the request.
                            AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(),
                                    province.getProvinceId(), codeChannel,
                                    inquireResponse.getNameCustomer(), new AutopayConfirmCallback() {
                                        // The request fields, in order, are: an id from
                                        // uuidWithSuffix, the replaceAllPatterns result with
                                        // colons removed and trimmed, the session phone, "6", the
                                        // wallet id as text, 1, registerCode, "APP", two zeros,
                                        // the service code, and the province id and name.
                                        @Override
                                        public void acceptAutopay(String pan) {
                                            // The code and service code come from registerCode and
                                            // inquireData, the final copies made above, because the
                                            // callback runs after onPostExecute has returned.
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                    PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                                    PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                                    SessionManager.getInstance(getActivity()).getPhone(), "6", "" + SessionManager.getInstance(getActivity()).getWalletId(),
                                                    1, registerCode, "APP", 0, 0, inquireData.getServiceCode(),
                                                    province.getProvinceId(), province.getProvinceName());
                                            // The new task replaces whatever registerTask held,
                                            // and then it executes.
                                            registerTask = new RegisterPackageTask(request);
                                            registerTask.execute();
                                        }

                                        // Empty body, so declining the sheet sends no request.
                                        @Override
                                        public void failAutopay() {

                                        }
                                    });
                            // Returning skips the bill-detail screen, which only the non-autopay
                            // path opens.
                            return;
                        }

                        // This missing-amount check exists only on the "00" path. It returns
                        // before inquireId is updated or any screen is replaced.
                        if (inquireResponse.getBillAmount() == null) {

                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Không tìm thấy dữ liệu");
                            }
                            dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                                @Override
                                public void positiveClick() {

                                }
                            }));

                            dialog.showDialog();
                            return;
                        }

                        // billDetails arrives as a string and is converted to a list of
                        // BillDetailV2. Each entry is handed to fillBillDetail together with a
                        // fresh BillDetail and the output list. When the conversion yields null,
                        // an empty list is set on the response.
                        Type listType1 = new BillDetailListType().getType();
                        Gson jsonParser = new Gson();
                        // The billDetails field holds JSON text. A null string makes Gson return
                        // null, which leaves the output list empty.
                        List<BillDetailV2> inputBillDetails = (List<BillDetailV2>) jsonParser.fromJson(inquireResponse.billDetails, listType1);

                        ArrayList<BillDetail> billDetails = new ArrayList<>();
                        if (inputBillDetails != null) {
                            for (BillDetailV2 inputBillDetail : inputBillDetails) {
                                BillDetail billDetail = new BillDetail();
                                // The same new BillDetail is passed as both the second and the
                                // fourth argument.
                                PaymentHelper.fillBillDetail(inputBillDetail, billDetail, billDetails,
                                        billDetail);
                            }
                        }

                        // The converted list replaces the text-backed details before the response
                        // is handed to fillInquireResponse.
                        inquireResponse.setBillDetails(billDetails);
                        inquireId = inquireResponse.getInquireId();
                        // Only the bill amount is copied into this InquireResponse before
                        // fillInquireResponse completes it. This object is what goes into the
                        // bundle as "inquireResponse". The V2 response is not put in the bundle,
                        // and only its inquire id is passed, as "billingInquireResponse".
                        InquireResponse inquireResponse1 = new InquireResponse();
                        inquireResponse1.setBillAmount(inquireResponse.getBillAmount());

                        // Returns the detail fragment to open. The V2 response is passed as both
                        // the third and the fourth argument.
                        BillPaymentDetailFragment fragment
                                = PaymentHelper.fillInquireResponse(inquireResponse1, customerId, inquireResponse,
                                inquireResponse);
                        // These keys become the detail fragment's arguments through setArguments
                        // below.
                        Bundle dataBundle = new Bundle();
                        StringBuilder nameBuilder = new StringBuilder();
                        // The province name is written into the bundle under "provinceName",
                        // prefixed with "VNPT ".
                        PaymentHelper.putProvinceName(province, nameBuilder.append("VNPT "), dataBundle, "provinceName");
                        // provinceId here is the trimmed constructor value, not
                        // province.getProvinceId(), which the autopay sheet uses.
                        dataBundle.putString("provinceId", provinceId);
                        dataBundle.putString("serviceType", serviceType);
                        dataBundle.putString("serviceName", "Thanh toán cước viễn thông");
                        // customerId is the trimmed constructor value, not a payment code as on
                        // the autopay path.
                        dataBundle.putString("customerId", customerId);
                        dataBundle.putSerializable("inquireResponse", inquireResponse1);
                        dataBundle.putString("billingInquireResponse", inquireId);

                        fragment.setArguments(dataBundle);
                        // This replaces R.id.fragment, not R.id.fragment_main, which the dashboard
                        // uses.
                        PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null,
                                R.id.fragment, fragment, null);
                    } else {

                        // Code "08" is handled like a success, but with no bill-amount check and
                        // no bill-detail conversion. It opens the same autopay sheet or detail
                        // screen as the "00" branch.
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().
                                equalsIgnoreCase("08")) {
                            // Follows the "00" autopay branch: the payment code wins over
                            // customerId, the confirm sheet opens, and accepting starts a
                            // RegisterPackageTask.
                            if (isAutoPay) {
                                String codeChannel;
                                codeChannel = customerId;

                                try {
                                    if (inquireResponse.getPaymentCode() != null &&
                                            !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                        codeChannel = inquireResponse.getPaymentCode();
                                    }
                                } catch (Exception e) {

                                }

                                final String registerCode = codeChannel;
                                AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(),
                                        province.getProvinceId(), codeChannel,
                                        inquireResponse.getNameCustomer(), new AutopayConfirmCallback() {
                                            @Override
                                            public void acceptAutopay(String pan) {
                                                // Same argument order as the "00" request.
                                                // registerCode and inquireData are the final copies
                                                // made in this method.
                                                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                                        PaymentHelper.replaceAllPatterns("-", "", ":", "").replaceAll(":", "").trim(),
                                                        SessionManager.getInstance(getActivity()).getPhone(), "6", "" + SessionManager.getInstance(getActivity()).getWalletId(),
                                                        1, registerCode, "APP", 0, 0, inquireData.getServiceCode(),
                                                        province.getProvinceId(), province.getProvinceName());
                                                registerTask = new RegisterPackageTask(request);
                                                registerTask.execute();
                                            }

                                            @Override
                                            public void failAutopay() {

                                            }
                                        });
                                return;
                            }
                            // The id is taken with no amount check, and billDetails is left as
                            // received rather than converted.
                            inquireId = inquireResponse.getInquireId();
                            InquireResponse inquireResponse1 = new InquireResponse();
                            inquireResponse1.setBillAmount(inquireResponse.getBillAmount());

                            BillPaymentDetailFragment fragment
                                    = PaymentHelper.fillInquireResponse(inquireResponse1, customerId, inquireResponse,
                                    inquireResponse);
                            Bundle dataBundle = new Bundle();
                            StringBuilder nameBuilder = new StringBuilder();
                            PaymentHelper.putProvinceName(province, nameBuilder.append("VNPT "), dataBundle, "provinceName");
                            dataBundle.putString("provinceId", provinceId);
                            dataBundle.putString("serviceType", serviceType);
                            dataBundle.putString("serviceName", "Thanh toán cước viễn thông");
                            dataBundle.putString("customerId", customerId);
                            dataBundle.putSerializable("inquireResponse", inquireResponse1);
                            dataBundle.putString("billingInquireResponse", inquireId);

                            fragment.setArguments(dataBundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null,
                                    R.id.fragment, fragment, null);
                            // Returning keeps the message dialog below from also showing.
                            return;
                        }

                        // The message is looked up by response code in
                        // ApiConstants.walletMessages. An unknown code falls back to the
                        // customer-not-found text.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        dialog.setMessageText(ApiConstants.walletMessages.get(inquireResponse.getResponseCode()) == null ?
                                "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(inquireResponse.getResponseCode()));
                        dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                            @Override
                            public void positiveClick() {

                            }
                        }));

                        dialog.showDialog();
                    }
                } else {

                    // A response that parsed to null ends here.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");

                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Không tìm thấy dữ liệu");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                        @Override
                        public void positiveClick() {

                        }
                    }));

                    dialog.showDialog();
                }
            } else {
                // A null or empty body ends here.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");

                if (dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void positiveClick() {

                    }
                }));

                dialog.showDialog();
            }
        }
    }


    /**
     * CheckBillTask checks a bill by amount, customer id and wallet id before registering autopay.
     * The outcome depends on the returned error code.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final InternetBillHistoryFragment owner = InternetBillHistoryFragment.this;

        /**
         * Built from getActivity() when the task object is created, so the task needs the fragment
         * attached at construction.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        /**
         * Sent to AppUtils.checkBill together with customerId and the session wallet id.
         */
        public long amount;
        public String customerId;
        /**
         * serviceName fills the request slot that the inquiry flow fills with the response's
         * service code.
         */
        public String serviceName;
        public String providerCode;

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        public CheckBillTask(long amount, String customerId, String serviceName, String providerCode) {
            this.amount = amount;
            this.customerId = customerId;
            this.serviceName = serviceName;
            this.providerCode = providerCode;
        }

        @Override
        protected CheckBillResponse doInBackground(String... params) {
            // The wallet id is read from the session on the background thread, when the check
            // runs.
            String res = AppUtils.checkBill(amount, customerId,
                    SessionManager.getInstance(getActivity()).getWalletId());
            // A conversion failure is logged and null is returned, which onPostExecute reports as
            // the busy dialog.
            CheckBillResponse packageResponse = null;
            try {
                packageResponse = new Gson().fromJson(res,
                        CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            // Handed to onPostExecute on the main thread. It is null when the body was null or did
            // not parse.
            return packageResponse;
        }

        @Override
        protected void onCancelled() {
            // Cancellation only closes the loader. No task field is cleared here.
            loadingDialog.dismissLoading();
        }

        @Override
        protected void onPostExecute(final CheckBillResponse response) {
            loadingDialog.dismissLoading();
            // The same busy dialog as RegisterPackageTask, shown when nothing parsed or errorCode
            // is missing.
            if (response == null || response.getErrorCode() == null) {
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {
                    }
                }));
                messageDialog.showDialog();
                return;
            }

            // On "00", registration starts at once with no confirmation. customerId and
            // serviceName come from this task's fields.
            if (response.getErrorCode().equalsIgnoreCase("00")) {

                // The registration code is this task's customerId as given. No payment code is
                // looked up here.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(getActivity()).getPhone(), "6", "" + SessionManager.getInstance(getActivity()).getWalletId(),
                        1, customerId, "APP", 0L, 0L, serviceName,
                        province.getProvinceId(), province.getProvinceName());
                // RegisterPackageTask's own onPostExecute reports the outcome of the registration.
                registerTask = new RegisterPackageTask(request);
                registerTask.execute();
            } else if (response.getErrorCode().equalsIgnoreCase("35")) {

                // Code "35" asks the user to confirm. The positive button sends the same
                // registration request as "00", and the negative button calls requireLogin(100,
                // false).
                TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                }
                // The cancel label goes through PaymentHelper.setButtonLocalText, and the accept
                // label comes from a string resource.
                PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void negativeClick() {
                        ((BaseActivity) getActivity()).requireLogin(100, false);
                    }
                }));

                // The request is built only when the button is pressed, so province is read at
                // that moment. Its fields match the "00" request.
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new ActionCallback() {
                    @Override
                    public void positiveClick() {
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                SessionManager.getInstance(getActivity()).getPhone(), "6",
                                "" + SessionManager.getInstance(getActivity()).getWalletId(),
                                1, customerId, "APP", 0, 0, serviceName,
                                province.getProvinceId(), province.getProvinceName());
                        registerTask = new RegisterPackageTask(request);
                        registerTask.execute();
                    }
                }));

                dialog.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                    response.getErrorCode().equalsIgnoreCase("102") ||
                    response.getErrorCode().equalsIgnoreCase("900")) {
                // Session-ended codes clear the logged-in flag. On confirm, autopay mode finishes
                // the activity; otherwise login is requested with code 1.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {
                        if (!isAutoPay) {
                            ((BaseActivity) getActivity()).requireLogin(1, true);
                        } else {
                            getActivity().finish();
                        }
                    }
                }));
                dialog.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                // Code "34" shows the server's description, or the busy text when there is none.
                // On confirm it opens CartDetailActivity and finishes the current activity.
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.confirmButton != null) {
                    messageDialog.confirmButton.setText("Đồng Ý");
                    messageDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText(response.getErrorDescription() != null ?
                        response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {
                        // The cart activity starts before finish, so Back from it does not return
                        // to this screen.
                        Intent cart = new Intent(getActivity(), CartDetailActivity.class);
                        getActivity().startActivity(cart);
                        getActivity().finish();
                    }
                }));
                messageDialog.showDialog();
            } else {
                // Any other code shows the server description, or the busy text, with a close
                // button and no follow-up.
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.confirmButton != null) {
                    messageDialog.confirmButton.setText("Đóng");
                    messageDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText(response.getErrorDescription() != null ?
                        response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onDialogClick() {

                    }
                }));
                messageDialog.showDialog();
            }
        }
    }

    /**
     * This province is shared by InquireTask and CheckBillTask and starts as an empty Province.
     * Its id and name are read only when a sheet or request is built, not when a task is created.
     */
    public Province province = new Province();
}
