/*
 * Reports a CreateLoanResponse to its caller through separate success and failure methods.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;

public interface CreateLoanCallback {
    public void onSuccess(CreateLoanResponse createLoanResponse);
    public void onFailure(CreateLoanResponse createLoanResponse);
}
