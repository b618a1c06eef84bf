/*
 * Lists the signed-in user's vouchers in a ListView. onCreate reads the user id from
 * SessionManager and creates the WalletPrefs, and onCreateView inflates the layout once and starts
 * LoadVouchersTask. The task fetches the voucher JSON for that id and parses it. It stores owned
 * vouchers and configs in static ApiConstants lists, then binds a PromotionAdapter and a
 * VoucherItemClickListener to the same list. The swipe-refresh spinner only serves as a loading
 * indicator, since pulling is disabled.
 */
package app.promotion.draw;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PromotionAdapter;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VoucherListFragment extends Fragment {
    public static final String TAG = VoucherListFragment.class.getName();
    public String accountId = "";
    public Activity activity;
    public WalletPrefs userSession;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public ListView listView;
    public LoadingDialog loadingDialog = null;
    public String customerName = "";

    /**
     * Kept so the adapter can be built with the activity once the background load finishes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public VoucherListFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * Runs before onCreateView, so accountId and userSession are ready when the view is built and
     * the load starts.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this.getActivity());
        this.accountId = SessionManager.getInstance(this.getActivity()).getUserId();
        SessionManager.getInstance(this.getActivity()).getPhone();
        SessionManager.getInstance(this.getActivity()).getAvailableBalance2();
        this.userSession = new WalletPrefs(this.getActivity());
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView on the same instance, for example
        // when returning from the detail screen via the back stack, reuses it and does not reload.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.my_gift_fragment_list, container, false);
            this.customerName = this.userSession.getFirebaseToken() != null ? this.userSession.getFirebaseToken() : "";
            this.listView = (ListView) this.rootView.findViewById(R.id.listView);
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.swipeRefresh.setRefreshing(false);
            // Pull-to-refresh is disabled, but the task still drives setRefreshing to show
            // progress.
            this.swipeRefresh.setEnabled(false);
            new VoucherListFragment.LoadVouchersTask().execute(new String[0]);
        }

        return this.rootView;
    }

    public class LoadVouchersTask extends AsyncTask<String, Integer, ListVoucherResponse> {

        public ListVoucherResponse doInBackground(String... strings) {
            // The request carries the current user's id as its first argument; the other values
            // are fixed.
            String response = AppUtils.fetchVoucher(new GetVoucherRequest(VoucherListFragment.this.accountId, "00", "", "", "", "", ""));
            Gson parser = new Gson();
            ListVoucherResponse voucherResponse = null;

            try {
                voucherResponse = parser.fromJson(response, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return voucherResponse;
        }

        public void onPostExecute(ListVoucherResponse listVoucherResponse) {
            VoucherListFragment.this.swipeRefresh.setRefreshing(false);
            // Only a non-null error code equal, ignoring case, to 112, 111 or 900 leads to the
            // session-expired dialog, so listVoucherResponse is non-null in that branch.
            if (listVoucherResponse == null || listVoucherResponse.getErrorCode() == null || !listVoucherResponse.getErrorCode().equalsIgnoreCase("112") && !listVoucherResponse.getErrorCode().equalsIgnoreCase("111") && !listVoucherResponse.getErrorCode().equalsIgnoreCase("900")) {
                // The list is filled only when the owned-voucher list exists and
                // PaymentHelper.getVoucherCount reports more than zero. Otherwise a debug message
                // is logged and the list keeps its previous state.
                if (listVoucherResponse != null && listVoucherResponse.getData() != null && listVoucherResponse.getData().getMyVoucherDetail() != null && PaymentHelper.getVoucherCount(listVoucherResponse) > 0) {
                    // New lists replace the static ones on each successful load, so readers see
                    // this response's data rather than an accumulation.
                    ApiConstants.myVouchers = new ArrayList();
                    ApiConstants.voucherConfigs = new ArrayList();
                    ApiConstants.myVouchers.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                    if (listVoucherResponse.getData().getVoucherConfigDetail() != null) {
                        ApiConstants.voucherConfigs.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                    }

                    ArrayList<MyVoucherDetail> vouchers = listVoucherResponse.getData().getMyVoucherDetail();
                    PromotionAdapter adapter = new PromotionAdapter(VoucherListFragment.this.activity, vouchers);
                    VoucherListFragment.this.listView.setAdapter(adapter);
                    // The adapter and the click listener receive the same list instance, so a row
                    // position maps to the voucher shown in that row.
                    VoucherListFragment.this.listView.setOnItemClickListener(new VoucherItemClickListener(VoucherListFragment.this, vouchers));
                    if (VoucherListFragment.this.swipeRefresh.isRefreshing()) {
                        VoucherListFragment.this.swipeRefresh.setRefreshing(false);
                    }
                } else {
                    PaymentLogger.log(VoucherListFragment.TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
                }
            } else {
                VoucherListFragment.this.loadingDialog.dismiss();
                Utility.showSessionExpiredDialog(VoucherListFragment.this.getActivity(), listVoucherResponse.getErrorCode());
            }

        }

        public void onPreExecute() {
            // Starts the spinner; onPostExecute and onCancelled stop it.
            VoucherListFragment.this.swipeRefresh.setRefreshing(true);
        }

        public void onCancelled() {
            VoucherListFragment.this.swipeRefresh.setRefreshing(false);
        }
    }
}
