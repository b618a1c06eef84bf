package app.gift.ui;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionDetail;


/**
 * When onAction() is invoked, starts UIV3MydataActivity from the detail screen. The intent carries no
 * extras.
 */
public class PromotionDetailMydataListener implements ActionCallback {
    public final UIV3ActivityPromotionDetail detail;

    public PromotionDetailMydataListener(UIV3ActivityPromotionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onAction() {
        Intent i = new Intent(detail, UIV3MydataActivity.class);
        detail.startActivity(i);
    }
}
