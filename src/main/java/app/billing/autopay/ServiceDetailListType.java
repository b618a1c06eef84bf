package app.billing.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

/**
 * Its getType() supplies the List<ServiceDetail> target when the WATER service config is parsed.
 */
public class ServiceDetailListType extends g.k.c.e0.a_2<List<ServiceDetail>> {
}
