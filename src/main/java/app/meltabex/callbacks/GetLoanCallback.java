/*
 * Reports a GetLoanResponse through separate success and failure methods.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

public interface GetLoanCallback {
    public void onSuccess(GetLoanResponse getLoanResponse);
    public void onFailure(GetLoanResponse getLoanResponse);
}
