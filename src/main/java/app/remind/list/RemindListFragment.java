/*
 * Shows the user's payment reminders in a swipeable list and lets a swipe action delete one on the
 * server. Each onResume reads login details from SessionManager, rebuilds the shared water-company
 * list from the stored service config when it is empty, clears the list and starts GetRemindTask.
 * That task flattens the grouped server response into remindItems, and DeleteRemindTask later
 * removes single entries from it. The adapter holds the same list object as remindItems, so every
 * change is followed by notifyDataSetChanged and a switch between the list and the empty view.
 * Server failures end in MessageDialogs, and four error codes also mark the session as logged out.
 */
package app.remind.list;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.DeleteRemindByIdResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.sdk.pay.full.main.widget.PromotionServiceCallback;
import app.sdk.pay.full.main.widget.RemindServiceAdapter;
import app.sdk.pay.full.main.widget.ServiceOptions;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class RemindListFragment extends Fragment {
    public static final int NO_SELECTION = 0;
    /**
     * Built over the very list object held in remindItems, so rows only update after
     * notifyDataSetChanged is called on it.
     */
    public RemindListAdapter adapter;
    /**
     * Cleared by DeleteRemindTask.onPostExecute before it handles the result, so it is null once a
     * delete has finished, whatever the outcome.
     */
    public DeleteRemindTask deleteTask;
    public LinearLayout emptyView;
    /**
     * Created once in onCreateView and handed to the adapter; it must never be replaced with a new
     * list, only cleared, added to or removed from, or the adapter would keep showing the old one.
     */
    public List<RemindItem> remindItems;
    /**
     * Created lazily in onResume and reused across resumes; GetRemindTask shows and dismisses this
     * shared instance, while DeleteRemindTask uses its own.
     */
    public LoadingDialog progressDialog;
    /**
     * Rebuilt on every onResume; it supplies the stored service-config JSON that the water-company
     * list is parsed from.
     */
    public WalletPrefs session;
    /**
     * Filled in onResume only when the session is logged in (userId from getPhone, userToken from
     * getEmail, userSessionKey through PaymentHelper); otherwise they keep the constructor's empty
     * strings and the reminder request is sent with those.
     */
    public String userId;
    public String userSessionKey;
    public String userToken;
    /**
     * Shown and hidden as a pair with emptyView: after a load or a successful delete, exactly one
     * of the two is visible.
     */
    public SwipeMenuListView menuListView;
    public View rootView;

    /**
     * Deletes one reminder on the server, then removes it locally. The item at itemPosition is
     * taken when the task starts and removed by reference, so a reload in between is harmless.
     */
    public class DeleteRemindTask extends AsyncTask<String, Void, String> {
        public final RemindListFragment fragment = RemindListFragment.this;
        public String remindId;
        public RemindItem item;
        public LoadingDialog progressDialog;

        /**
         * itemPosition must be a valid index into remindItems at construction time, or get throws
         * IndexOutOfBoundsException; the fragment must also be attached, since the dialog is built
         * from getActivity().
         */
        public DeleteRemindTask(String remindId, int itemPosition) {
            this.progressDialog = new LoadingDialog(RemindListFragment.this.getActivity());
            this.remindId = remindId;
            this.item = RemindListFragment.this.remindItems.get(itemPosition);
        }

        @Override
        public void onPreExecute() {
            // A dialog that is already showing is dismissed first, so show() always starts from a
            // hidden state.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response body; a null or empty body is
            // handled as a failure in onPostExecute.
            return RemindServiceCommon.deleteRemindById(this.remindId);
        }

        @Override
        public void onPostExecute(String result) {
            // Done before any branch, so success, server errors and unreadable responses all
            // release the fragment's reference to this task.
            RemindListFragment.this.deleteTask = null;
            this.progressDialog.dismiss();
            MessageDialog messageDialog;
            // TextUtils.isEmpty is true for both null and "", so a missing body leads to a dialog
            // and leaves the list unchanged.
            if (TextUtils.isEmpty(result)) {
                messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                messageDialog.setPositiveButtonText(RemindListFragment.this.getString(R.string.dialog_ok_button));
                messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DeleteBusyCallback()));
                messageDialog.show();
            } else {
                DeleteRemindByIdResponse response;
                // Catching JsonParseException turns a malformed body into a null response, which
                // then takes the same dialog path as a missing error code instead of crashing on
                // the main thread.
                try {
                    response = new Gson().fromJson(result, DeleteRemindByIdResponse.class);
                } catch (JsonParseException e) {
                    response = null;
                }
                if (response != null && response.getErrorCode() != null) {
                    // Success removes the captured item by reference, not by position. Example:
                    // with one item left, removal gives size 0, so the list is hidden and the
                    // empty view shown.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        remindItems.remove(item);
                        adapter.notifyDataSetChanged();
                        if (remindItems.size() > 0) {
                            menuListView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            menuListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        return;
                    } else if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("102") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("900")) {
                        messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                        if (messageDialog.actionButton != null) {
                            messageDialog.actionButton.setText("B\u1ecf qua");
                            messageDialog.actionButton.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                        messageDialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                        messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DeleteErrorHomeCallback(this)));
                        messageDialog.show();
                    } else {
                        // The login flag is cleared before the dialog appears, so the session
                        // already reads as logged out when the user dismisses it.
                        SessionManager.getInstance(RemindListFragment.this.getActivity()).setLoggedIn(false);
                        messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                        messageDialog.setPositiveButtonText(RemindListFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(RemindListFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                        messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DeleteSessionExpiredCallback(this)));
                        messageDialog.show();
                    }
                } else {
                    // A body that does not parse, parses to null or has no error code is treated like
                    // an empty result.
                    messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                    messageDialog.setPositiveButtonText(RemindListFragment.this.getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DeleteNoResponseCallback()));
                    messageDialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            // AsyncTask skips onPostExecute after cancellation, so this is the only place the
            // task's own dialog is closed in that case.
            progressDialog.dismiss();
        }
    }

    /**
     * Appends to remindItems without clearing it first, so the caller must clear the list before
     * each run; onResume does this before executing, which keeps rows from being duplicated.
     */
    public class GetRemindTask extends AsyncTask<String, Void, String> {
        public final RemindListFragment fragment = RemindListFragment.this;
        public GetRemindRequest request;

        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Uses the fragment's shared dialog, so progressDialog must be non-null before
            // execute(); onResume creates it before starting the task.
            if (RemindListFragment.this.progressDialog.isShowing()) {
                RemindListFragment.this.progressDialog.dismiss();
            }
            RemindListFragment.this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Returns the raw response body; all parsing happens back on the main thread.
            return RemindServiceCommon.getRemindList(this.request);
        }

        @Override
        public void onPostExecute(String result) {
            RemindListFragment.this.progressDialog.dismiss();
            MessageDialog messageDialog;
            // After an empty body the list stays as onResume cleared it, and emptyView keeps
            // whatever visibility it already had.
            if (TextUtils.isEmpty(result)) {
                messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                messageDialog.setPositiveButtonText(RemindListFragment.this.getString(R.string.dialog_ok_button));
                messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadBusyCallback()));
                messageDialog.show();
            } else {
                // This outer try catches anything thrown while parsing or walking the response,
                // Gson parse errors included, and shows the fallback dialog with
                // LoadFailedCallback.
                try {
                    GetRemindResponse response = new Gson().fromJson(result, GetRemindResponse.class);
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            // Each group's items are flattened into one list, and the group's
                            // service code, provider code and group name are copied onto every
                            // item. Groups whose count is empty or not above zero are skipped even
                            // if they carry items. Example: a group with count "0" and three items
                            // adds none, and count "abc" throws NumberFormatException, which the
                            // inner catch absorbs.
                            List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                            if (groupItems != null && groupItems.size() > 0) {
                                for (RemindGroupItems remindItem : groupItems) {
                                    String count = remindItem.getCount();
                                    if (TextUtils.isEmpty(count)) {
                                        continue;
                                    }

                                    try {
                                        if (Integer.valueOf(count) > 0) {
                                            List<RemindItem> items = remindItem.getListItems();
                                            if (items != null && items.size() > 0) {
                                                for (RemindItem item : items) {
                                                    // The service code is copied before the filter below
                                                    // because the filter reads it from the item, not
                                                    // from the group.
                                                    item.setServiceCode(remindItem.getServiceCode());
                                                    item.setServiceProviderCode(remindItem.getServiceProviderCode());
                                                    item.setGroupName(remindItem.getGroupName());
                                                    boolean shouldAdd = true;
                                                    // service "2" only keeps 10-digit customer codes
                                                    if (item.getServiceCode().equalsIgnoreCase("2")) {
                                                        String customerCode = item.getCustomerCode();
                                                        // Example: "0123456789" is kept, while "012345678"
                                                        // (nine digits) or "01234A6789" (a letter) is
                                                        // dropped.
                                                        shouldAdd = customerCode.length() == 10 && TextUtils.isDigitsOnly(customerCode);
                                                    }
                                                    if (shouldAdd) {
                                                        remindItems.add(item);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // a group that cannot be read is skipped
                                    }
                                }

                                // The list is shown only when at least one item survived the count
                                // check and the filter. Example: every group with count "0" falls
                                // through to the empty view below.
                                if (remindItems != null && remindItems.size() > 0) {
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                    menuListView.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }

                            // Reached when the response has no groups, or when nothing survived
                            // the filters.
                            emptyView.setVisibility(View.VISIBLE);
                            menuListView.setVisibility(View.GONE);
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            SessionManager.getInstance(RemindListFragment.this.getActivity()).setLoggedIn(false);
                            messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                            messageDialog.setPositiveButtonText(RemindListFragment.this.getActivity().getString(R.string.bus_exceed_choose_accept));
                            messageDialog.setTitle(RemindListFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadSessionExpiredCallback(this)));
                            messageDialog.show();
                        } else {
                            messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                            if (messageDialog.actionButton != null) {
                                messageDialog.actionButton.setText("B\u1ecf qua");
                                messageDialog.actionButton.setVisibility(View.VISIBLE);
                            }
                            messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                            // The server's error description is shown when present; otherwise the
                            // fixed fallback text is used.
                            messageDialog.setMessage(response.getErrorDescription() == null ? "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!" : response.getErrorDescription());
                            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadErrorHomeCallback(this)));
                            messageDialog.show();
                        }
                    } else {
                        // A response that parses to null or has no error code is handled like an
                        // empty body, but with LoadNoResponseCallback.
                        messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                        messageDialog.setPositiveButtonText(RemindListFragment.this.getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                        messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                        messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadNoResponseCallback()));
                        messageDialog.show();
                    }
                } catch (Exception e) {
                    messageDialog = new MessageDialog(RemindListFragment.this.getActivity());
                    messageDialog.setPositiveButtonText(RemindListFragment.this.getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(RemindListFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                    messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LoadFailedCallback()));
                    messageDialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Dismisses the fragment's shared dialog, because this task has no dialog of its own.
            progressDialog.dismiss();
        }
    }

    /**
     * Empty strings make sure the reminder request never carries null credentials when the user is
     * not logged in.
     */
    public RemindListFragment() {
        this.userId = "";
        this.userToken = "";
        this.userSessionKey = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onResume uses remindItems, adapter and the two toggled views, so all of them must be
        // created here before the fragment resumes.
        this.rootView = inflater.inflate(R.layout.remind_fragment_list_v2, container, false);
        ((ImageView) this.rootView.findViewById(R.id.ivBack)).setOnClickListener(v -> {
            RemindListFragment.this.getActivity().onBackPressed();
        });
        this.remindItems = new ArrayList<>();
        ((TextView) this.rootView.findViewById(R.id.tvTitle)).setText("Quản lý nhắc nợ");
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.lnNoBill);
        this.emptyView.setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(R.id.tvAddBill)).setOnClickListener(v -> {
            Context context = RemindListFragment.this.getContext();
            PromotionServiceCallback serviceCallback = new PromotionServiceCallback() {
                @Override
                public void onSelected(PromotionService.PROMOTION_SERVICE selectedService) {
                    Intent intent = null;
                    switch (selectedService) {
                        case BILLPAYMENT:
                            intent = new Intent(RemindListFragment.this.getContext(), BillPaymentActivity.class);
                            break;
                        case ELECTRIC:
                            intent = new Intent(RemindListFragment.this.getContext(), EVNActivity.class);
                            break;
                        case WATER:
                            intent = new Intent(RemindListFragment.this.getContext(), WaterActivity.class);
                            break;
                        default:
                            // Returning here keeps intent from being null when putExtra and
                            // startActivity run below.
                            return;
                    }
                    intent.putExtra("FROM_REMIND", true);
                    startActivity(intent);
                }
            };
            BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
            LayoutInflater sheetInflater = LayoutInflater.from(context);
            View sheetView = sheetInflater.inflate(R.layout.view_select_service_bottom, null);
            RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rvList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TextView tvTitle = (TextView) sheetView.findViewById(R.id.tvTitle);
            String string = "THÊM HÓA ĐƠN MỚI";
            if (!TextUtils.isEmpty(string)) {
                string = "THÊM HÓA ĐƠN MỚI";
            } else {
                string = "Thêm hóa đơn mới";
            }

            tvTitle.setText(string);
            // The adapter gets both the bottom sheet and the selection callback through
            // ServiceOptions.
            ServiceOptions serviceOptions = new ServiceOptions(bottomDialog, serviceCallback);
            RemindServiceAdapter mAdapter = new RemindServiceAdapter(context, serviceOptions);
            recyclerView.setAdapter(mAdapter);
            bottomDialog.setContentView(sheetView);
            bottomDialog.show();
        });
        this.menuListView = (SwipeMenuListView) this.rootView.findViewById(R.id.listView);
        this.menuListView.setVisibility(View.VISIBLE);
        // Gets the same list object that GetRemindTask and DeleteRemindTask change later.
        this.adapter = new RemindListAdapter(this.remindItems, this.getActivity());
        this.menuListView.setAdapter(this.adapter);
        // The swipe menu creator and the item-click listener both receive this fragment, which
        // gives them its fields and inner tasks.
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        this.menuListView.setMenuCreator(creator);
        this.menuListView.setOnMenuItemClickListener(new DeleteReminderItemListener(this));
        this.menuListView.setOnSwipeListener(new SwipeStateListenerStub());
        this.menuListView.setOnMenuStateChangeListener(new SwipeMenuStateListenerStub());
        this.menuListView.setOnItemLongClickListener(new ItemLongClickToaster());
        return this.rootView;
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the foreground, so the reminder list is
        // reloaded on every return.
        super.onResume();
        this.session = new WalletPrefs(this.getActivity());
        SessionManager sessionManager = SessionManager.getInstance(this.getActivity());
        if (sessionManager.isLoggedIn()) {
            sessionManager.getUserId();
            this.userId = sessionManager.getPhone();
            this.userToken = sessionManager.getEmail();
            // The session key is built from the session by PaymentHelper with an empty suffix.
            this.userSessionKey = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
        }
        SessionManager.getInstance(this.getActivity()).getAvailableBalance2();
        // Clearing and notifying before the load removes old rows at once and keeps the appending
        // GetRemindTask from duplicating them.
        this.remindItems.clear();
        this.adapter.notifyDataSetChanged();
        // Created only once and reused by every later GetRemindTask.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this.getActivity());
        }
        // The shared water-company list is rebuilt only when it is empty, from the service-config
        // JSON stored in WalletPrefs.
        if (ApiConstants.waterCompanies == null || ApiConstants.waterCompanies.isEmpty()) {
            List<ServiceDetail> firebaseWaterServiceIdList = new ArrayList<>();
            ConfigServiceResponse response = PaymentHelper.jsonConverter().fromJson(this.session.getConfigService(), ConfigServiceResponse.class);
            if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                for (ServiceGroup group : response.getListServiceGroup()) {
                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig config : group.getListService()) {
                            if (config.getServiceCode().equalsIgnoreCase("WATER")) {
                                try {
                                    if (config.getConfig() != null) {
                                        // A TypeToken subclass keeps the generic type
                                        // List<ServiceDetail> at runtime, which Gson needs to
                                        // build a typed list.
                                        TypeToken<List<ServiceDetail>> serviceDetailListType = new ServiceDetailListToken();
                                        firebaseWaterServiceIdList = new Gson().fromJson(config.getConfig(), serviceDetailListType.getType());
                                    }
                                } catch (Exception e) {
                                    // an unreadable water config leaves the list as it was
                                }
                                // This break only leaves the inner loop; later groups are still
                                // scanned, and a later WATER entry replaces the list parsed here.
                                break;
                            }
                        }
                    }
                }
            }

            // The shared list is cleared and refilled only when at least one detail was parsed,
            // and only entries with status "1" are kept. Example: three details with statuses "1",
            // "0" and "1" yield two companies.
            if (firebaseWaterServiceIdList != null && firebaseWaterServiceIdList.size() > 0) {
                ApiConstants.waterCompanies.clear();
                for (ServiceDetail serviceDetail : firebaseWaterServiceIdList) {
                    if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany company = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(), serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType());
                        ApiConstants.waterCompanies.add(company);
                    }
                }
            }
        }
        // Only the user id, token and session key are filled in; the other request fields are
        // empty strings.
        GetRemindRequest request = new GetRemindRequest("", "", this.userId, this.userToken, this.userSessionKey, "");
        GetRemindTask task = new GetRemindTask(request);
        // AsyncTask.execute uses the default serial executor, so this load runs in order with
        // other tasks started through execute.
        task.execute();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Handles no item itself and leaves every menu choice to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
