/*
 * Orders ServiceConfig items by ascending priority, so lower numbers sort first. For example,
 * priorities 3, 1, 2 become 1, 2, 3.
 */
package app.payment.electric.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import java.util.Comparator;

public class ServiceConfigPriorityComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ServiceConfig c1 = (ServiceConfig) o1;
        ServiceConfig c2 = (ServiceConfig) o2;
        if (c1.getPriority() > c2.getPriority()) {
            return 1;
        } else if (c1.getPriority() < c2.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }
}
