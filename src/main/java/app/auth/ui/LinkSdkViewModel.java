/*
 * Sends the partner-SDK link request through WalletUserController and turns whatever comes back
 * into view-model state. sendLinkRequest stores the application context, raises loadingState and
 * registers this object as the controller's listener. Both onSuccess and onError then go into
 * onResult. onResult lowers loadingState and either posts a server error, or rebuilds response,
 * reads randomKey and posts the result code with its otp id. The context field must be set before
 * onResult runs, because onResult reads preferences through it.
 */
package app.auth.ui;

import android.content.Context;
import android.util.Pair;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaResponse;
import com.google.gson.Gson;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;

/**
 * Sign-in state of the partner-SDK link: sends the link request and posts its result code with the
 * otp id to otpResult. The last response and the random key its token was wrapped with stay here
 * for the OTP step.
 */
public class LinkSdkViewModel extends SdkStatusViewModel implements BaseController.ResponseListener {
    public LanriTiaResponse response;
    public String randomKey = "";
    public String errorDescription = "";
    public Context context;

    /**
     * linkPhone is the number the partner app links; the request carries phoneNumber. otpId and
     * otpValue are empty until an OTP was sent.
     */
    public void sendLinkRequest(Context context, String phoneNumber, String password, String linkPhone, String partnerReferenceId, String otpId, String otpValue) {
        // onResult reads preferences through this field, so it is set before the request starts
        // and the controller cannot answer first.
        this.context = context.getApplicationContext();
        loadingState.postValue(Boolean.TRUE);
        WalletUserController controller = new WalletUserController(context);
        controller.listener = this;
        controller.linkAccount(phoneNumber, password, otpId, otpValue, partnerReferenceId);
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse apiResponse) {
        // Success and error take the same path, so the error code inside apiResponse decides what
        // the screen does, not which callback fired.
        onResult(apiResponse);
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse apiResponse) {
        onResult(apiResponse);
    }

    public void onResult(ApiResponse apiResponse) {
        loadingState.postValue(Boolean.FALSE);
        // A null response means there is no server answer. Only errorLiveData fires, and response,
        // randomKey and otpResult keep their previous values.
        if (apiResponse == null) {
            errorLiveData.postValue("Không kết nối được máy chủ!");
            return;
        }
        // The payload is read back through its string form into LanriTiaData. A missing payload
        // stays null rather than throwing.
        LanriTiaData data = apiResponse.data == null ? null : new Gson().fromJson(apiResponse.data.toString(), LanriTiaData.class);
        response = new LanriTiaResponse(apiResponse.errorCode, apiResponse.errorDescription, data, apiResponse.requestId, apiResponse.tokenRefresh);
        // The request layer keeps the AES key of the last request under "random_key".
        randomKey = AppUtils.getUserPreferences(context).getString("random_key");
        errorText = errorDescription = apiResponse.errorDescription;
        // The posted otp id is never null: with no payload or no otp id, the pair is (errorCode,
        // ""), so observers can compare against an empty string.
        otpResult.postValue(new Pair<>(apiResponse.errorCode, data == null || data.getOtpId() == null ? "" : data.getOtpId()));
    }
}
