package app.billpay.webview;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

/**
 * This empty subclass records List<ServiceDetail> as its superclass type argument, which stays
 * readable at runtime.
 */
public class ServiceDetailListToken extends g.k.c.e0.a_2<List<ServiceDetail>> {
}
