/*
 * Guava predicate over promotion services that ignores the query it is constructed with and
 * accepts every service passed to apply.
 */
package app.promotion.draw;

import com.google.common.base.Predicate;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public class ServiceFilter implements Predicate<PromotionService> {

    public ServiceFilter(String query) {
    }

    @Override
    public boolean apply(PromotionService model) {
        return true;
    }

}
