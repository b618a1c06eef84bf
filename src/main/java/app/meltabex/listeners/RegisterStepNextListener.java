/*
 * Moves the registration flow from ActivityMeltaBexRegisterStepPlus to
 * ActivityMeltaBexRegisterStepTwo. On click it first hides the soft keyboard if a view holds
 * focus. It then passes chooseButtonId, ekycResponse, dataInfo and loanDataInfo to the next screen
 * as extras. Any exception during navigation is swallowed.
 */
package app.meltabex.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepPlus;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepTwo;

public class RegisterStepNextListener implements View.OnClickListener
{
    public final ActivityMeltaBexRegisterStepPlus registerActivity;

    public RegisterStepNextListener(ActivityMeltaBexRegisterStepPlus registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        try
        {
            // Hide the soft keyboard before moving to the next step
            try
            {
                InputMethodManager inputMethodManager = (InputMethodManager) registerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view has focus, so the check avoids calling
                // getWindowToken on null. The inner try keeps a keyboard failure from stopping the
                // navigation.
                if (registerActivity.getWindow().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(registerActivity.getCurrentFocus().getWindowToken(), 0);
                }
            }
            catch (Exception e) {}
            Intent intent = new Intent(registerActivity, ActivityMeltaBexRegisterStepTwo.class);
            intent.putExtra("chooseButtonId", registerActivity.chooseButtonId);
            intent.putExtra("registerEkycResponse", registerActivity.ekycResponse);
            intent.putExtra("strDataInfo", registerActivity.dataInfo);
            intent.putExtra("loanDataInfo", registerActivity.loanDataInfo);
            registerActivity.startActivity(intent);
        }
        catch (Exception e) {}
    }
}
