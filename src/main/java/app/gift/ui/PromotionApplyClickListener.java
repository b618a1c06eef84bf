package app.gift.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionDetail;

// File: PromotionApplyClickListener.java
/**
 * Click listener that starts the voucher lookup
 */
public class PromotionApplyClickListener implements View.OnClickListener {
    public final UIV3ActivityPromotionDetail activity;
    
    public PromotionApplyClickListener(UIV3ActivityPromotionDetail activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // The accepted Vietlott notice is stored before the lookup task starts.
        activity.accountState.setShowAlertVietlott(true);
        activity.new InquireTask("VIETLOTT", activity.userData.getUserId(), "111", "").execute(new String[0]);
    }
}
