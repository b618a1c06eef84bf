package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

/**
 * Fixes the generic argument to List<ServiceDetailNew> for getType().
 */
public class ServiceListTypeToken extends g.k.c.e0.a_2<List<ServiceDetailNew>> {
}
