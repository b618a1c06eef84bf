/*
 * Click listener that makes the promotion detail screen require login, calling requireLogin with
 * 34 and false.
 */
package app.gift.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionDetail;

public class PromotionDetailClickListener34 implements View.OnClickListener {
    public final UIV3ActivityPromotionDetail detail;

    public PromotionDetailClickListener34(UIV3ActivityPromotionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.requireLogin(34, false);
    }
}
