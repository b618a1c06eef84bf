/*
 * Drives the recent-lookup page: onCreateView builds and caches the view once, and every onResume
 * calls loadRecentList. For a signed-in user, a GetRemindRequest built from session data is run by
 * LoadRemindTask. The task fetches a JSON string off the UI thread, then parses it, flattens the
 * groups into remindItems and chooses between the list panel and the empty panel. A signed-out
 * user gets the empty panel with a login button instead. Session-expiry error codes clear the
 * signed-in flag, so the next load shows that login prompt.
 */
package app.galmevik.inquire;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.reminder.ReminderAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the signed-in user's recent lookups whose provider code contains "GALMEVIK", or an empty
 * panel or a login prompt instead.
 */
public class RemindFragment extends Fragment {
   
    /**
     * Built once and kept across view recreation; onCreateView returns it as is when it is already
     * set.
     */
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Created on the first onResume and reused, so every LoadRemindTask shows and dismisses the
     * same dialog.
     */
    public LoadingDialog progressDialog;
    public View recentLayout;
    public View emptyLayout;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton retryButton;
    public UIV3IconButton addButton;
    public UIV3IconButton addNewButton;
    /**
     * The same list object is handed to each new ReminderAdapter; a successful load with groups
     * clears and refills it.
     */
    public List<RemindItem> remindItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip this setup, so text and visibility set by earlier loads stay on the
        // reused view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galmevik_step_one_new_history_uiv3, container, false);
            recyclerView = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager dataManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(dataManager);

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both panels stay hidden until a load result or the signed-out branch picks one.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noteText = rootView.findViewById(R.id.tvNote);

            retryButton = rootView.findViewById(R.id.button);
            retryButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            retryButton.setTextColor(retryButton.primaryColorList);

            addButton = rootView.findViewById(R.id.buttonAdd);
            addButton.setBackgroundResource(R.drawable.uiv3_button_dash_background);
            addButton.setText("Thêm Hóa Đơn");
            addButton.setIcon(R.drawable.ic_plus_home);
            addButton.getText().setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            // Hidden until loadRecentList finds a signed-in user, while addNewButton is shown from
            // the start.
            addButton.setVisibility(View.GONE);

