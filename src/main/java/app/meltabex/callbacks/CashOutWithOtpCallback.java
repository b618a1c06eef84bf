/*
 * Receives the result of a cash-out-with-OTP request: an error code string, a success response or
 * a failure response.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;

public interface CashOutWithOtpCallback {
    void onErrorCode(String code);
    void onSuccess(CashOutWithOtpResponse response);
    void onFailure(CashOutWithOtpResponse response);
}
