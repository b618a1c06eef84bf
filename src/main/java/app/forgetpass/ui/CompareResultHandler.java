/*
 * Turns the server's answer to the forget-password user check into the next screen. When the
 * response has a non-empty error code and data, the server's change-password count is saved
 * through the activity's authHelper under its phone number, capped at 3, and a
 * CompareErrorFragment with that count replaces the content of R.id.frame. If there is no data,
 * error code "-5" leads to the same path with the count forced to 3. Every other case, including a
 * null response or an empty error code, shows a dialog whose button finishes the activity.
 */
package app.forgetpass.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.meltabex.callbacks.Marker;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class CompareResultHandler implements Marker {

    public final UIV3ForgetPasswordActivty activity;

    public CompareResultHandler(UIV3ForgetPasswordActivty activity) {
        this.activity = activity;
    }

    public void showCheckResult(CheckUserToChangePasswordResponseNew response){
        // This generic text is what the dialog shows when the response is null, has no error code,
        // or has a code missing from mainMessages.
        String message = activity.getString(R.string.text_alert_system_error);
        if (response != null && response.getErrorCode() != null && !TextUtils.isEmpty(response.getErrorCode())){
            if (response.getData() != null) {
                // Example: 1 is saved and passed as 1, giving a retry screen. 4 is saved and
                // passed as 3, giving the hotline-only screen.
                int mCount = response.getData().getCountChangePassword();
                if (mCount < 3) {
                    activity.authHelper.saveChangePasswordCount(activity.phoneNumber, mCount);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Putting this on the back stack means pressing back pops the error screen and
                    // returns to the previous fragment.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.frame, CompareErrorFragment.newInstance(mCount), null);
                    // commitAllowingStateLoss lets the swap go ahead even after the activity has
                    // saved its state, at the risk of losing it if the activity is restored.
                    transaction.commitAllowingStateLoss();
                    return;
                }else {
                    activity.authHelper.saveChangePasswordCount(activity.phoneNumber, 3);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.frame, CompareErrorFragment.newInstance(3), null);
                    transaction.commitAllowingStateLoss();
                    return;
                }
            }else {
                // When there is no data, "-5" alone means the attempts are used up, so the saved
                // count goes to the 3 limit.
                if(response.getErrorCode().equalsIgnoreCase("-5")){
                    activity.authHelper.saveChangePasswordCount(activity.phoneNumber, 3);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.frame, CompareErrorFragment.newInstance(3), null);
                    transaction.commitAllowingStateLoss();
                    return;
                }else {
                    // Codes not found in mainMessages keep the generic system-error text.
                    if (ApiConstants.mainMessages.get(response.getErrorCode()) == null) {
                        message = activity.getString(R.string.text_alert_system_error);
                    }else {
                        message = ApiConstants.mainMessages.get(response.getErrorCode());
                    }
                }
            }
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
        // finishListener, which ends the activity, is passed to the dialog's positive-button
        // wrapper, so acknowledging the error leaves the flow.
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, finishListener));
        dialog.show();
    }
}
