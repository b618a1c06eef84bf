/*
 * Shows the logged-in user's recent CylaZo lookups. onCreateView builds the view once, with both
 * the list and the empty state hidden. Every onResume calls refreshContent, which either shows a
 * login prompt or starts FetchHistoryTask. The task fetches the recent reminder list off the main
 * thread, keeps only items whose group service code is "221", and switches between the list and
 * the empty state. The search button's text and action are reassigned on each refresh to match the
 * login state.
 */
package app.cylazo.electric.inquiry;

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

import app.dialog.LoadingDialog;
import app.home.reminder.RemindListAdapter;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * History page of CylaZoFeeFragment: the recent reminder list, filtered to CylaZo fee entries
 * (service code "221").
 */
public class CylaZoHistoryFragment extends Fragment {
    public View rootView;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton searchButton;
    public RecyclerView historyList;
    public View listContainer;
    public View emptyView;
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_greenhouse_step_one_new_history_uiv3, container, false);
            historyList = rootView.findViewById(R.id.rvRecent);
            historyList.setLayoutManager(new LinearLayoutManager(getContext()));
            listContainer = rootView.findViewById(R.id.llRecent);
            emptyView = rootView.findViewById(R.id.rlEmpty);
            // Both stay hidden until refreshContent or the task decides which of them applies.
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            noteText = rootView.findViewById(R.id.tvNote);
            searchButton = rootView.findViewById(R.id.button);
            searchButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            searchButton.setTextColor(searchButton.primaryColorList);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this page reloads the list and picks up a
        // login made in the meantime.
        refreshContent();
    }

    /**
     * Reloads the list; logged-out users get a login prompt and no request.
     */
    public void refreshContent() {
        // Stops calls made before onCreateView, when the views have not been looked up yet.
        if (rootView == null) {
            return;
        }
        // Created lazily because getContext is null until the fragment is attached; the dialog is
        // then reused across refreshes.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            searchButton.setText("Tra cứu ngay");
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab switches only when this page sits inside CylaZoFeeFragment; anywhere
                    // else the click does nothing.
                    if (getParentFragment() instanceof CylaZoFeeFragment) {
                        ((CylaZoFeeFragment) getParentFragment()).viewPager.setCurrentItem(0);
                    }
                }
            });
            // Only the phone and the PaymentHelper.describeWithSuffix value are filled in; the
            // other fields are empty strings.
            GetRemindRequest request = new GetRemindRequest("", "", session.getPhone(), "",
                    PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""), "");
            // AsyncTask.execute runs tasks one after another on a shared executor, so overlapping
            // refreshes queue instead of running in parallel.
            new FetchHistoryTask(request).execute();
        } else {
            // When logged out, the page goes straight to the empty state and sends no request.
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            searchButton.setText("Đăng nhập ngay");
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).requireLogin(100, false);
                }
            });
        }
    }

    public class FetchHistoryTask extends AsyncTask<String, Void, String> {
        public final GetRemindRequest request;

        public FetchHistoryTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before the fetch; onPostExecute dismisses it first.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // The network call runs on the worker thread, and the raw JSON is parsed later on the
            // main thread.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onPostExecute(String responseStr) {
            loadingDialog.dismiss();
            List<RemindItem> items = new ArrayList<>();
            try {
                GetRemindResponse response = new Gson().fromJson(responseStr, GetRemindResponse.class);
                // Only error code "00" with a group list counts as success; any other result
                // leaves items empty, so the empty state shows.
                if (response != null && "00".equalsIgnoreCase(response.getErrorCode()) && response.getRemindGroupItems() != null) {
                    for (RemindGroupItems group : response.getRemindGroupItems()) {
                        // Groups with a blank, zero or negative count are skipped. A non-numeric
                        // count throws into the catch below, which stops the loop but keeps the
                        // items already collected.
                        if (TextUtils.isEmpty(group.getCount()) || Integer.valueOf(group.getCount()) <= 0 || group.getListItems() == null) {
                            continue;
                        }
                        for (RemindItem item : group.getListItems()) {
                            // The group fields are copied onto each item first, because the filter
                            // below reads the service code from the item.
                            item.setServiceCode(group.getServiceCode());
                            item.setServiceProviderCode(group.getServiceProviderCode());
                            item.setGroupName(group.getGroupName());
                            if ("221".equalsIgnoreCase(item.getServiceCode())) {
                                items.add(item);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // This also runs after a failed parse, in which case the empty state shows with the
            // note text set by refreshContent.
            listContainer.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter on every load replaces the previous list.
            historyList.setAdapter(new RemindListAdapter(getContext(), items));
        }
    }
}
