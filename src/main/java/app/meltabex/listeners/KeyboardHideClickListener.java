/*
 * Click listener holding the step-four activity; it only fixes the order of two calls, both owned
 * by Utility or by that activity.
 */
package app.meltabex.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepFour;

import app.common.ui.Utility;

/**
 * Continue on step four: closes the keyboard, then sends the reference numbers.
 */
public class KeyboardHideClickListener implements View.OnClickListener {
    public final ActivityMeltaBexRegisterStepFour activity;

    public KeyboardHideClickListener(ActivityMeltaBexRegisterStepFour activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before submitReferences runs. getCurrentFocus may be null when no
        // view has focus, and that value is handed to Utility unchanged.
        Utility.hideKeyboard(activity, activity.getCurrentFocus());
        ActivityMeltaBexRegisterStepFour.submitReferences(activity);
    }
}
