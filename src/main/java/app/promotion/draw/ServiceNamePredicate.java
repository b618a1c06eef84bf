/*
 * A Guava predicate that matches a service when the lowercased keyword is a substring of its
 * lowercased name or code. A null name or code just fails that side; for example, keyword "Tel"
 * matches code "xtel01".
 */
package app.promotion.draw;

import com.google.common.base.Predicate;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public class ServiceNamePredicate  implements Predicate<PromotionService> {
    private String keyword;

    public ServiceNamePredicate(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean apply(PromotionService service) {
        String lowerKeyword = keyword.toLowerCase();
        return service.getServiceName() != null && service.getServiceName().toLowerCase().contains(lowerKeyword)
                || service.getServiceCode() != null && service.getServiceCode().toLowerCase().contains(lowerKeyword);
    }
}
