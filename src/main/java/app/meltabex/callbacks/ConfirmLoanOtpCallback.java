/*
 * Receives a loan OTP confirmation result as an error code string, a success response or a failure
 * response.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;

public interface ConfirmLoanOtpCallback {
    void onErrorCode(String code);

    void onSuccess(ConfirmLoanOtpResponse response);

    void onFailure(ConfirmLoanOtpResponse response);
}
