/*
 * Callback for the scoring request sent from step four. Each outcome writes the activity's
 * errorCodeScoringPhone field and then calls the static goToConfirm, so by the time that method
 * runs the field always holds this reply's code.
 */
package app.meltabex.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepFour;

import app.wallet.network.GetCommonCallback;

/**
 * Reply to the reference-number scoring request: its error code is kept for the confirm screen,
 * which opens whatever the scoring answered.
 */
public class RegisterStepFourCallback implements GetCommonCallback {
    public final ActivityMeltaBexRegisterStepFour view;

    public RegisterStepFourCallback(ActivityMeltaBexRegisterStepFour view) {
        this.view = view;
    }

    @Override
    public void onError(String errorCode) {
        // A transport-level error supplies only the code string; success and failure read the code
        // from the response body.
        view.errorCodeScoringPhone = errorCode;
        ActivityMeltaBexRegisterStepFour.goToConfirm(view);
    }

    @Override
    public void onSuccess(GetCommonResponse getCommonResponse) {
        view.errorCodeScoringPhone = getCommonResponse.getErrorCode();
        ActivityMeltaBexRegisterStepFour.goToConfirm(view);
    }

    @Override
    public void onFailure(GetCommonResponse getCommonResponse) {
        view.errorCodeScoringPhone = getCommonResponse.getErrorCode();
        ActivityMeltaBexRegisterStepFour.goToConfirm(view);
    }
}
