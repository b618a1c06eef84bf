/*
 * Reports a ConfigBankResponseNew as success or failure, or reports only an error code through
 * onError.
 */
package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;

public interface ConfigBankCallback {
    public void onError(String errorCode);
    public void onSuccess(ConfigBankResponseNew configBankResponseNew);
    public void onFailure(ConfigBankResponseNew configBankResponseNew);
}
