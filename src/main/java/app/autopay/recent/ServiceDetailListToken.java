package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import g.k.c.e0.a_2;

import java.util.List;

/**
 * Captures List<ServiceDetailNew> as a runtime Type for decoding the service list.
 */
public class ServiceDetailListToken extends a_2<List<ServiceDetailNew>> { }
