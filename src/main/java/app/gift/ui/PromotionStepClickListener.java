/*
 * Handles a click by routing on the step code of a check-code response. It uses the owning task's
 * activity to start the next screen, return a result, or close. A step code that is null or
 * unrecognised leaves the screen unchanged.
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
 * Click listener for the promotion-step action of the enter-code screen.
 * Dispatches to different screens based on the step code of the check-code response.
 */
public class PromotionStepClickListener implements View.OnClickListener {
    public final UIV3ActivityEnterCode.CheckCodeTask owner;
    public final CheckCodeResponseData response;

    public PromotionStepClickListener(UIV3ActivityEnterCode.CheckCodeTask owner, CheckCodeResponseData response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // A null step code returns here. The comparisons below ignore case, so "naptien" matches
        // NAPTIEN.
        if (response.getStepCode() == null) {
            return;
        }
        if (response.getStepCode().equalsIgnoreCase("NAPTIEN")) {
            Intent cashInIntent = new Intent(owner.activity, ActivityCashIn.class);
            // Marks the cash-in intent with FROM_PROMOTIONS set to true, then finishes this screen
            // so that back does not return to it.
            cashInIntent.putExtra("FROM_PROMOTIONS", true);
            owner.activity.startActivity(cashInIntent);
            owner.activity.finish();
        } else if (response.getStepCode().equalsIgnoreCase("LIENKET")) {
            // This is the only branch that leaves the current activity open.
            UIV3ActivityEnterCode.startBankConnect(owner.activity);
        } else if (response.getStepCode().equalsIgnoreCase("QUATANG")) {
            // RESULT_OK is returned to whoever started this screen.
            owner.activity.setResult(Activity.RESULT_OK, new Intent());
            owner.activity.finish();
        } else if (response.getStepCode().equalsIgnoreCase("HOME")) {
            Intent homeIntent = new Intent(owner.activity, ActivityHome.class);
            // NEW_TASK together with CLEAR_TASK empties the existing task, so home becomes the
            // only activity on the back stack.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.activity.startActivity(homeIntent);
            owner.activity.finish();
        }
    }
}
