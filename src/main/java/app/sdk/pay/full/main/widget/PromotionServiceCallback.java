/*
 * Single-method interface, so a lambda can serve as the sheet's selection handler.
 */
package app.sdk.pay.full.main.widget;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;

/** The promotion service kind chosen in the service sheet. */
public interface PromotionServiceCallback {
    void onSelected(PromotionService.PROMOTION_SERVICE service);
}
