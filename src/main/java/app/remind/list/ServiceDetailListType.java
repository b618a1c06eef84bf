package app.remind.list;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

/**
 * Subclassing keeps List<ServiceDetail> in the generic superclass, which erasure drops from plain
 * instances.
 */
public class ServiceDetailListType extends g.k.c.e0.a_2<List<ServiceDetail>> {
}
