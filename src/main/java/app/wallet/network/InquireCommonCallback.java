/*
 * Reports an InquireCommonResponse as success or failure. InquireCommonObserver sends codes "111",
 * "112" and "900" to onError instead.
 */
package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;

public interface InquireCommonCallback {
    public void onError(String errorCode);
    public void onSuccess(InquireCommonResponse inquireCommonResponse);
    public void onFailure(InquireCommonResponse inquireCommonResponse);
}
