/*
 * Shows the signed-in user's recent bill lookups and, when opened with the AUTOPAY argument,
 * drives the steps for registering a bill for automatic payment. On each resume, updateView either
 * shows a login prompt or starts RecentListTask, which fetches grouped remind items as JSON off
 * the main thread, flattens them into remindItems and binds them to a ReminderAdapter.
 * InquireBillTask looks up one bill by payment code and then shows a confirmation sheet (auto-pay
 * mode) or opens ElectricBillFragment. CheckBillTask checks a bill and on success starts
 * RegisterAutoPayTask. The tasks share loadingDialog, waterCompany, autoPay and registerTask with
 * the fragment, and only their onPostExecute methods touch views.
 */
package app.autopay.recent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.home.reminder.ReminderAdapter;
import com.google.gson.internal.Primitives;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import payment.ui.listeners.AcceptCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecentHistoryFragment extends Fragment {

    /**
     * Log tag used by InquireBillTask; it holds the fully qualified class name and, not being
     * final, can be reassigned.
     */
    public static String TAG = RecentHistoryFragment.class.getName();
    /**
     * Bound once when rootView is inflated. Each successful RecentListTask installs a fresh
     * adapter on it.
     */
    public RecyclerView recyclerView;

    /**
     * Cached across view recreation: onCreateView inflates and wires the views only while this is
     * null, so later calls return the same tree and keep the listeners set the first time.
     */
    public View rootView;

    /**
     * recentLayout and emptyLayout act as a pair. Both start hidden, and after a load or a
     * logged-out check exactly one of them is made visible.
     */
    public View recentLayout;
    public View emptyLayout;
    /**
     * Created lazily in onResume. RecentListTask and InquireBillTask use this shared dialog, so
     * they must only run after the first onResume. The register and check tasks use their own
     * dialogs instead.
     */
    public LoadingDialog loadingDialog;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    public UIV3TextTransparentButton addButton;

    /**
     * Holds the registration task launched by CheckBillTask. RegisterAutoPayTask resets it to null
     * when it finishes or is cancelled.
     */
    public RegisterAutoPayTask registerTask;
    /**
     * Supplies the company code, name and search query to CheckBillTask and InquireBillTask, which
     * dereference it without a null check. It must therefore be set before either task reaches
     * those lines.
     */
    public WaterCompany waterCompany;
    /**
     * Read from the "AUTOPAY" argument. It picks the adapter variant and decides whether a
     * successful inquiry opens the registration sheet or the bill screen.
     */
    public boolean autoPay = false;

    /**
     * This same list instance is cleared and refilled on each load rather than replaced, so an
     * adapter built from it always sees the current contents.
     */
    public List<RemindItem> remindItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        try {
            // When the fragment has no arguments, getArguments() returns null and the call throws.
            // The empty catch swallows that, and autoPay keeps its default of false.
            this.autoPay = getArguments().getBoolean("AUTOPAY");
        } catch (Exception ex) {

        }

        // Inflation and listener setup happen only the first time; later calls skip this block and
        // return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vsmt_step_one_new_history_uiv3, container, false);
            recyclerView = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both states stay hidden until updateView or RecentListTask decides which one
            // applies, so nothing flashes before data arrives.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);

            // The add button only switches the parent's pager to its first page. In any host other
            // than WaterPaymentFragment the click does nothing.
            addButton = rootView.findViewById(R.id.buttonAdd);
            addButton.setBackgroundResource(R.drawable.uiv3_button_dash_background);
            addButton.setText("Thêm Hóa Đơn");
            addButton.setTextColor(addButton.primaryColorList);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getParentFragment() != null && getParentFragment() instanceof WaterPaymentFragment) {
                        WaterPaymentFragment patmentFt = (WaterPaymentFragment) getParentFragment();
                        patmentFt.viewPager.setCurrentItem(0);
                    }

                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            //Remove rootView from parent
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                // A View can have only one parent, and onCreateView returns the same cached
                // rootView each time. Detaching it here lets the next onCreateView attach it
                // again. Only rootView is removed, so the parent's other children stay.
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog needs a Context, so it is built here once per fragment instance rather than
        // in a field initializer.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        // Running updateView on every resume reloads the list each time the fragment returns to
        // the foreground, for example after the user logs in.
        updateView();
    }

    /**
     * Decides what the screen shows based on the session. When logged in, it prepares the
     * empty-state text and button ahead of time and starts RecentListTask, leaving the choice of
     * visible layout to the task. When logged out, it shows the empty layout with a login prompt
     * right away.
     */
    public void updateView() {
        SessionManager session = SessionManager.getInstance(getActivity());
        // In this branch the layout visibility is not touched. On a first load both layouts stay
        // hidden until RecentListTask finishes.
        if (session.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getParentFragment() != null && getParentFragment() instanceof WaterPaymentFragment) {
                        WaterPaymentFragment patmentFt = (WaterPaymentFragment) getParentFragment();
                        patmentFt.viewPager.setCurrentItem(0);
                    }

                }
            });

            String phone = session.getPhone();
            String email = session.getEmail();
            // The device id is built from the session. The phone, email and this id identify the
            // user to the remind service.
            String deviceId = PaymentHelper.buildDeviceId(session, new StringBuilder(), "");
            // The first argument "230" and the empty strings are passed through unchanged to
            // GetRemindRequest.
            GetRemindRequest getRemindRequest = new GetRemindRequest("230", "", phone, email, deviceId, "");
            // The empty String array is ignored, because doInBackground uses the request given to
            // the constructor.
            new RecentListTask(getRemindRequest).execute(new String[0]);
        } else {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            // The cast assumes the host activity is a BaseActivity. Any other host throws
            // ClassCastException when this button is clicked.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);

                }
            });
        }
    }

    /**
     * Loads the recent list. doInBackground returns the raw JSON string, and onPostExecute parses
     * it on the main thread and chooses between the list and the empty layout, an error dialog, or
     * the session-expired dialog.
     */
    public class RecentListTask extends AsyncTask {
        /**
         * An explicit reference to the enclosing fragment; it is the same object the inner class
         * already reaches implicitly.
         */
        public final RecentHistoryFragment fragment = RecentHistoryFragment.this;

        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // If a previous load left the dialog showing, it is hidden and shown again, so
            // overlapping loads still end with a single visible dialog.
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread and returns whatever string the service call yields,
            // possibly null. No views may be touched here.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(Object result) {
            // The background result is a String or null. TextUtils.isEmpty treats null and "" the
            // same, and both lead to the busy dialog.
            String outContent = (String) result;
            loadingDialog.hide();
            if (TextUtils.isEmpty(outContent)) {
                final OneButtonDialog dialog =
                        new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null)
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentListBusyListener()));
                dialog.show();
                return;
            } else {
                try {
                    Gson gson = new Gson();
                    // A malformed body makes Gson throw. The outer catch swallows it, so the
                    // loading dialog is already hidden but no layout change or message follows.
                    Object o = gson.fromJson(outContent, (Type) GetRemindResponse.class);
                    // For a non-primitive class, Primitives.wrap returns that class itself, so
                    // this is a plain checked cast of the parsed object.
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).cast(o);
                    // A null response or a missing error code falls through with no UI change. On
                    // a first load both layouts then stay hidden.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            List<RemindItem> remindBillItems = new ArrayList<>();
                            // Flattens every group into one list. Each item is stamped with its
                            // group's service code, provider code and group name, so the adapter
                            // can use them without the group object.
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (RemindGroupItems item : remindGroupItems) {
                                    // The count arrives as a string and gates the whole group.
                                    // With "3" and three items, all three are added. With "0" the
                                    // group is skipped even if it has items. With "abc",
                                    // Integer.valueOf throws, the inner catch swallows it and only
                                    // that group is skipped.
                                    String strCount = item.getCount();
                                    if (!TextUtils.isEmpty(strCount)) {
                                        try {
                                            if (Integer.valueOf(strCount) > 0) {
                                                List<RemindItem> itemList = item.getListItems();
                                                if (itemList != null && itemList.size() > 0) {
                                                    for (RemindItem t : itemList) {
                                                        // These setters modify the parsed RemindItem objects
                                                        // in place before they join the combined list.
                                                        t.setServiceCode(item.getServiceCode());
                                                        t.setServiceProviderCode(item.getServiceProviderCode());
                                                        t.setGroupName(item.getGroupName());
                                                        remindBillItems.add(t);
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                }

                                // The stored list is always replaced with the new result. If every
                                // group has a zero count or no items, the list becomes empty and
                                // the empty layout is shown below.
                                if (remindItems != null) {
                                    // Clearing and refilling, rather than assigning a new list,
                                    // keeps the field pointing at the same instance that adapters
                                    // are built from.
                                    remindItems.clear();
                                    remindItems.addAll(remindBillItems);
                                }

                                // If at least one item survived the count and list checks, the
                                // list is shown; otherwise the empty layout is shown.
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    ReminderAdapter reminderAdapter;
                                    // In auto-pay mode the adapter also gets a
                                    // RemindWaterInquiryCallback and the flag. Otherwise the plain
                                    // constructor is used. A new adapter replaces the old one on
                                    // every load.
                                    if (autoPay) {
                                        reminderAdapter = new ReminderAdapter(getContext(), remindItems, new RemindWaterInquiryCallback(this), autoPay);
                                    } else {
                                        reminderAdapter = new ReminderAdapter(getContext(), remindItems);
                                    }
                                    recyclerView.setAdapter(reminderAdapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // This branch covers a success code that comes with a null or
                                // empty group list.
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else if (response.getErrorCode().equalsIgnoreCase("112")
                                || response.getErrorCode().equalsIgnoreCase("102")
                                || response.getErrorCode().equalsIgnoreCase("111")
                                || response.getErrorCode().equalsIgnoreCase("900")) {

                            // For error codes 112, 102, 111 and 900 the session is marked logged
                            // out before the dialog appears, so the next updateView shows the
                            // login prompt. Any other non-"00" code leaves the screen unchanged.
                            SessionManager session = SessionManager.getInstance(getActivity());
                            session.setLoggedIn(false);

                            final OneButtonDialog dialog =
                                    new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null)
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentListSessionExpiredListener(this)));
                            dialog.show();
                            // Returning here skips any further work after the dialog is shown.
                            return;
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled load must still dismiss the shared dialog, because onPostExecute will
            // not run.
            loadingDialog.hide();
        }
    }

    /**
     * Sends a registration request through AppUtils.registerAutopayPackage and parses the reply
     * off the main thread. onPostExecute then shows a busy, success, session-expired or
     * server-message dialog depending on the error code.
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final RecentHistoryFragment recentFragment = RecentHistoryFragment.this;

        /**
         * This field shadows the fragment's loadingDialog, so this task shows and hides its own
         * instance, created in the constructor.
         */
        public LoadingDialog loadingDialog;
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
            // getActivity() is read at construction time, so the task must be created while the
            // fragment is attached.
            loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) result;
            // The reference is cleared before any dialog is shown, so the fragment no longer holds
            // a finished task.
            registerTask = null;
            loadingDialog.hide();
            // A null response covers a network result Gson could not parse, an exception in
            // doInBackground, or a reply without an error code.
            if (response == null || response.getErrorCode() == null) {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                RegisterBusyListener okListener = new RegisterBusyListener();
                dialog.positiveButton
                        .setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
                return;
            }
            // Code "00" shows the success dialog with a green button whose listener is
            // RegisterSuccessListener.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("Đăng Ký Thành Công");
                if (oneButtonDialog.messageText != null)
                    oneButtonDialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                final RegisterSuccessListener openAutoPayListener = new RegisterSuccessListener(this);

                oneButtonDialog.positiveButton
                        .setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, openAutoPayListener));
                oneButtonDialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("900")) {

                // The same four session codes as in RecentListTask, in a different order, mark the
                // user logged out before the dialog appears.
                SessionManager session = SessionManager.getInstance(getActivity());
                session.setLoggedIn(false);

                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                BaseActivityCallback okListener = new BaseActivityCallback(this);
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
            } else {
                // Any other code shows the server's description when present, or the busy text
                // otherwise, with a no-op listener on the button.
                final MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Đồng Ý");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                NoOpCallback2 okListener = new NoOpCallback2();
                dialog.positiveButton
                        .setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Clearing registerTask here as well means the reference is released whether the task
            // completes or is cancelled.
            registerTask = null;
            loadingDialog.hide();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The service returns a JSON string. Gson returns null for null input, and a parse
            // failure is logged and leaves response null, which onPostExecute reports as busy.
            String data = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(data, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }
    }

    /**
     * Checks a bill for the given amount and customer code against the session's wallet id. On
     * "00" it builds a registration request and chains RegisterAutoPayTask. On "35" it asks for
     * confirmation, on the session codes it logs the user out, and on "34" or any other code it
     * shows the server description.
     */
    public class CheckBillTask extends AsyncTask {
        public final RecentHistoryFragment fragment = RecentHistoryFragment.this;

        public LoadingDialog loadingDialog;
        public long amount;
        public String customerCode;
        public String serviceCode;
        public String serviceProviderCode;

        /**
         * serviceCode and serviceProviderCode are not sent with the check. They are only used
         * later to build the registration request.
         */
        public CheckBillTask(long amount, String customerCode, String serviceCode, String serviceProviderCode) {
            this.amount = amount;
            this.customerCode = customerCode;
            this.serviceCode = serviceCode;
            this.serviceProviderCode = serviceProviderCode;
            // Like RegisterAutoPayTask, this task creates its own dialog from the activity at
            // construction time.
            loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            loadingDialog.hide();
        }

        @Override
        public void onPostExecute(Object result) {
            CheckBillResponse response = (CheckBillResponse) result;
            loadingDialog.hide();
            // A missing response or error code shows the busy dialog and stops.
            if (response == null || response.getErrorCode() == null) {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                CheckBillBusyListener okListener = new CheckBillBusyListener();
                dialog.positiveButton
                        .setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
                return;
            }
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                // Each registration gets a fresh request id from uuidWithSuffix.
                String requestId = PaymentHelper.uuidWithSuffix(new StringBuilder(), "");
                SessionManager sessionManager = SessionManager.getInstance(getActivity());

                // The arguments are, in order: the request id, the replaceAllPatterns result with
                // colons removed and trimmed, the session phone, "10", the wallet id as text, 1,
                // the customer code, "APP", two zero longs, the service code, waterCompany's
                // company code and the service provider code. All constants are passed as-is.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(requestId,
                        PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        sessionManager.getPhone(),
                        "10",
                        sessionManager.getWalletId() + "",
                        1,
                        customerCode,
                        "APP",
                        0L,
                        0L,
                        serviceCode,
                        waterCompany.getCompanyCode(),
                        serviceProviderCode);
                // The chained task is kept in registerTask until its own onPostExecute or
                // onCancelled resets the field.
                registerTask = new RegisterAutoPayTask(request);
                registerTask.execute(new String[0]);
            } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                final TwoButtonDialog dialog =
                        new TwoButtonDialog(getContext());
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                if (dialog.messageText != null)
                    dialog.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví Nimbus khác. Bạn có muốn tiếp tục không?");

                // The cancel caption is applied to the negative button through the helper, while
                // the positive caption comes from a string resource.
                PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                // Create a listener for the negative button
                final OpenAutoPayFromPackageClickListener openAutoPayListener = new OpenAutoPayFromPackageClickListener(this);

                final PackageRegisterClickListener packageRegisterClickListener = new PackageRegisterClickListener(this);

                dialog.negativeButton
                        .setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, openAutoPayListener));

                dialog.positiveButton
                        .setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, packageRegisterClickListener));
                dialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                // Session codes mark the user logged out, and the button runs
                // BaseActivityDelayCallbackPkg.
                SessionManager session = SessionManager.getInstance(getActivity());
                session.setLoggedIn(false);

                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                BaseActivityDelayCallbackPkg okListener = new BaseActivityDelayCallbackPkg(this);
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                // Code "34" shows the server description, or the busy text, and its button runs
                // OpenAutoPayTaskCallback instead of just closing.
                final MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Đồng Ý");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                OpenAutoPayTaskCallback okListener = new OpenAutoPayTaskCallback(this);
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
            } else {
                // Any remaining code shows the description with a close button and an empty
                // callback.
                final MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Đóng");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                EmptyCallbackC okListener = new EmptyCallbackC();
                dialog.positiveButton
                        .setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okListener));
                dialog.show();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The wallet id is read from the session on the background thread through
            // getActivity(), so the fragment must still be attached while this runs.
            String data = AppUtils.checkBill(amount, customerCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(data, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }
    }

    /**
     * Looks up a single bill by payment code. Unlike the check and register tasks, it uses the
     * fragment's shared loadingDialog, so it needs onResume to have run first.
     */
    public class InquireBillTask extends AsyncTask {
        public final RecentHistoryFragment owner = RecentHistoryFragment.this;

        public InquirePartnerWaterRequest request;

        public InquireBillTask(InquirePartnerWaterRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The provider and service ids come from the request, and the last argument is always
            // an empty string.
            String output = FenbeNoApiClient.inquireBillForMnp(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");

            // The raw reply is logged at debug level under TAG before it is parsed.
            PaymentHelper.logCodedConcat("------OUT = ", output, TAG, Log.DEBUG);
            return output;
        }

        @Override
        public void onPostExecute(Object o) {
            String output = (String) o;
            loadingDialog.hide();
            // A null or empty reply shows the busy dialog, and nothing is parsed.
            if (output == null | "".equalsIgnoreCase(output)) {
                final OneButtonDialog dialog =
                        new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null)
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireEmptyListener()));
                dialog.show();
            } else {
                try {
                    Gson gson = new Gson();
                    Object object = gson.fromJson(output, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = Primitives.wrap(InquirePartnerElectricResponse.class).cast(object);
                    if (response != null) {
                        // A parsed response without a response code returns quietly: the loading
                        // dialog is already hidden and nothing else appears.
                        if (response.getResponseCode() == null) {
                            return;
                        } else if (response.getResponseCode().equalsIgnoreCase("00")) {
                            // In auto-pay mode a successful inquiry opens the registration
                            // confirmation sheet instead of the bill screen, using the company
                            // name and search query from waterCompany.
                            if (autoPay) {
                                AcceptCallback callback = new ElectricPaymentCallback(this, response);
                                AppUtils.showPaymentConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), waterCompany.getCompanyName(), request.getPAYMENTCODE(),
                                        response.getNameCustomer(), waterCompany.getCompanySearchQuery(), callback);
                            } else {
                                // The amount is compared as text, so only the exact string "0"
                                // counts as nothing to pay; "0.0" or "00" would go on to open the
                                // bill screen.
                                if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                                    final OneButtonDialog dialog =
                                            new OneButtonDialog(getActivity());
                                    dialog.setTitle("Thông Báo");
                                    if (dialog.messageText != null)
                                        dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OuterCheckClickListener(this)));
                                    dialog.show();
                                    return;
                                }

                                // Opens the bill screen with the whole response, the company and
                                // the payment code as customerId.
                                Fragment fragment = new ElectricBillFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("response", response);
                                args.putSerializable("waterCompany", waterCompany);
                                args.putString("customerId", response.getPaymentCode());
                                fragment.setArguments(args);

                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                // Adding the transaction to the back stack lets Back undo the
                                // replace and return to this screen.
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment, null);

                                // Complete the changes added above
                                ft.commit();
                            }
                        } else {
                            // In auto-pay mode, codes "08" and "19" still open the registration
                            // sheet even though the inquiry did not return "00". Its callback is
                            // RecentHistoryNoBillAutoPayCallback.
                            if (autoPay && (response.getResponseCode().equalsIgnoreCase("08")
                                    || response.getResponseCode().equalsIgnoreCase("19"))) {
                                AcceptCallback callback = new RecentHistoryNoBillAutoPayCallback(this, response);
                                AppUtils.showPaymentConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), waterCompany.getCompanyName(), request.getPAYMENTCODE(),
                                        response.getNameCustomer(), waterCompany.getCompanySearchQuery(), callback);
                            } else {
                                // The message is chosen by code: "23" gets a fixed text, "-99"
                                // uses the server description, and any other code is looked up in
                                // ApiConstants.serviceMessages. For example, a code missing from
                                // that map with search query "Q" yields "Q không tồn tại.".
                                String message = response.getResponseCode().equals("23") ? "Giao dịch bị từ chối phía đối tác. Bạn vui lòng thực hiện lại sau"
                                        : response.getResponseCode().equals("-99") ? response.getDescription()
                                        : ApiConstants.serviceMessages.get(response.getResponseCode()) == null ? waterCompany.getCompanySearchQuery() + " không tồn tại." : ApiConstants.serviceMessages.get(response.getResponseCode());

                                // This branch is only reached with "08" when autoPay is false. The
                                // message computed above is then discarded in favour of the fixed
                                // text.
                                if (response.getResponseCode().equalsIgnoreCase("08")) {
                                    final OneButtonDialog dialog =
                                            new OneButtonDialog(getActivity());
                                    dialog.setTitle("Thông Báo");
                                    if (dialog.messageText != null)
                                        dialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentHistoryPaidOkListener(this)));
                                    dialog.show();
                                    return;
                                }

                                // All other codes show the chosen message with
                                // RecentHistoryErrorOkListener on the button.
                                final OneButtonDialog dialog =
                                        new OneButtonDialog(getActivity());
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(message);
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RecentHistoryErrorOkListener(this)));
                                dialog.show();
                            }
                        }
                    } else {
                        // A reply that Gson parses to null, such as the literal "null", gets the
                        // same busy dialog as an empty reply.
                        final OneButtonDialog dialog =
                                new OneButtonDialog(getActivity());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InquireBusyListener()));
                        dialog.show();
                    }
                } catch (Exception ex) {
                    // Any exception during parsing or while building the dialogs or the screen
                    // change is only logged at debug level. The user sees no message, and the
                    // loading dialog is already hidden.
                    PaymentHelper.logExceptionCoded(ex, PaymentHelper.builderOf(" exception = "), TAG, Log.DEBUG);
                }
            }
        }
    }
}