            addNewButton = rootView.findViewById(R.id.buttonAddNew);
            addNewButton.setBackgroundResource(R.drawable.uiv3_button_dash_background);
            addNewButton.setText("Thêm Hóa Đơn");
            addNewButton.setIcon(R.drawable.ic_plus_home);
            addNewButton.getText().setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            addNewButton.setVisibility(View.VISIBLE);
            addNewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only acts when the parent is a GalmeVikPaymentFragment, and then
                    // switches its pager to page 0.
                    if (getParentFragment() != null && getParentFragment() instanceof GalmeVikPaymentFragment) {
                        ((GalmeVikPaymentFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Uses views set up in onCreateView, so it must run after it; onResume provides that order. In
     * the signed-in branch the panels keep their current visibility until LoadRemindTask finishes.
     */
    public void loadRecentList() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            // These texts prepare the empty panel in case the load returns no items.
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            addButton.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            // Does the same page-0 switch as addNewButton, and is set again on every load.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof GalmeVikPaymentFragment) {
                        ((GalmeVikPaymentFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });
            // The request carries an empty name and two empty fields, plus phone, email and the
            // customer id built by PaymentHelper.describeWithSuffix.
            String fullName = "";
            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            StringBuilder strBuilder = new StringBuilder();
            String customerId = PaymentHelper.describeWithSuffix(sessionManager, strBuilder, "");
            GetRemindRequest request = new GetRemindRequest(fullName,"", phone, email, customerId, "");
            // An AsyncTask instance can execute only once, so each load creates a new task.
            new LoadRemindTask(request).execute();
        } else {
            // In this branch the retry button becomes a login button; its click asks the activity,
            // cast to BaseActivity, for login with code 100.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            retryButton.setText("Đăng nhập ngay");
            addButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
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
        // A view can have only one parent, so the cached root must leave its old container before
        // it is added to a new one. Only rootView leaves that container.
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
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        // Reloading on every resume refreshes the list when the fragment comes back into view, for
        // example after the login flow started by the retry button.
        loadRecentList();
    }

    /**
     * The String result is the raw response; onPostExecute treats an empty or null result as a
     * failed call.
     */
    public class LoadRemindTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        public LoadRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            try {
                if (progressDialog != null) {
                    // Dismissing first keeps a dialog left open by an earlier load from being
                    // shown twice; any exception from showing is ignored, so the load still runs.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog.show();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public String doInBackground(String... args) {
            // Runs on a worker thread; only the service call happens here, and all parsing and
            // view work waits for onPostExecute on the UI thread.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            // AsyncTask skips onPostExecute after cancellation, so the dialog must be closed here
            // instead.
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {

            }
            // TextUtils.isEmpty is also true for null, so a missing response shows the busy dialog
            // too; its button gets DummyClickListener, which does nothing itself.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("Thông Báo");
                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                DummyClickListener clickListener = new DummyClickListener();
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                oneButtonDialog.show();
            } else {
                // Any exception from parsing or from updating views ends in the outer catch
                // without a message, and the panels stay as they were.
                try {
                    Object parsed = new Gson().fromJson(result, GetRemindResponse.class);
                    // Primitives.wrap returns GetRemindResponse unchanged because it is not a
                    // primitive type, so this is a plain checked cast.
                    GetRemindResponse remindResponses = Primitives.wrap(GetRemindResponse.class).cast(parsed);

                    if (remindResponses != null) {
                        // If the parsed response or its error code is null, nothing on screen
                        // changes.
                        String errorCode = remindResponses.getErrorCode();
                        if (errorCode != null) {
                            if (errorCode.equalsIgnoreCase("00")) {
                                List<RemindGroupItems> remindGroupItems = remindResponses.getRemindGroupItems();
                                List<RemindItem> listItems = new ArrayList<>();
                                // A null or empty group list leaves remindItems untouched and
                                // shows the empty panel through the else branch below.
                                if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                    for (RemindGroupItems groupItems : remindGroupItems) {
                                        // Groups whose count is blank, zero, negative or not a
                                        // number add no items, and the per-group catch keeps one
                                        // bad count from stopping the loop. For example, counts
                                        // "2", "0" and "x" let only the first group's items
                                        // through.
                                        String count = groupItems.getCount();
                                        if (!TextUtils.isEmpty(count)) {
                                            try {
                                                int countInt = Integer.valueOf(count);
                                                if (countInt > 0) {
                                                    List<RemindItem> items = groupItems.getListItems();
                                                    if (items != null && items.size() > 0) {
                                                        for (RemindItem item : items) {
                                                            // Group fields are copied onto each item before the
                                                            // check below, so the provider test actually reads
                                                            // the group's code, and all items of a group are
                                                            // kept or dropped together.
                                                            item.setServiceCode(groupItems.getServiceCode());
                                                            item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                            item.setGroupName(groupItems.getGroupName());

                                                            boolean checkItem = false;
                                                            // Keeps items whose provider code contains "GALMEVIK"
                                                            // in any case; a null code drops the item.
                                                            if (item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("GALMEVIK")) {
                                                                checkItem = true;
                                                            }

                                                            if (checkItem) {
                                                                listItems.add(item);
                                                            }

                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    if (remindItems != null) {
                                        // The stored list is always replaced with this load's
                                        // items, so an empty result shows the empty panel.
                                        remindItems.clear();
                                        remindItems.addAll(listItems);
                                    }

                                    // Each load sets a new adapter on the list instead of
                                    // refreshing the old one.
                                    if (remindItems != null && remindItems.size() > 0) {
                                        recentLayout.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);

                                        ReminderAdapter remindAdapter = new ReminderAdapter(getContext(), remindItems);
                                        recyclerView.setAdapter(remindAdapter);
                                    } else {
                                        recentLayout.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else if (errorCode.equalsIgnoreCase("112") || errorCode.equalsIgnoreCase("102")
                                    || errorCode.equalsIgnoreCase("111") || errorCode.equalsIgnoreCase("900")) {
                                // Codes 112, 102, 111 and 900 end the session. Clearing the flag
                                // makes the next loadRecentList take the signed-out branch, and
                                // the dialog button asks for login again through
                                // RemindRetryListener. Any other code leaves the screen unchanged.
                                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("Thông Báo");
                                if (oneButtonDialog.messageText != null) {
                                    oneButtonDialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                }
                                oneButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                                RemindRetryListener clickListener = new RemindRetryListener(RemindFragment.this);
                                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, clickListener));
                                oneButtonDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }
}
