/*
 * Click handler built from a CheckCodeTask and its CheckCodeResponseData. It turns the reply's
 * step code into navigation from the task's activity: cash-in, bank linking, returning to the
 * caller, or home. All screen work goes through owner.activity, so that activity must still be
 * alive when the button is tapped.
 */
package app.gift.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;

/**
 * Same step-code dispatch logic as PromotionStepClickListener.
 */
public class PromotionSuccessStepClickListener implements View.OnClickListener {
    public final UIV3ActivityEnterCode.CheckCodeTask owner;
    public final CheckCodeResponseData response;

    public PromotionSuccessStepClickListener(UIV3ActivityEnterCode.CheckCodeTask owner, CheckCodeResponseData response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Same checks and order as PromotionStepClickListener; a change to one needs the same change
     * here.
     */
    @Override
    public void onClick(View v) {
        // A null step code does nothing, and this keeps equalsIgnoreCase off null.
        if (response.getStepCode() == null) {
            return;
        }
        // Matching ignores case; unknown codes fall through without any action.
        if (response.getStepCode().equalsIgnoreCase("NAPTIEN")) {
            Intent cashInIntent = new Intent(owner.activity, ActivityCashIn.class);
            // The FROM_PROMOTIONS flag is set to true on this path only.
            cashInIntent.putExtra("FROM_PROMOTIONS", true);
            owner.activity.startActivity(cashInIntent);
            // Finished after cash-in starts, so back from cash-in skips the code entry screen.
            owner.activity.finish();
        } else if (response.getStepCode().equalsIgnoreCase("LIENKET")) {
            // Unlike the other branches, the current screen is not finished here.
            UIV3ActivityEnterCode.startBankConnect(owner.activity);
        } else if (response.getStepCode().equalsIgnoreCase("QUATANG")) {
            // RESULT_OK for the caller.
            owner.activity.setResult(Activity.RESULT_OK, new Intent());
            // The empty intent carries no data, so the caller gets only the result code.
            owner.activity.finish();
        } else if (response.getStepCode().equalsIgnoreCase("HOME")) {
            Intent homeIntent = new Intent(owner.activity, ActivityHome.class);
            // Clearing the task makes home the only screen left.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.activity.startActivity(homeIntent);
            owner.activity.finish();
        }
    }
}
