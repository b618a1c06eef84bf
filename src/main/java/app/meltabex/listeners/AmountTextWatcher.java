/*
 * Text watcher attached to the step-one amount fields; it holds the activity and leaves all
 * checking to that activity's updateContinueState.
 */
package app.meltabex.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepOne;

/**
 * Re-runs the step-one checks (total, hint states, continue button) as either amount (loan or active) changes.
 */
public class AmountTextWatcher implements TextWatcher {
    public final ActivityMeltaBexRegisterStepOne activity;

    public AmountTextWatcher(ActivityMeltaBexRegisterStepOne activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs during every edit, so the checks follow each keystroke rather than waiting for
        // focus to leave the field; the before and after hooks stay empty.
        activity.updateContinueState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
