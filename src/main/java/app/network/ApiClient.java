/*
 * Static facade whose methods only forward. The dealer service comes from PaymentHelper, wallet
 * clients from WalletClientFactory, common-function requests from AppUtils, and bill inquiry from
 * FenbeNoApiClient. It holds no state, so each call returns whatever its target returns.
 */
package app.network;

import androidx.fragment.app.FragmentActivity;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;

import app.config.FenbeNoApiClient;
import app.meltabex.callbacks.WalletClientFactory;
import app.network.api.ApiService;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.GetCommonCallback;
import retrofit2.Retrofit;

/** Entry points to the dealer backend service, the wallet services and the bill gateway. */
public class ApiClient {
    /**
     * getInstance and getService are two names for the same PaymentHelper.getApiService call.
     */
    public static ApiService getInstance() { return getService(); }
    public static ApiService getService() { return PaymentHelper.getApiService(); }
    /** Wallet client for one service segment of the wallet base URL. */
    public static Retrofit getClient(String segment) { return WalletClientFactory.createWalletClient(segment); }
    /**
     * Returns nothing; the reply reaches the caller only through the callback.
     */
    public static void getCommon(GetCommonRequest request, FragmentActivity activity, GetCommonCallback callback) { AppUtils.getCommon(request, activity, callback); }
    public static String inquireBillForMnp(String customerId, String providerId, String serviceId, String billMonth) { return FenbeNoApiClient.inquireBillForMnp(customerId, providerId, serviceId, billMonth); }
}
