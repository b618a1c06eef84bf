/*
 * ValidOtpCallback calls onSuccess for code "00", and onFailure otherwise or on error.
 */
package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;

public interface ValidOtpListener {
    void onSuccess(ValidOtpResponse response);
    void onFailure(ValidOtpResponse response);
}
