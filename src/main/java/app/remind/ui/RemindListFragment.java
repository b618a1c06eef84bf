/*
 * Fragment that shows the signed-in user's bill reminders in a swipeable list and lets rows be
 * deleted. Each onResume reads the session phone and name, fills the shared water company cache
 * from the stored service config if it is empty, then starts GetRemindTask. That task fetches JSON
 * off the main thread, filters the rows into remindItems (the same list the adapter draws) and
 * shows either the empty-state layout or the list layout. DeleteRemindTask removes one row after
 * the server confirms the delete. Both tasks treat "00" as success, treat four codes as an expired
 * session, and show a one-button dialog for anything else.
 */
package app.remind.ui;
import app.remind.list.SwipeMenuStateListenerStub;
import app.remind.list.SwipeStateListenerStub;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.DeleteRemindByIdResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Holds the views, session data and two inner AsyncTasks; the tasks are inner classes so they can
 * reach the list, adapter and layouts directly.
 */
public class RemindListFragment extends Fragment {

    public static final int UNUSED_INDEX = 0;

    /** Service code for postpaid phone. */
    private static final String SERVICE_CODE_POSTPAID_PHONE = "POSTPAID_PHONE";
    /** Service code for water bill. */
    private static final String SERVICE_CODE_WATER = "WATER";
    /** Service code for VNPT Internet. */
    private static final String SERVICE_CODE_INTERNET_VNPT = "INTERNET_VNPT";
    /** Service code for static phone. */
    private static final String SERVICE_CODE_STATIC_PHONE = "STATIC_PHONE";
    /** Service code for electricity bill. */
    private static final String SERVICE_CODE_ELECTRIC = "ELECTRIC";

    /**
     * Preferences wrapper, rebuilt on every onResume; the stored service config JSON is read from
     * it.
     */
    public WalletPrefs session;
    /**
     * Session phone, sent as the customer code of the reminder request; set only while logged in,
     * so otherwise it keeps its last value, which starts as "".
     */
    public String customerCode = "";
    public String customerName = "";
    /**
     * Created once, on the first onResume, and shared by every GetRemindTask; DeleteRemindTask has
     * its own dialog.
     */
    public LoadingDialog progressDialog;

    /**
     * Empty-state layout; it and billLayout are switched so that one of them is visible after a
     * load or delete result.
     */
    public LinearLayout noBillLayout;
    public LinearLayout billLayout;

