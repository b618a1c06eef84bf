/*
 * Shows the signed-in user's recent electric bill lookups, or a prompt to log in. Every onResume
 * calls loadRecentHistory, which picks a branch from the session state. When logged in, it starts
 * a RecentListTask that fetches a JSON string off the main thread. The task flattens the response
 * groups into the items field, keeping only entries under service code 102, and switches between
 * the list panel and the empty panel. Session error codes mark the user logged out and offer a
 * login; an empty response shows a busy-system dialog.
 */
package app.billing.electric;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.home.reminder.ReminderAdapter;
import app.text.LocalizedText;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentHistoryFragment extends Fragment {

    public RecyclerView recentList;
    public View rootView;
    public View contentLayout;
    public View emptyLayout;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton loginButton;
    public LoadingDialog loadingDialog;

    /**
     * Backing list for the adapter. It is cleared and refilled on each successful load instead of
     * being replaced, so it is the same object each adapter sees.
     */
    public List<RemindItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated only once and reused. This is why onDestroyView detaches rootView
        // from its old container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_history_uiv3, container, false);
            recentList = rootView.findViewById(R.id.rvRecent);

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(layoutManager);

            contentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both panels start hidden, so nothing but the loading dialog shows until the first
            // load decides which panel to reveal.
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = rootView.findViewById(R.id.tvNote);
            loginButton = rootView.findViewById(R.id.button);
            loginButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            loginButton.setTextColor(loginButton.primaryColorList);
        }

        return rootView;
    }

    /**
     * Runs on every resume, so logging in or out elsewhere is picked up the next time this page
     * comes back.
     */
    public void loadRecentHistory() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());

        if (sessionManager.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            loginButton.setText("Tra cứu ngay");
            // The empty-state button for a logged-in user switches the parent pager to page 0,
            // which is the inquiry page in OrderFragment's list. Under any other parent, it does
            // nothing.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getParentFragment() != null && getParentFragment() instanceof OrderFragment) {
                        ((OrderFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });

            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();

            // The result of PaymentHelper.describeWithSuffix becomes the thongtinKH argument of
            // the request. The first two request fields and extra are passed as empty strings.
            String thongtinKH = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            String extra = "";
            GetRemindRequest request = new GetRemindRequest("", "", phone, email, thongtinKH, extra);
            RecentListTask loadingTask = new RecentListTask(request);
            loadingTask.execute();
        } else {
            // A logged-out user sees only the empty panel. No request is sent.
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            String s = "Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu";
            noteText.setText(s);
            loginButton.setText("Đăng nhập ngay");
            // The cast means the hosting activity must be a BaseActivity for the login prompt to
            // work.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // The cached rootView is removed from its old container so the next onCreateView can
            // return it and have it attached again. A view that still has a parent cannot be added
            // to another one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is made once and then reused by each task this fragment starts.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());

        loadRecentHistory();
    }

    public class RecentListTask extends AsyncTask<String, Void, String>
    {
        public GetRemindRequest request;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Show loading progress
            try {
                // A dialog that is already showing is dismissed and shown again. Any exception is
                // swallowed so that the load still proceeds.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    loadingDialog.show();
                }
            } catch (Exception e) {}
        }

        @Override
        public String doInBackground(String... strings) {
            // This runs on a worker thread. The returned string reaches onPostExecute on the main
            // thread, where a null or empty value takes the busy-system branch.
            String responseString = RemindServiceCommon.getRecentList(request);
            return responseString;
        }

        @Override
        public void onPostExecute(String responseString) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {}

            if (!TextUtils.isEmpty(responseString)) {
                try {
                    Gson gson = new Gson();
                    GetRemindResponse response = gson.fromJson(responseString, GetRemindResponse.class);

                    // A response with no error code, or with a code not handled below, changes
                    // nothing: the panels keep whatever state they had.
                    if (response != null && response.getErrorCode() != null) {
                        String errorCode = response.getErrorCode();

                        if (errorCode.equalsIgnoreCase("00")) {
                            List<RemindGroupItems> groupItemsList = response.getRemindGroupItems();

                            if (groupItemsList != null && groupItemsList.size() > 0) {

                                List<RemindItem> finalRemind = new ArrayList<>();

                                for (RemindGroupItems groupItems : groupItemsList) {
                                    // The count arrives as text. An empty count skips the group. A
                                    // non-numeric value such as "abc" throws inside the try below,
                                    // and only that group is dropped.
                                    String numberOfRecords = groupItems.getCount();
                                    if (TextUtils.isEmpty(numberOfRecords))
                                        continue;

                                    try {
                                        Integer nor = Integer.valueOf(numberOfRecords);
                                        // Example: a group with count "0" is skipped even if its
                                        // list holds items, while a group with count "3" has its
                                        // items examined.
                                        if (nor > 0) {
                                            // This local items shadows the field only inside this
                                            // block. The items referred to after the loop is the
                                            // fragment's field again.
                                            List<RemindItem> items = groupItems.getListItems();
                                            if (items != null && items.size() > 0) {
                                                for (RemindItem item : items) {
                                                    // Each item is tagged with its group's codes and
                                                    // name before the filter. The check that follows
                                                    // therefore tests the group's service code: a group
                                                    // coded "102" keeps all its items, and one coded
                                                    // "101" keeps none.
                                                    item.setServiceCode(groupItems.getServiceCode());
                                                    item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                    item.setGroupName(groupItems.getGroupName());

                                                    if (item.getServiceCode().equalsIgnoreCase("102")) {
                                                        finalRemind.add(item);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {}
                                }

                                // The list is replaced with the items that matched, which may be
                                // none, so a load that keeps 0 items shows the empty panel.
                                if (items != null) {
                                    items.clear();
                                    items.addAll(finalRemind);
                                }

                                // display for list
                                if (items != null && items.size() > 0) {
                                    // Each successful load makes a new adapter over the refreshed
                                    // list.
                                    contentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    ReminderAdapter adapter = new ReminderAdapter(getContext(), items);
                                    recentList.setAdapter(adapter);
                                } else {
                                    contentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A "00" response with a null or empty group list shows the empty
                                // panel.
                                contentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (errorCode.equalsIgnoreCase("112") ||
                                errorCode.equalsIgnoreCase("102") ||
                                errorCode.equalsIgnoreCase("111") ||
                                errorCode.equalsIgnoreCase("900")) {
                            // These codes mark the session logged out, so the next
                            // loadRecentHistory takes the logged-out branch even if the dialog is
                            // dismissed without logging in.
                            SessionManager session = SessionManager.getInstance(getActivity());
                            session.setLoggedIn(false);
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("Thông Báo");
                            if (oneButtonDialog.messageText != null)
                                oneButtonDialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            // The positive button is given the dialog together with an action that
                            // asks the activity to start login.
                            oneButtonDialog.positiveButton.setOnClickListener(
                                    new PositiveClickListener(oneButtonDialog,
                                            view -> ((BaseActivity) getActivity()).requireLogin(100, false))
                            );
                            oneButtonDialog.show();
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // An empty or null response string means the fetch returned nothing usable, so a
                // busy-system message is shown instead of any panel change.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("Thông Báo");
                if (oneButtonDialog.messageText != null)
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                // NoOpClickListener supplies no extra action, so the button does only what
                // PositiveClickListener itself does with the dialog.
                oneButtonDialog.positiveButton.setOnClickListener(
                        new PositiveClickListener(oneButtonDialog, new NoOpClickListener())
                );
                oneButtonDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task skips onPostExecute, so the loading dialog is closed here instead.
            loadingDialog.dismiss();
        }
    }
}
