/*
 * Shows the signed-in wallet user's recent reminder items for service code "32" with provider
 * "GREENHOUSE" as the second page of GreenhouseStepOneFragment's pager, or a login prompt when
 * signed out. Each onResume makes sure a LoadingDialog exists and calls loadHistory. loadHistory
 * sets the empty-state text and button, then starts a FetchHistoryTask. That task fetches on a
 * background thread and then, on the main thread, filters the response into the shared items list
 * and switches between the list container and the empty view. The inflated rootView is kept across
 * view recreation, and onDestroyView detaches it so onCreateView can return it again.
 */
package app.greenhouse.payment;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import app.home.reminder.RemindListAdapter;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class GreenhouseHistoryFragment extends Fragment {

    public View rootView;

    public UIV3TextView noteText;

    public UIV3TextTransparentButton searchButton;

    /**
     * Backing list handed to RemindListAdapter; each "00" response with groups clears and refills
     * this same list in place, so the reference never changes.
     */
    public List<RemindItem> items = new ArrayList<>();

    public RecyclerView historyList;

    /**
     * Null until the first onResume creates it; FetchHistoryTask shows and dismisses it, so it
     * must exist before loadHistory starts a fetch.
     */
    public LoadingDialog loadingDialog;

    /**
     * listContainer and emptyView are meant to be shown one at a time; the signed-out branch of
     * loadHistory or a fetch result picks which one.
     */
    public View listContainer;

    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();

        // Views are built only on the first call; later calls return the same rootView, which
        // onDestroyView has detached from its old parent, so the adapter and button state carry
        // over.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_greenhouse_step_one_new_history_uiv3, container, false);

            historyList = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            historyList.setLayoutManager(linearLayoutManager);
            listContainer = rootView.findViewById(R.id.llRecent);
            emptyView = rootView.findViewById(R.id.rlEmpty);

            // Neither panel is visible until loadHistory's signed-out branch or a fetch result
            // chooses one.
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            noteText = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            searchButton = (UIV3TextTransparentButton) rootView.findViewById(R.id.button);
            searchButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            searchButton.setTextColor(searchButton.primaryColorList);

            try {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.getBoolean("AUTOPAY");
                }
            }catch (Exception ignored){

            }

        }

        return rootView;
    }

    /**
     * Runs from every onResume, so each return to this page fetches again. Signed in, it prepares
     * the empty-state note and a button that moves the parent pager to page 0, then starts the
     * fetch and leaves panel visibility to the result. Signed out, it shows the empty view with a
     * login prompt at once.
     */
    public void loadHistory() {

        final SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            searchButton.setText("Tra cứu ngay");
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent check matters because this page lives in
                    // GreenhouseStepOneFragment's child fragment manager; under any other parent
                    // the click does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof GreenhouseStepOneFragment){
                        ((GreenhouseStepOneFragment)getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });

            // Same request shape as GreenhouseStepOneFragment's: the session phone as owner ID, a
            // fifth argument from PaymentHelper.describeWithSuffix with the session and a fresh
            // empty builder, and empty strings elsewhere.
            String ownerID = session.getPhone();
            StringBuilder serviceCodeBuidler = new StringBuilder();
            GetRemindRequest getRemindRequest = new GetRemindRequest("",
                    "", ownerID,
                    "",
                    PaymentHelper.describeWithSuffix(session,
                            serviceCodeBuidler, ""),
                    "");
            // loadingDialog must already exist here; onResume creates it before calling this
            // method.
            new FetchHistoryTask(getRemindRequest).execute();
        } else {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            searchButton.setText("Đăng nhập ngay");
            // Login is requested through the hosting activity, which must be a BaseActivity for
            // the cast to succeed.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    /**
     * Runs RemindServiceCommon.getRecentList off the main thread and applies the result to the
     * enclosing fragment's views and items list; execute gets no parameters because the
     * constructor captures the request.
     */
    public class FetchHistoryTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        public FetchHistoryTask(GetRemindRequest request) {
            this.request = request;
        }

        /**
         * A dialog still showing from an earlier fetch is dismissed and shown again rather than
         * stacked; any exception here is swallowed, so the fetch still starts.
         */
        @Override
        public void onPreExecute() {
            try {
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }catch (Exception e){

            }

        }

        @Override
        public String doInBackground(final String... url) {
            // The varargs are ignored; the raw response body goes to onPostExecute, where an empty
            // or null string is handled as a failure.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * Outcomes: an empty body shows a busy dialog; errorCode "00" rebuilds the list; "112",
         * "102", "111" and "900" mark the session logged out and offer login. Any other code, a
         * null response, or a parse exception changes no view.
         */
        @Override
        public void onPostExecute(final String responseStr) {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(responseStr)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                // NoOpClickListener adds no action of its own, so the button does only what
                // OneButtonDialog.PositiveClickListener does with the dialog.
                NoOpClickListener noOpListener = new NoOpClickListener();
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, noOpListener));
                dialog.show();
            } else {
                try {
                    GetRemindResponse response =
                            new Gson().fromJson(responseStr, GetRemindResponse.class);
                    List<RemindItem> mItems = new ArrayList<>();

                    if (response != null && response.getErrorCode() != null){
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                // Each group copies its service code, provider code and group name
                                // onto its items before filtering. Example: a group with count
                                // "2", service "32" and provider "GREENHOUSE" holding two items
                                // adds both. A group with count "0" or an empty count is skipped,
                                // and the items read come from the list, not from the count.
                                for (RemindGroupItems groupItems : remindGroupItems) {
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        // This try covers one group: a non-numeric count, or any
                                        // exception while its items are read, drops only the rest
                                        // of that group, and items already collected from it stay
                                        // in mItems.
                                        try {
                                            int countNumber = Integer.valueOf(count);
                                            if (countNumber > 0) {
                                                List<RemindItem> listItems = groupItems.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem remindItem : listItems) {
                                                        remindItem.setServiceCode(groupItems.getServiceCode());
                                                        remindItem.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        remindItem.setGroupName(groupItems.getGroupName());
                                                        // Both codes are compared case-insensitively, so a
                                                        // provider of "greenhouse" also matches.
                                                        boolean isAdd =
                                                                remindItem.getServiceCode() != null && remindItem.getServiceCode().equalsIgnoreCase("32")
                                                                        && remindItem.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE");
                                                        if (isAdd) {
                                                            mItems.add(remindItem);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // Cached items are always replaced with this response's matches,
                                // so a fetch with none shows the empty view.
                                if (items != null) {
                                    items.clear();
                                    items.addAll(mItems);
                                }

                                // A new adapter is created for each non-empty result, always over
                                // the same items list.
                                if (items != null && items.size() > 0) {
                                    listContainer.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    RemindListAdapter adapter = new RemindListAdapter(getContext(), items);
                                    historyList.setAdapter(adapter);
                                } else {
                                    listContainer.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A "00" response with no groups shows the empty view but leaves
                                // the previous items in the list.
                                listContainer.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111")
                                || response.getErrorCode().equalsIgnoreCase("900")) {
                            // The session is marked logged out before the dialog shows, whether or
                            // not the button is pressed afterwards.
                            SessionManager sm = SessionManager.getInstance(getActivity());
                            sm.setLoggedIn(false);
                            // logout
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            // This code runs inside FetchHistoryTask, so the listener receives the
                            // task and reaches the fragment through getFragment.
                            LoginRedirectClickListener loginListener = new LoginRedirectClickListener(this);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, loginListener));
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        }

        /**
         * Gives top-level classes that hold only the task, such as LoginRedirectClickListener,
         * access to the enclosing fragment.
         */
        public GreenhouseHistoryFragment getFragment() {
            return GreenhouseHistoryFragment.this;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the cached rootView lets onCreateView hand the same view to a new container;
        // Android rejects adding a view that still has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null){
                parent.removeView(rootView);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Created once and reused by every later fetch; it has to exist before loadHistory starts
        // FetchHistoryTask.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        loadHistory();
    }

}
