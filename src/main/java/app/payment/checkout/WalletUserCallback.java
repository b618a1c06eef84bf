/*
 * Receives wallet user results: the loaded response, a session error code, or no data.
 */
package app.payment.checkout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public interface WalletUserCallback {
    void onSuccess(WalletUserResponse response);
    void onErrorCode(String errorCode);
    void onNoData();

}
