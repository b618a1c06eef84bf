/*
 * Shows a dialog for a failed bank-list request in the forget-password flow. The message is taken
 * from ApiConstants.mainMessages by the response's error code, or the generic system-error text is
 * used. Acknowledging the dialog leads to the activity being finished. The CompareError listeners
 * reach the same activity through this handler's activity field.
 */
package app.forgetpass.ui;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.meltabex.callbacks.LoanActionListener;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class ForgetPassErrorHandler implements LoanActionListener {

    public final UIV3ForgetPasswordActivty activity;

    public ForgetPassErrorHandler(UIV3ForgetPasswordActivty activity) {
        this.activity = activity;
    }

    public void showBankError(GetListBankNoTokenResponse errorResponse){
        String message = activity.getString(R.string.text_alert_system_error);
        // A null response, a null or empty code, or a code missing from mainMessages all produce
        // the generic message.
        if (errorResponse != null && errorResponse.getErrorCode() != null && !TextUtils.isEmpty(errorResponse.getErrorCode())){
            if (ApiConstants.mainMessages.get(errorResponse.getErrorCode()) == null)
                message = activity.getString(R.string.text_alert_system_error);
            else
                message = ApiConstants.mainMessages.get(errorResponse.getErrorCode());
        }

        OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setTitle("Thông Báo");
        dialog.setMessage(message);
        dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
        // The wrapper receives finishListener, so dismissing the error closes the activity instead
        // of leaving the user on a screen with no bank list.
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, finishListener));
        dialog.show();
    }
}