    public View rootView;
    public RemindAdapter adapter;
    /**
     * Passed by reference to the adapter, so the code changes this list in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    public List<RemindItem> remindItems;
    public SwipeMenuListView swipeListView;
    /**
     * The fragment's current delete task, if any; DeleteRemindTask sets it back to null as soon as
     * its result arrives.
     */
    public DeleteRemindTask deleteTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_remind_fragment_list_uiv3, container, false);

        // Setup custom navigation bar
        UIV3NavigationBar navBar = rootView.findViewById(R.id.nbTitle);
        // The title text means "Bill Tracking".
        navBar.setTittle("Theo Dõi Hóa Đơn");
        // The bar's back control forwards to the host activity's back handling.
        navBar.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Must exist before the adapter is built below, because the adapter is given this same
        // list.
        remindItems = new ArrayList<>();

        noBillLayout = rootView.findViewById(R.id.lnNoBill);
        // Both layouts stay hidden until the first load result decides which one applies.
        noBillLayout.setVisibility(View.GONE);
        billLayout = rootView.findViewById(R.id.lnBill);
        billLayout.setVisibility(View.GONE);

        // Button on the empty-state layout; it behaves the same as the one on the list layout
        // below.
        TextView tvCreateNoBillNew = rootView.findViewById(R.id.tvCreateNoBill);
        tvCreateNoBillNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showServiceSelectionDialog(getContext(), "Thêm Hóa Đơn Mới", new ServiceCodeCallback() {
                    @Override
                    public void onServiceCodeSelected(String serviceCode) {
                        // Maps the picked service code to its payment screen; water and
                        // electricity also get FROM_REMIND=true, the other three get no extra, and
                        // a code not listed here opens nothing.
                        switch (serviceCode) {
                            case SERVICE_CODE_WATER:
                                Intent intentWater = new Intent(getContext(), UIV3WaterActivity.class);
                                intentWater.putExtra("FROM_REMIND", true);
                                startActivity(intentWater);
                                break;
                            case SERVICE_CODE_ELECTRIC:
                                Intent intentEVN = new Intent(getContext(), UIV3EVNActivity.class);
                                intentEVN.putExtra("FROM_REMIND", true);
                                startActivity(intentEVN);
                                break;
                            case SERVICE_CODE_POSTPAID_PHONE:
                                startActivity(new Intent(getContext(), UIV3ActivityPostpaid.class));
                                break;
                            case SERVICE_CODE_INTERNET_VNPT:
                                startActivity(new Intent(getContext(), UIV3ActivityInternetVNPT.class));
                                break;
                            case SERVICE_CODE_STATIC_PHONE:
                                startActivity(new Intent(getContext(), UIV3ActivityStatic.class));
                                break;
                        }
                    }
                });
            }
        });

        // Button on the list layout, with the same service picker and mapping as the empty-state
        // button above.
        TextView tvCreateBillNew = rootView.findViewById(R.id.tvCreateBill);
        tvCreateBillNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showServiceSelectionDialog(getContext(), "Thêm Hóa Đơn Mới", new ServiceCodeCallback() {
                    @Override
                    public void onServiceCodeSelected(String serviceCode) {
                        switch (serviceCode) {
                            case SERVICE_CODE_WATER:
                                Intent intentWater = new Intent(getContext(), UIV3WaterActivity.class);
                                intentWater.putExtra("FROM_REMIND", true);
                                startActivity(intentWater);
                                break;
                            case SERVICE_CODE_ELECTRIC:
                                Intent intentEVN = new Intent(getContext(), UIV3EVNActivity.class);
                                intentEVN.putExtra("FROM_REMIND", true);
                                startActivity(intentEVN);
                                break;
                            case SERVICE_CODE_POSTPAID_PHONE:
                                startActivity(new Intent(getContext(), UIV3ActivityPostpaid.class));
                                break;
                            case SERVICE_CODE_INTERNET_VNPT:
                                startActivity(new Intent(getContext(), UIV3ActivityInternetVNPT.class));
                                break;
                            case SERVICE_CODE_STATIC_PHONE:
                                startActivity(new Intent(getContext(), UIV3ActivityStatic.class));
                                break;
                        }
                    }
                });
            }
        });

        // The swipe list is wired to the fragment: the menu creator and menu-click listener
        // receive this fragment, and long clicks go to ItemLongClickToast.
        swipeListView = rootView.findViewById(R.id.listView);
        adapter = new RemindAdapter(remindItems, getActivity());
        swipeListView.setAdapter(adapter);
        swipeListView.setMenuCreator(new DeleteSwipeMenuCreator(this));
        swipeListView.setOnMenuItemClickListener(new RemindDeleteMenuListener(this));
        swipeListView.setOnSwipeListener(new SwipeStateListenerStub());
        swipeListView.setOnMenuStateChangeListener(new SwipeMenuStateListenerStub());
        swipeListView.setOnItemLongClickListener(new ItemLongClickToast());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        session = new WalletPrefs(getActivity());
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        // The phone and name are taken from the session only while it is logged in.
        if (sessionManager.isLoggedIn()) {
            sessionManager.getUserInfo();
            customerCode = sessionManager.getPhone();
            sessionManager.getFullName();
            customerName = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
        }
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        // Clearing and notifying before the fetch keeps rows from an earlier load off screen while
        // the new request runs.
        remindItems.clear();
        adapter.notifyDataSetChanged();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }

        // Load water companies from the service config when none are cached
        // The config is parsed only when the shared company cache is null or empty; a filled cache
        // is reused as it is.
        if (ApiConstants.waterCompanies == null || ApiConstants.waterCompanies.isEmpty()) {
            // Starts as an empty list, so the cache is left alone unless a water config entry
            // parses into at least one detail.
            List<ServiceDetail> serviceDetails = new ArrayList<>();
            // The stored config is a JSON document of service groups, each holding service entries
            // with a code and a nested JSON config string.
            ConfigServiceResponse configResponse = PaymentHelper.createJsonParser().fromJson(session.getConfigService(), ConfigServiceResponse.class);
            if (configResponse != null && configResponse.getListServiceGroup() != null && configResponse.getListServiceGroup().size() > 0) {
                for (ServiceGroup group : configResponse.getListServiceGroup()) {
                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : group.getListService()) {
                            // The break leaves only this group's service loop, so a later group
                            // that also has a WATER entry is parsed too and replaces the earlier
                            // result; if parsing throws, the last good value is kept.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase(SERVICE_CODE_WATER)) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        // A TypeToken subclass keeps the generic type
                                        // List<ServiceDetail> at runtime, which Gson needs to
                                        // build a typed list.
                                        TypeToken<List<ServiceDetail>> typeToken = new ServiceDetailListToken();
                                        serviceDetails = new Gson().fromJson(serviceConfig.getConfig(), typeToken.getType());
                                    }
                                    break;
                                } catch (Exception ignored) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Gson can return null (for example, for a JSON null), so null and empty results both
            // leave the cache as it was.
            if (serviceDetails != null && serviceDetails.size() > 0) {
                ApiConstants.waterCompanies.clear();
                for (ServiceDetail detail : serviceDetails) {
                    // Only details with status "1" become companies; for example, three details
                    // with statuses "1", "0" and "1" give two cached companies.
                    if (detail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany wc = new WaterCompany(detail.getCode(), detail.getName(), detail.getIdName(), detail.getLogo(), detail.getBill(), detail.getType());
                        ApiConstants.waterCompanies.add(wc);
                    }
                }
            }
        }
        // Only the customer code and customer name are filled; the other four request fields are
        // sent as empty strings.
        GetRemindRequest request = new GetRemindRequest("", "", customerCode, "", customerName, "");
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker thread.
        new GetRemindTask(request).execute();
    }

    /**
     * Async task to fetch the reminder (bill) list.
     */
    public class GetRemindTask extends AsyncTask<String, Integer, String> {
        /**
         * Explicit reference to the enclosing fragment, the same object the inner class already
         * reaches implicitly.
         */
        public final RemindListFragment owner = RemindListFragment.this;
        public GetRemindRequest request;

        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing first means a dialog still showing from an earlier task is closed before
            // it is shown again.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking network call on the worker thread; the raw response text is handed to
            // onPostExecute, and an empty result counts as busy.
            return RemindServiceCommon.getRemindList(request);
        }

        @Override
        public void onCancelled() {
            // The dialog is also closed on cancel, because onPostExecute is not called for a
            // cancelled task.
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // Handle empty response
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LoadBusyClickListener()));
                dialog.showDialog();
                return;
            }
            try {
                GetRemindResponse response = new Gson().fromJson(result, GetRemindResponse.class);
                // A response that parses to null, or has no error code, falls to the busy dialog
                // in the else branch.
                if (response != null && response.getErrorCode() != null) {
                    String errorCode = response.getErrorCode();
                    switch (errorCode) {
                        case "00": {
                            // Success case: populate reminder items
                            remindItems.clear();
                            List<RemindGroupItems> groupItemsList = response.getRemindGroupItems();
                            // With no groups, the empty state is shown; the adapter is not
                            // notified here because the list is already empty.
                            if (groupItemsList == null || groupItemsList.size() <= 0) {
                                noBillLayout.setVisibility(View.VISIBLE);
                                billLayout.setVisibility(View.GONE);
                                break;
                            }
                            for (RemindGroupItems group : groupItemsList) {
                                // Skip GALMEVIK groups with service code 32 and groups without a count
                                if ((group.getServiceCode().equalsIgnoreCase("32") && group.getServiceProviderCode().equalsIgnoreCase("GALMEVIK"))
                                        || TextUtils.isEmpty(group.getCount())) {
                                    continue;
                                }
                                try {
                                    // The count only decides whether the group is read; it does
                                    // not limit how many rows are taken. For example, count "3"
                                    // with five list items considers all five, while a non-numeric
                                    // count throws and skips the group.
                                    int count = Integer.valueOf(group.getCount());
                                    if (count > 0) {
                                        List<RemindItem> items = group.getListItems();
                                        if (items != null && items.size() > 0) {
                                            for (RemindItem item : items) {
                                                // Copy the group information onto each item
                                                item.setServiceCode(group.getServiceCode());
                                                item.setServiceProviderCode(group.getServiceProviderCode());
                                                item.setGroupName(group.getGroupName());
                                                // Keep only service codes 1 and 2
                                                boolean include = false;
                                                // Only service codes "1" and "2" can produce rows;
                                                // every other code is dropped even when its group
                                                // has a positive count.
                                                if (item.getServiceCode().equalsIgnoreCase("1")) {
                                                    include = true;
                                                } else if (item.getServiceCode().equalsIgnoreCase("2")) {
                                                    // Service code 2 only when the customer code is 10 digits
                                                    String code = item.getCustomerCode();
                                                    // For example, "0912345678" passes, while
                                                    // "091234567" (nine characters) and "09123A5678"
                                                    // (not all digits) are dropped.
                                                    if (code.length() == 10 && TextUtils.isDigitsOnly(code)) {
                                                        include = true;
                                                    }
                                                }
                                                if (include) {
                                                    remindItems.add(item);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Final layout choice after filtering; the adapter is notified only
                            // when there is something to draw.
                            if (remindItems == null || remindItems.size() <= 0) {
                                noBillLayout.setVisibility(View.VISIBLE);
                                billLayout.setVisibility(View.GONE);
                            } else {
                                adapter.notifyDataSetChanged();
                                noBillLayout.setVisibility(View.GONE);
                                billLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // These four codes mean the session has expired; the local login flag is
                        // cleared before the dialog opens, so it is already off whatever the user
                        // does with the dialog.
                        case "112":
                        case "102":
                        case "111":
                        case "900": {
                            // Session expired; prompt to log in again
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                            // The listener is given this task, so pressing OK can reach the task
                            // and, through it, the fragment.
                            dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LoadSessionExpiredLoginClickListener(this)));
                            dialog.showDialog();
                            break;
                        }
                        default: {
                            // Generic error message
                            String errorDescription = response.getErrorDescription();
                            if (errorDescription == null) {
                                errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(errorDescription);
                            dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LoadErrorFinishClickListener(this)));
                            dialog.showDialog();
                            break;
                        }
                    }
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LoadInvalidClickListener()));
                    dialog.showDialog();
                }
            } catch (Exception e) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new LoadFailedClickListener()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Async task to delete a reminder item.
     */
    public class DeleteRemindTask extends AsyncTask<String, Integer, String> {
        /**
         * Explicit reference to the enclosing fragment, the same object the inner class already
         * reaches implicitly.
         */
        public final RemindListFragment owner = RemindListFragment.this;
        public String remindId;
        /**
         * The row at the given position, taken when the task starts and removed by reference, so
         * a reload before the response arrives is harmless.
         */
        public RemindItem item;
        /**
         * Its own dialog, separate from the fragment's progressDialog, created when the task
         * object is built, so getActivity() must be non-null at that moment.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        /**
         * position must be a valid index into remindItems when the task is built, or List.get
         * throws IndexOutOfBoundsException.
         */
        public DeleteRemindTask(String remindId, int position) {
            this.remindId = remindId;
            this.item = remindItems.get(position);
        }

        @Override
        public void onPreExecute() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on the worker thread; the raw response text is returned, and an empty result
            // counts as busy.
            return RemindServiceCommon.deleteRemindById(remindId);
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            // Cleared before any branch runs, so the fragment holds no finished task whatever the
            // result was.
            deleteTask = null;
            progressDialog.dismiss();
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DeleteBusyClickListener()));
                dialog.showDialog();
            } else {
                DeleteRemindByIdResponse response;
                // Only JSON parse errors are caught here; a bad body becomes null and takes the
                // busy branch below.
                try {
                    response = new Gson().fromJson(result, DeleteRemindByIdResponse.class);
                } catch (JsonParseException e) {
                    response = null;
                }
                if (response != null && response.getErrorCode() != null) {
                    String errorCode = response.getErrorCode();
                    switch (errorCode) {
                        case "00": {
                            // If the row is no longer in the list, remove does nothing and the
                            // list is simply redrawn.
                            remindItems.remove(item);
                            adapter.notifyDataSetChanged();
                            // After the removal, the list layout stays visible while rows remain;
                            // removing the last row switches to the empty state.
                            if (remindItems.size() > 0) {
                                billLayout.setVisibility(View.VISIBLE);
                                noBillLayout.setVisibility(View.GONE);
                            } else {
                                billLayout.setVisibility(View.GONE);
                                noBillLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        case "112":
                        case "102":
                        case "111":
                        case "900": {
                            // Same expired-session handling as the load task, with a listener tied
                            // to this delete task.
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DeleteSessionExpiredLoginClickListener(this)));
                            dialog.showDialog();
                            break;
                        }
                        default: {
                            // The server's description, or the busy message when none is given; OK
                            // goes to FinishActivityClickListener.
                            String errorDescription = response.getErrorDescription();
                            if (errorDescription == null) {
                                errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(errorDescription);
                            dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new FinishActivityClickListener(this)));
                            dialog.showDialog();
                        }
                    }
                } else {
                    // Reached when the body is not valid JSON, parses to null, or has no error
                    // code.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    dialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DeleteInvalidClickListener()));
                    dialog.showDialog();
                }
            }
        }
    }
}
