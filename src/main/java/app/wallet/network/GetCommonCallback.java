/*
 * Reports a GetCommonResponse as success or failure, or reports only an error code through
 * onError.
 */
package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

public interface GetCommonCallback {
    public void onError(String errorCode);
    public void onSuccess(GetCommonResponse getCommonResponse);
    public void onFailure(GetCommonResponse getCommonResponse);
}
