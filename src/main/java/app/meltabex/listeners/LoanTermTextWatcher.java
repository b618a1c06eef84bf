/*
 * Validates the loan term field on every text change and passes the result to the register
 * step-one screen. It sets the state of the term check indicator, then asks the activity to
 * re-evaluate its continue button. Only onTextChanged does any work.
 */
package app.meltabex.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepOne;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

public class LoanTermTextWatcher implements TextWatcher {
    public final ActivityMeltaBexRegisterStepOne activity;

    public LoanTermTextWatcher(ActivityMeltaBexRegisterStepOne activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        UIV3TextViewCheckPassWord.CheckState checkState;
        // Empty text gives DEACTIVE, "24" gives ACTIVE, and "6" or "48" gives ERROR. The text must
        // be digits that fit in an int, because parseInt throws otherwise and nothing here catches
        // it.
        if (s.length() > 0) {
            // The loan term is valid from 12 to 36.
            if (Integer.parseInt(s.toString()) >= 12 && Integer.parseInt(s.toString()) <= 36) {
                checkState = UIV3TextViewCheckPassWord.CheckState.ACTIVE;
            } else {
                checkState = UIV3TextViewCheckPassWord.CheckState.ERROR;
            }
        } else {
            checkState = UIV3TextViewCheckPassWord.CheckState.DEACTIVE;
        }
        activity.termCheck.setState(checkState);
        activity.updateContinueState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
