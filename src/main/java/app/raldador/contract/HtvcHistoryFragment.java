/*
 * Shows the signed-in user's past HTVC lookups as a list, or shows an empty panel with a prompt.
 * Each onResume runs refreshState, which either shows a login prompt or starts a RecentListTask.
 * That task fetches the remind list off the main thread, and its onPostExecute parses the JSON,
 * filters the items and picks which of the two panels to show. onPause cancels the task and closes
 * the loading dialog that onResume creates. The panels, note text and action button are shared by
 * refreshState and the task, so the view from onCreateView must exist before either runs.
 */
package app.raldador.contract;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.home.reminder.RemindListAdapter;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HtvcHistoryFragment extends Fragment {

    public static String TAG = HtvcHistoryFragment.class.getName();
    /**
     * recentLayout holds the list and emptyLayout holds the prompt; the code shows at most one of
     * them at a time.
     */
    public View recentLayout, emptyLayout;
    public RecyclerView recyclerView;

    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;

    public WalletPrefs storage;
    /**
     * Service entry given to each new RemindListAdapter; it comes from the DATA argument or, if
     * that is absent, is built from the stored service config.
     */
    public HomeItem homeItem;

    public TabCallback tabListener;

    /**
     * Kept as one list object for the fragment's life: each 00 result with groups clears and
     * refills it, and this is the list passed to the adapter.
     */
    public List<RemindItem> recentItems = new ArrayList<>();
    /**
     * Created lazily in onResume; RecentListTask assumes it is already set when it runs.
     */
    public LoadingDialog loadingDialog;
    /**
     * The most recently started task, held so onPause can cancel it; null after a pause.
     */
    private RecentListTask recentListTask;

    public View rootView;

    /**
     * Builds the view only on the first call and returns the cached rootView afterwards, so the
     * lookups, listeners and homeItem resolution below run once per fragment instance, while
     * storage is recreated on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        storage = new WalletPrefs(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_htvc_step_one_new_history_uiv3, container, false);
            recyclerView = rootView.findViewById(R.id.rvRecent);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            if (getArguments() != null) {
                homeItem = (HomeItem) getArguments().getSerializable("DATA");
            }

            if (homeItem == null) {
                // Falls back to the stored service config JSON and scans every group for a service
                // whose code equals HTVC, ignoring case; groups with a null or empty service list
                // are skipped, and the loop does not stop at a match, so the last matching service
                // fills homeItem.
                List<ServiceGroup> listServiceGroup = PaymentHelper.createJsonParser().fromJson(storage.getConfigService(), ConfigServiceResponse.class).getListServiceGroup();
                for (ServiceGroup serviceGroup : listServiceGroup) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("HTVC")) {
                                homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            }
                        }
                    }
                }
            }

            recentLayout = rootView.findViewById(R.id.llRecent);
            emptyLayout = rootView.findViewById(R.id.rlEmpty);
            // Both panels stay hidden until refreshState or a task result decides which one to
            // show.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            RelativeLayout relaThemHoaDon = rootView.findViewById(R.id.rela_them_hoa_don);
            // tabListener must be an HtvcTabListener, or this cast throws. Tab 0 is the lookup
            // tab.
            relaThemHoaDon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HtvcTabListener) tabListener).fragment.viewPager.setCurrentItem(0);
                }
            });


            noteText = rootView.findViewById(R.id.tvNote);
            actionButton = rootView.findViewById(R.id.button);
            actionButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            actionButton.setTextColor(actionButton.primaryColorList);
        }

        return rootView;
    }

    /**
     * Chooses the screen state from the session: when logged in it starts a fetch, and when logged
     * out it shows the empty panel with a login prompt; because onResume calls it, it runs again
     * on every resume.
     */
    public void refreshState() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            String userName = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            // The request carries only the phone, the email and this session string; its other
            // three fields are empty strings.
            String sessionId = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
            // This text sits in the empty panel and is seen only if the result ends up showing
            // that panel; the panels themselves are not changed until the task finishes.
            noteText.setText("Bạn chưa tra cứu giao dịch nào");
            actionButton.setText("Tra cứu ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HtvcTabListener) tabListener).fragment.viewPager.setCurrentItem(0);
                }
            });

            GetRemindRequest getRemindRequest = new GetRemindRequest(
                    "",
                    "",
                    userName,
                    email,
                    sessionId,
                    ""
            );
            // Each call starts a new task. The running one is cancelled in onPause.
            recentListTask = new RecentListTask(getRemindRequest);
            recentListTask.execute();
        } else {
            // Logged out: no task runs, the list is hidden, and the button starts login through
            // BaseActivity with the same arguments that LoginClickListener uses.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("Bạn cần đăng nhập ví để \n kiểm tra lịch sử tra cứu");
            actionButton.setText("Đăng nhập ngay");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)  getActivity()).requireLogin(100,false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and then reused; it must exist before refreshState starts a task, because
        // the task shows and dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        refreshState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a result
        // arriving after the pause does not touch the views.
        if (recentListTask != null) {
            recentListTask.cancel(true);
            recentListTask = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Declares no methods; callers reach the view pager by casting the listener to
     * HtvcTabListener.
     */
    public interface TabCallback {
    }

    /**
     * As an inner class, it reads and writes the fragment's fields directly: the work runs on a
     * background thread, and the view updates run on the main thread.
     */
    public class RecentListTask extends AsyncTask<String, Void, String> {

        public GetRemindRequest request;

        // the enclosing fragment, used by LoginClickListener
        final HtvcHistoryFragment fragment = HtvcHistoryFragment.this;

        public RecentListTask(GetRemindRequest request) {
            this.request = request;
        }

        /**
         * Dismissing first means the dialog is shown once even if an earlier task left it open.
         */
        @Override
        public void onPreExecute() {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        }

        /**
         * Runs off the main thread and ignores its arguments, reading the request from the field
         * instead; the returned string goes to onPostExecute.
         */
        @Override
        public String doInBackground(String... strings) {
            return RemindServiceCommon.getRecentList(request);
        }

        /**
         * Runs instead of onPostExecute after onPause cancels the task, so only the dialog is
         * closed and no view is updated.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            Log.e("devxxx", result);
            // An empty or null body shows a one-button notice whose button is wired with a
            // NoOpClickListener, so it starts no further action; the panels keep their current
            // visibility.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitleText("Thông Báo");
                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
                oneButtonDialog.showDialog();
            } else {
                // Any exception from parsing or from the update below is caught and dropped,
                // leaving the views as they were at that point.
                try {
                    Gson jsonParser = new Gson();
                    GetRemindResponse response = jsonParser.fromJson(result, GetRemindResponse.class);
                    // Only a parsed response that has an error code is acted on: code 00 builds
                    // the list, four other codes end the session, and any other code changes
                    // nothing.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            List<RemindItem> myCollection = new ArrayList<>();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (RemindGroupItems groupItems : remindGroupItems) {
                                    // A group counts only if its count parses to a positive
                                    // integer; a blank count is skipped, and a count that does not
                                    // parse throws inside the inner try and skips just that group.
                                    // For example, counts 2, 0 and x keep only the first group.
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            int countInt = Integer.valueOf(count);
                                            if (countInt > 0) {
                                                List<RemindItem> listItems = groupItems.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem remindItem : listItems) {
                                                        // Each item is stamped with its group's service
                                                        // code, provider code and group name, so the
                                                        // provider test below in effect checks the group's
                                                        // provider.
                                                        remindItem.setServiceCode(groupItems.getServiceCode());
                                                        remindItem.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        remindItem.setGroupName(groupItems.getGroupName());
                                                        // An item is kept only if it has a province id and
                                                        // its provider is HTVC, ignoring case; for example,
                                                        // a group with provider HTVC and two items, one with
                                                        // a null province id, adds one item.
                                                        if (remindItem.getProvinceId() != null && remindItem.getServiceProviderCode().equalsIgnoreCase("HTVC")) {
                                                            myCollection.add(remindItem);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception error) {
                                        }
                                    }
                                }

                                if (recentItems != null) {
                                    // recentItems is always replaced with the new list, so a
                                    // response with no HTVC items shows the empty panel.
                                    recentItems.clear();
                                    recentItems.addAll(myCollection);
                                }
                                if (recentItems != null && recentItems.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    // A new adapter is set on each result that has items, and it
                                    // receives homeItem.
                                    RemindListAdapter adapter = new RemindListAdapter(getContext(), recentItems);
                                    adapter.homeItem = homeItem;
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A 00 response with no groups also shows the empty panel, but
                                // recentItems keeps its previous contents.
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            // These four codes mark the session as logged out before the notice
                            // appears, so the next refreshState shows the login prompt; the
                            // notice's button opens login through LoginClickListener.
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitleText("Thông Báo");
                            if (oneButtonDialog.messageText != null) {
                                oneButtonDialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new LoginClickListener(RecentListTask.this)));
                            oneButtonDialog.showDialog();
                        }
                    }
                } catch (Exception error) {
                }
            }
        }
    }
}
