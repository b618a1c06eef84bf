/*
 * Builds the wallet home tab once and reuses its view. The account panel receives a
 * FragmentOwnerHolder for its action buttons and a ServiceClickHandler for the service tiles read
 * from shared preferences. Balance refresh goes through AppUtils.checkPhoneNumber with a
 * WalletCallback that holds this fragment, so the panel is updated in onWalletUserLoaded rather
 * than at the call. Cash-in, cash-out and transfer start with request codes 9, 10 and 11 so their
 * results come back to the fragment. NavHelper and UriRedirectTask are standalone helpers: one
 * returns to the host app's home screen, the other opens a partner URL.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.payment.electric.ui.WalletCallback;
import app.session.SessionManager;
import app.util2.AppUtils;

/**
 * First tab of ActivityHome: the account panel (balance, cash in/out, transfer, guide) and the
 * service grid read from the stored "configService". Arguments: FROM_PROMOTIONS, STEP_CODE,
 * NEED_REFRESH_MONEY, FROM_REMINDS.
 */
public class FragmentHomeUIV3 extends Fragment {
    public static final String TAG = FragmentHomeUIV3.class.getSimpleName();

    public View rootView;
    public UIV3HomeAccountPanel accountPanel;
    public LoadingDialog loadingDialog;
    public NavHelper navHelper = new NavHelper();
    /**
     * Read once from the NEED_REFRESH_MONEY argument when the view is first built. It stays false
     * when the arguments or the key are missing.
     */
    public boolean needRefreshMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only for the first view of this fragment instance. Later
        // onCreateView calls return the cached rootView without reloading services or refreshing.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_uiv3, container, false);
            loadingDialog = new LoadingDialog(getActivity());
            accountPanel = rootView.findViewById(R.id.accountPanel);
            accountPanel.setHomePanelControlClick(new FragmentOwnerHolder(this));
            if (getArguments() != null) {
                needRefreshMoney = getArguments().getBoolean("NEED_REFRESH_MONEY", false);
            }
            // Services are read before the first refresh, so a config stored afterwards only shows
            // up in a new fragment instance.
            accountPanel.showServices(loadServices(), new ServiceClickHandler());
            refreshHome(needRefreshMoney);
        }
        return rootView;
    }

    /** Services of every group in the stored config, in group order; empty when none is stored. */
    public List<ServiceConfig> loadServices() {
        List<ServiceConfig> services = new ArrayList<>();
        // requireContext throws if the fragment is not attached. With no stored value, Gson's
        // fromJson of null returns null, so the list stays empty.
        SharedPreferences preferences = requireContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        ConfigServiceResponse config = new Gson().fromJson(preferences.getString("configService", null), ConfigServiceResponse.class);
        if (config != null && config.getListServiceGroup() != null) {
            for (ServiceGroup group : config.getListServiceGroup()) {
                // Groups without a service list are skipped rather than failing the whole load.
                if (group.getListService() != null) {
                    services.addAll(group.getListService());
                }
            }
        }
        return services;
    }

    /** Redraws the account panel; with refreshMoney the wallet user (balance) is fetched again. */
    public void refreshHome(boolean refreshMoney) {
        if (accountPanel == null) {
            return;
        }
        // The panel is redrawn without reset on every call, even when no balance fetch follows.
        accountPanel.updateLoggedInView(false);
        // A balance fetch needs a logged-in session. When logged out, only the redraw happens.
        if (refreshMoney && SessionManager.getInstance(getActivity()).isLoggedIn()) {
            refreshWalletUser();
        }
    }

    public void refreshWalletUser() {
        // Passes this fragment to WalletCallback, which is the route by which the answer reaches
        // onWalletUserLoaded.
        AppUtils.checkPhoneNumber(SessionManager.getInstance(getActivity()).getPhone(), getActivity(), new WalletCallback(this));
    }

    public void loadWalletUserWithDialog() {
        // This is the same fetch as refreshWalletUser with the loading dialog shown first. Unlike
        // refreshHome, it does not check the login state.
        loadingDialog.showLoading();
        refreshWalletUser();
    }

    /** Called by WalletCallback once the wallet user is stored. */
    public void onWalletUserLoaded(boolean reset) {
        // Guards against the callback arriving before the view and panel exist.
        if (accountPanel != null) {
            accountPanel.updateLoggedInView(reset);
            accountPanel.updateBalance();
        }
    }

    /** Opens a service tile: ActivityHome dispatches the service code, after login when needed. */
    public void openService(ServiceConfig service) {
        // Outside ActivityHome the tap does nothing.
        if (getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).openServiceDetail(service.getServiceCode());
        }
    }

    /** Leaves the wallet for the host app's home screen, passing the message and session token. */
    public static class NavHelper {
        public void navigate(Context context, String message, String token) {
            // The target class is whatever AppUtils.homeActivityClass holds at the time of the
            // call.
            Intent intent = new Intent(context, AppUtils.homeActivityClass);
            intent.putExtra("message", message);
            intent.putExtra("token", token);
            // CLEAR_TOP removes activities above an existing instance of that home screen, and
            // NEW_TASK lets the start work from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Service tiles of the account panel. */
    public class ServiceClickHandler implements UIV3HomeLoggIned.ServiceItemListener {
        public void onServiceClick(ServiceConfig service) {
            openService(service);
        }
    }

    /**
     * Account panel actions by index: 1 and 2 sign in, 3 signs out, 4 cash in, 5 cash out,
     * 6 transfer, 7 linked banks, 8 notifications, 9, 12 and 13 the guide, 11 my QR code.
     */
    public static class FragmentOwnerHolder implements UIV3HomeAccountPanel.HomePanelControl {
        public final FragmentHomeUIV3 fragment;

        public FragmentOwnerHolder(FragmentHomeUIV3 fragment) {
            this.fragment = fragment;
        }

        public void selectTab(int tab) {
            // The context is the current host activity. Cases 1 and 2 cast it to BaseActivity, so
            // the fragment must be hosted by one.
            Context context = fragment.getActivity();
            switch (tab) {
                case 1:
                case 2:
                    ((BaseActivity) context).requireLogin(11, false);
                    return;
                case 3:
                    if (context instanceof ActivityHome) {
                        ((ActivityHome) context).onLogout();
                    }
                    return;
                case 4:
                    // The fragment, not the activity, starts these so onActivityResult arrives at
                    // the fragment with request code 9. Cash-out and transfer use 10 and 11.
                    fragment.startActivityForResult(new Intent(context, ActivityCashIn.class).putExtra("CASHIN_TYPE", "WALLET"), 9);
                    return;
                case 5:
                    fragment.startActivityForResult(new Intent(context, ActivityCashOutBegin.class).putExtra("CASH_OUT_TYPE", "WALLET"), 10);
                    return;
                case 6:
                    fragment.startActivityForResult(new Intent(context, ActivityMoneyTransferStart.class).putExtra("sendWalletAccountType", 1), 11);
                    return;
                case 7:
                    // Screens opened with plain startActivity return no result to the fragment.
                    fragment.startActivity(new Intent(context, ActivityChoseConnectedBank.class));
                    return;
                case 8:
                    fragment.startActivity(new Intent(context, NotificationActivity.class));
                    return;
                case 9:
                case 12:
                case 13:
                    fragment.startActivity(new Intent(context, UIV3ActivityHelp.class));
                    return;
                case 11:
                    fragment.startActivity(new Intent(context, UIV3ActivityMyQrCode.class));
                    return;
                // Index 10 and every unlisted value do nothing.
                default:
            }
        }
    }

    /** Fetches the redirect URL of a partner service off the main thread. */
    public class UriRedirectTask extends AsyncTask<String, Void, UrlResponseData> {
        public final FragmentHomeUIV3 fragment = FragmentHomeUIV3.this;

        @Override
        public UrlResponseData doInBackground(String... serviceCodes) {
            // Any failure while building, posting or parsing yields null, which onPostExecute
            // treats as nothing to open.
            try {
                com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                body.addProperty("serviceCode", serviceCodes[0]);
                body.addProperty("phoneNumber", SessionManager.getInstance(fragment.getActivity()).getPhone());
                String result = DeviceUtils.postRequest("https://api.payment.example/rest/appgw/v1.0.0/common/getUrl", body.toString());
                return new Gson().fromJson(result, UrlResponseData.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(UrlResponseData response) {
            // The fragment must still be attached, because startActivity on a detached fragment
            // throws. A missing URL opens nothing.
            if (response != null && response.redirectURL != null && fragment.isAdded()) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(response.redirectURL)));
            }
        }
    }
}
