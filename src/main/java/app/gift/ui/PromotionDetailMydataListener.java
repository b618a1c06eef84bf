package app.gift.ui;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionDetail;

import g.d.a.a.k.a_2;

/**
 * When a() is invoked, starts UIV3MydataActivity from the detail screen. The intent carries no
 * extras.
 */
public class PromotionDetailMydataListener implements a_2 {
    public final UIV3ActivityPromotionDetail detail;

    public PromotionDetailMydataListener(UIV3ActivityPromotionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void a() {
        Intent i = new Intent(detail, UIV3MydataActivity.class);
        detail.startActivity(i);
    }
}
